package com.garradex.bean;

import java.util.List;

/**
 * 退单详情: C_RefundOrderDetail answers with RefundDetails as CallInfo.
 */
public class URefundDetail {

    /** 退单商品 (order_detail_list) */
    public static class Detail {
        public String product_name; // 商品名称
        public String product_sku_attr; // 规格属性
        public String img; // 商品图片
        public String price; // 单价
        public String amount; // 退货数量
    }

/**
 * Amounts are kept as unparsed Strings, and each list is null when absent rather than empty.
 */
public static class RefundDetails {
    /** 附加费 */
    public String additional_costs;

    /** 申请退款金额 */
    public String apply_price;

    /** 企业名称 */
    public String enterprise_name;

    /** 图片列表 */
    public List<String> img_list;

    /** 申请退款时间 */
    public String insert_time;

    /** 订单编号 */
    public String order_code;

    /** 订单详情 */
    public List<Detail> order_detail_list;

    /** 退回金额 */
    public String refund_price;

    /** 退款原因 */
    public String refund_remark;

    /** 订单描述 */
    public String remark;

    public String status;

    /** 订单小计 */
    public String subtotal;
    /**
     * Reuses the order workflow entry type from UOrderDetails.
     */
    public List<UOrderDetails.WorkFlowList> workflowList;

    final URefundDetail detail;

    public RefundDetails(URefundDetail detail) {
        this.detail = detail;
    }
}
}
