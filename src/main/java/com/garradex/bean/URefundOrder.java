package com.garradex.bean;

import java.util.List;

/**
 * 退单列表 (C_RefundOrderList): CallInfo is CallInfoRefund.
 */
public class URefundOrder {

    public static class CallInfoRefund {
        private List<Refund> lists; // 退单

        public List<Refund> getLists() {
            return lists;
        }
    }

    /** 退单 */
    public static class Refund {
        public String id; // 退单id
        public String ordercode; // 退单号
        public String status; // 退单状态
        public String refund_sku_amout; // 商品数量
        public String insert_time; // 退单时间
        public String refund_sku_price; // 退单金额
    }
}
