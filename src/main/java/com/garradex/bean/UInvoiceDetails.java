package com.garradex.bean;

import java.util.List;

/**
 * 发票详情: the label/value rows of one invoice.
 */
public class UInvoiceDetails {
    public List<Item> codeList; // 发票编号等
    public List<Item> itemList; // 发票内容
    public List<UOrderDetails.ActionList> actionList; // 可进行的操作

    /** 发票详情的一行 */
    public static class Item {
        public String label; // 名字
        public String value; // 值
    }
}
