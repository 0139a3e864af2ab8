/*
 * Maps the C_MessageTypeList response to a list of message types, each with its kind, display name
 * and unread marker, all kept as received.
 */
package com.garradex.bean;

import java.util.List;

/**
 * 消息类型列表 (C_MessageTypeList, whole body).
 */
public class TypeListBean {
    private List<NoticeType> CallInfo; // 消息类型

    public List<NoticeType> getCallInfo() {
        return CallInfo;
    }

    /** 消息类型 */
    public static class NoticeType {
        /**
         * Only the exact string "business" marks private messages; any other value means a notice.
         */
        private String message_type; // "business"-私信, 其它-通知
        private String name; // 类型名字
        private String have_unread; // 未读标记

        public String getMessage_type() {
            return message_type;
        }

        public String getName() {
            return name;
        }

        public String getHave_unread() {
            return have_unread;
        }
    }
}
