/*
 * Holds one order's data as plain fields: a header, its product lines, the consignee, delivery
 * time choices, payment types, settlement rows, workflow nodes and action buttons. Nothing here
 * computes or validates. The private fields of the outer class, orderBody and UserInfo have
 * getters only, and no code here assigns them, so they stay null or zero unless filled from
 * outside. Prices, amounts and most ids are kept as strings, so any arithmetic needs parsing
 * first. OrderHeader is the only part with setters, and three of its logistics getters turn null
 * into an empty string; every other getter here returns its field as stored.
 */
package com.garradex.bean;

import java.util.List;

/**
 * 订单详情: the CallInfo of C_Order (create/preview, submit, details) and of PayTypeList.
 */
public class UOrderDetails {
    /**
     * Header with totals, delivery, payment and status data, and the only part of this class that
     * can be changed through setters.
     */
    private OrderHeader orderHeader; // 订单头
    /**
     * The element type is the nested lower-case class orderBody, which shares its name with this
     * field.
     */
    private List<orderBody> orderBody; // 订单商品
    private UserInfo userInfo; // 收货人
    /**
     * Delivery time options as plain strings, returned as stored by getDataList with no parsing or
     * ordering applied here.
     */
    private List<String> dataList; // 配送时间
    /**
     * Payment categories, each UPayType carrying its own items; the getter returns this same list,
     * so edits through it change this object.
     */
    private List<UPayType> payTypeList; // 支付方式
    /**
     * These three lists are public fields with no getters, read and written directly, and they are
     * null until something assigns them.
     */
    public List<OrderSettlement> orderSettlement; // 结算明细
    public List<WorkFlowList> workflowList; // 订单流程
    public List<ActionList> actionList; // 订单操作

    public OrderHeader getOrderHeader() {
        return orderHeader;
    }

