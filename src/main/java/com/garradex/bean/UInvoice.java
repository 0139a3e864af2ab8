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
    }
}
