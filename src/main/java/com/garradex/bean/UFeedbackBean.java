/*
 * Models the feedback list response: CallInfo wraps feedback_list, and each Feedback keeps its id,
 * text, time and read and reply flags as Strings. Every field has only a getter, so nothing in
 * this class sets the values.
 */
package com.garradex.bean;

import java.util.List;

/**
 * 意见反馈列表 (C_CustomerFeedbackList, whole body).
 */
public class UFeedbackBean {
    /**
     * The field and its type share the name CallInfo; Java resolves the name to the type in
     * declarations and to the field in expressions.
     */
    private CallInfo CallInfo;

    public CallInfo getCallInfo() {
        return CallInfo;
    }

    public static class CallInfo {
        private List<Feedback> feedback_list; // 意见反馈

        public List<Feedback> getFeedback_list() {
            return feedback_list;
        }
    }

    /** 意见反馈 */
    public static class Feedback {
        private String id; // 反馈id
        private String request; // 反馈内容
        private String request_time; // 反馈时间
        private String is_read; // "0"-未读
        private String is_response; // "0"-待回复, "1"-已回复, 其它-已关闭

        public String getId() {
            return id;
        }

        public String getRequest() {
            return request;
        }

        public String getRequest_time() {
            return request_time;
        }

        /**
         * Returns the raw flag text, which may be null; compare it with "0" as a string.
         */
        public String getIs_read() {
            return is_read;
        }

        public String getIs_response() {
            return is_response;
        }
    }
}