    public List<orderBody> getOrderBody() {
        return orderBody;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public List<String> getDataList() {
        return dataList;
    }

    public List<UPayType> getPayTypeList() {
        return payTypeList;
    }

    /** 订单商品 */
    public static class orderBody {
        /**
         * Numeric line id, while product_id and product_sku_id below are strings, so matching them
         * against int ids needs a conversion.
         */
        private int id;
        private String product_id; // 商品id
        private String product_sku_id;
        private String product_name;
        private String product_sku_attr; // 规格属性
        private String mass_packing;
        private String img; // 商品图片
        private String price; // 单价
        /**
         * Quantity as text, kept apart from the int gift count active_num below; nothing here adds
         * the two together.
         */
        private String amount; // 数量
        private int active_num; // 赠品数量

        public int getId() {
            return id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_sku_id() {
            return product_sku_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_sku_attr() {
            return product_sku_attr;
        }

        public String getMass_packing() {
            return mass_packing;
        }

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }

        public String getAmount() {
            return amount;
        }

        /**
         * Returns 0 when the field was never set, since an int defaults to zero.
         */
        public int getActive_num() {
            return active_num;
        }
    }

    /** 收货人 */
    public static class UserInfo {
        /**
         * Consignee name and phone; OrderHeader has its own contact and tel fields that are not
         * linked to these.
         */
        private String contact; // 联系人
        private String tel; // 手机号码

        public String getContact() {
            return contact;
        }

        public String getTel() {
            return tel;
        }
    }

    /** 结算明细 */
    public static class OrderSettlement {
        /**
         * One settlement row as a text label and a text value; no sum over the rows is formed
         * here.
         */
        public String name;
        public String value;
    }

    /** 订单流程节点 */
    public static class WorkFlowList {
        /**
         * WorkFlowList is also used by URefundDetail.RefundDetails, so a change to its fields
         * affects both order and refund data.
         */
        public String node_name;
        public String time;
        /**
         * Only the value 1 has a documented meaning here; an unset status reads as 0.
         */
        public int status; // 1-已到达
    }

    /** 订单操作按钮 */
    public static class ActionList {
        public String title;
        /**
         * No enum backs these codes, so an unknown code is stored and returned unchanged.
         */
        public String action; // promptlypay, cancel, refund, receipt, manageCheck
    }

/**
 * A mutable bean whose only constructor takes the enclosing UOrderDetails, even though the class
 * is static, so it has no no-argument constructor.
 */
public static class OrderHeader {
    private String account;
    private String active_discount; // 优惠金额
    private String bank_name;
    private String bank_number;
    private String channel_name;
    private String contact;
    private String coupon; // 优惠券
    private String customer_company; // 顾客企业名称
    private String customer_name; // 顾客姓名
    private String customer_tel; // 顾客电话
    private String delivery_address; // 配送地址
    /**
     * Area, city and province each arrive as an id and a name; neither is looked up from the other
     * here.
     */
    private String delivery_area_id; // 地区ID
    private String delivery_area_name; // 地区名字
    private String delivery_charge; // 配送费
    private String delivery_city_id; // 城市ID
    private String delivery_city_name; // 城市名字
    private String delivery_province_id; // 省份ID
    private String delivery_province_name; // 省份名字

    /** 配送状态 */
    private String delivery_status;

    /** 配送状态 */
    private String delivery_status_string;
    private String delivery_time; // 送达时间
    private String discount;
    private String enterprise_channel_id;
    private String enterprise_customer_id; // 用户ID
    private String enterprise_id; // 企业ID
    private String id; // 订单id
    private String insert_time; // 下单时间
    /**
     * The only int field in the header; it reads 0 when never set.
     */
    private int is_pay_type;
    private String logistics_name;
    private String logistics_number;
    private String logistics_query;
    private String logistics_remark;
    /**
     * Stored apart from price, discount, coupon and refund_price; no getter derives one of these
     * from the others.
     */
    private String need_pay_price; // 需支付金额
    private String ordercode; // 订单编号
    private String pay_class_code;
    private String pay_class_type;
    private String pay_datetime;
    private String pay_message;

    /** 支付状态 */
    private String pay_status;

    /** 支付状态 */
    private String pay_status_string;
    private String price; // 订单总额
    private String refund_price; // 退款总额
    private String remark; // 订单说明

    /** 订单状态 */
    private String status;

    /** 订单状态 */
    private String status_string;
    private String tel;
    private String type;
    private String update_time;
    /**
     * Owner reference fixed at construction; no method in this class reads it.
     */
    final UOrderDetails details;

    /**
     * details may be null, because nothing here checks it.
     */
    public OrderHeader(UOrderDetails details) {
        this.details = details;
    }

    public String getAccount() {
        return account;
    }

    public String getActive_discount() {
        return active_discount;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_number() {
        return bank_number;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getContact() {
        return contact;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getCustomer_company() {
        return customer_company;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_tel() {
        return customer_tel;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public String getDelivery_area_id() {
        return delivery_area_id;
    }

    public String getDelivery_area_name() {
        return delivery_area_name;
    }

    public String getDelivery_charge() {
        return delivery_charge;
    }

    public String getDelivery_city_id() {
        return delivery_city_id;
    }

    public String getDelivery_city_name() {
        return delivery_city_name;
    }

    public String getDelivery_province_id() {
        return delivery_province_id;
    }

    public String getDelivery_province_name() {
        return delivery_province_name;
    }

    /**
     * Returns the raw field. delivery_status_string is set on its own, so updating one leaves the
     * other unchanged.
     */
    public String getDelivery_status() {
        return delivery_status;
    }

    public String getDelivery_status_string() {
        return delivery_status_string;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public String getDiscount() {
        return discount;
    }

    public String getEnterprise_channel_id() {
        return enterprise_channel_id;
    }

    public String getEnterprise_customer_id() {
        return enterprise_customer_id;
    }

    public String getEnterprise_id() {
        return enterprise_id;
    }

    public String getId() {
        return id;
    }

    public String getInsert_time() {
        return insert_time;
    }

    /**
     * Returns the stored int with no mapping to a payment kind.
     */
    public int getIs_pay_type() {
        return is_pay_type;
    }

    /**
     * Null becomes an empty string only in the return value; the field itself stays null.
     * getLogistics_query has no such fallback and can still return null.
     */
    public String getLogistics_name() {
        return logistics_name != null ? logistics_name : "";
    }

    public String getLogistics_number() {
        return logistics_number != null ? logistics_number : "";
    }

    public String getLogistics_query() {
        return logistics_query;
    }

    public String getLogistics_remark() {
        return logistics_remark != null ? logistics_remark : "";
    }

    public String getNeed_pay_price() {
        return need_pay_price;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public String getPay_class_code() {
        return pay_class_code;
    }

    public String getPay_class_type() {
        return pay_class_type;
    }

    public String getPay_datetime() {
        return pay_datetime;
    }

    public String getPay_message() {
        return pay_message;
    }

    /**
     * pay_status and pay_status_string are separate fields with separate setters; nothing keeps
     * them in step.
     */
    public String getPay_status() {
        return pay_status;
    }

    public String getPay_status_string() {
        return pay_status_string;
    }

    public String getPrice() {
        return price;
    }

    public String getRefund_price() {
        return refund_price;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * status and status_string are stored independently; reading one never consults the other.
     */
    public String getStatus() {
        return status;
    }

    public String getStatus_string() {
        return status_string;
    }

    public String getTel() {
        return tel;
    }

    public String getType() {
        return type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    /**
     * Setters store the value as given, with no trimming, validation or null check; a null passed
     * to a logistics setter is masked again by its getter.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setActive_discount(String active_discount) {
        this.active_discount = active_discount;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setCustomer_company(String customer_company) {
        this.customer_company = customer_company;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_tel(String customer_tel) {
        this.customer_tel = customer_tel;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public void setDelivery_area_id(String delivery_area_id) {
        this.delivery_area_id = delivery_area_id;
    }

    public void setDelivery_area_name(String delivery_area_name) {
        this.delivery_area_name = delivery_area_name;
    }

    public void setDelivery_charge(String delivery_charge) {
        this.delivery_charge = delivery_charge;
    }

    public void setDelivery_city_id(String delivery_city_id) {
        this.delivery_city_id = delivery_city_id;
    }

    public void setDelivery_city_name(String delivery_city_name) {
        this.delivery_city_name = delivery_city_name;
    }

    public void setDelivery_province_id(String delivery_province_id) {
        this.delivery_province_id = delivery_province_id;
    }

    public void setDelivery_province_name(String delivery_province_name) {
        this.delivery_province_name = delivery_province_name;
    }

    public void setDelivery_status(String delivery_status) {
        this.delivery_status = delivery_status;
    }

    public void setDelivery_status_string(String delivery_status_string) {
        this.delivery_status_string = delivery_status_string;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEnterprise_channel_id(String enterprise_channel_id) {
        this.enterprise_channel_id = enterprise_channel_id;
    }

    public void setEnterprise_customer_id(String enterprise_customer_id) {
        this.enterprise_customer_id = enterprise_customer_id;
    }

    public void setEnterprise_id(String enterprise_id) {
        this.enterprise_id = enterprise_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsert_time(String insert_time) {
        this.insert_time = insert_time;
    }

    /**
     * Accepts any int; no range is enforced.
     */
    public void setIs_pay_type(int is_pay_type) {
        this.is_pay_type = is_pay_type;
    }

    public void setLogistics_name(String logistics_name) {
        this.logistics_name = logistics_name;
    }

    public void setLogistics_number(String logistics_number) {
        this.logistics_number = logistics_number;
    }

    public void setLogistics_query(String logistics_query) {
        this.logistics_query = logistics_query;
    }

    public void setLogistics_remark(String logistics_remark) {
        this.logistics_remark = logistics_remark;
    }

    public void setNeed_pay_price(String need_pay_price) {
        this.need_pay_price = need_pay_price;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    public void setPay_class_code(String pay_class_code) {
        this.pay_class_code = pay_class_code;
    }

    public void setPay_class_type(String pay_class_type) {
        this.pay_class_type = pay_class_type;
    }

    public void setPay_datetime(String pay_datetime) {
        this.pay_datetime = pay_datetime;
    }

    public void setPay_message(String pay_message) {
        this.pay_message = pay_message;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setPay_status_string(String pay_status_string) {
        this.pay_status_string = pay_status_string;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRefund_price(String refund_price) {
        this.refund_price = refund_price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_string(String status_string) {
        this.status_string = status_string;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
}
