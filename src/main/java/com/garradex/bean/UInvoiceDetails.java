package com.garradex.bean;

/**
 * 发票详情: the label/value rows of one invoice.
 */
public class UInvoiceDetails {

    /** 发票详情的一行 */
    public static class Item {
        public String label; // 名字
        public String value; // 值
    }
}
