package com.garradex.bean;

import java.util.List;

/**
 * 订单列表 (C_OrderList): CallInfo is CallInfoOrder.
 */
public class UOrderBean {

    public static class CallInfoOrder {
        private List<Order> lists; // 订单

        public List<Order> getLists() {
            return lists;
        }
    }

    /** 订单 */
    public static class Order {
        private String id; // 订单id
        private String ordercode; // 订单编号
        private String price; // 订单总额
        public String status_string; // 订单状态
        public String insert_time; // 下单时间
        public String amount; // 商品件数
        /** 订单操作, the same buttons as on the details screen */
        public List<UOrderDetails.ActionList> actionList;

        public String getId() {
            return id;
        }

        public String getOrdercode() {
            return ordercode;
        }

        public String getPrice() {
            return price;
        }
    }
}
