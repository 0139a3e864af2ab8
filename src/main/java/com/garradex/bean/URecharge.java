/*
 * Holds the recharge response: account, remark and contact phone, plus three lists, namely bank
 * accounts for offline transfer, selectable recharge amounts and online payment methods. The
 * nested rows expose getters only, and amounts stay as text.
 */
package com.garradex.bean;

import java.util.List;

/**
 * 充值信息 (C_Recharge): online recharge amounts and payments, and the bank accounts for the
 * other (offline) recharge.
 */
public class URecharge {
    private String account; // 账户
    private String remark; // 说明
    private String tel; // 联系电话
    /**
     * The nested types account and amount are lowercase; in List<account> the name means the
     * nested class, not the String field account.
     */
    private List<account> accountList; // 银行账户
    private List<amount> amountList; // 充值金额
    private List<Payment> paymentList; // 支付方式

    public String getAccount() {
        return account;
    }

    public String getRemark() {
        return remark;
    }

    public String getTel() {
        return tel;
    }

    /**
     * The getters return the stored lists directly, and they return null when a list was never
     * set.
     */
    public List<account> getAccountList() {
        return accountList;
    }

    public List<amount> getAmountList() {
        return amountList;
    }

    public List<Payment> getPaymentList() {
        return paymentList;
    }

    /** 银行账户 */
    public static class account {
        private String bank_account; // 银行账号
        private String bank_name; // 开户银行
        private String account_name; // 账户名称

        public String getBank_account() {
            return bank_account;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getAccount_name() {
            return account_name;
        }
    }

    /** 充值金额 */
    public static class amount {
        private String name; // 显示的名字
        private String price; // 金额

        public String getName() {
            return name;
        }

        /**
         * The price is text, so parse it before doing arithmetic, and expect null when it is
         * absent.
         */
        public String getPrice() {
            return price;
        }
    }

    /** 支付方式 */
    public static class Payment {
        private String name;
        private String payment_code; // "1"-支付宝

        public String getName() {
            return name;
        }

        public String getPayment_code() {
            return payment_code;
        }
    }
}
