package com.garradex.bean;

import java.util.List;

/**
 * 消息列表 (C_MessageList, whole body).
 */
public class MmsContentListBean {
    public CallInfo CallInfo;

    public static class CallInfo {
        public String total; // 消息总数
        public List<MssContent> lists; // 消息
    }

    /** 消息 */
    public static class MssContent {
        public String id; // 消息id
        public String title; // 标题
        public String content; // 内容
        public String insert_time; // 时间
        public String status; // "0"-未读
        public String order_id; // 订单或退单id
        public String order_type; // "1"-订单, 其它-退单
    }
}
