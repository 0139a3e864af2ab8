package com.garradex.bean;

import java.util.List;

/**
 * 发票列表 (C_InvoiceList).
 */
public class UInvoice {
    public List<Invoice> list; // 发票

    /** 发票; a row tap opens the details by this id */
    public static class Invoice {
        public String id; // 发票id
        public String invoice_code; // 发票编号
        public String title; // 发票抬头
        public String total; // 开票金额
        public String type_string; // 发票类型
        public String status_string; // 发票状态
        public String insert_time; // 申请时间
    }
}
