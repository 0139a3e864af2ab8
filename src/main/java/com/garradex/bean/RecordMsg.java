/*
 * One search keyword, stored as an element of the JSON list saved under PrefKeys.SEARCH_HISTORY.
 */
package com.garradex.bean;

/**
 * 搜索历史的一条记录
 */
public class RecordMsg {
    private String msg; // 搜索关键字

    public RecordMsg() {
    }

    public RecordMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
