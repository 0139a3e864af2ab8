package com.garradex.bean;

/**
 * 支付方式
 */
public class UPayType$Items {
    public String account; // 银行账号
    public String bank_name; // 银行名字
    public String bank_number; // 银行卡号
    public String code;
    public String icon; // 支付方式图标
    public int id; // 支付方式id
    public boolean is_allow; // true-允许，false-不允许
    public int is_checked; // 是否默认，0-false, 1-true
    public boolean isChecked;// 是否默认
    public String money;
    public String name; // 支付方式名字
    public int pay_id; // 支付方式id
    final UPayType type;

    public UPayType$Items(UPayType type) {
        this.type = type;
    }

    /**
     * Recomputes isChecked from is_checked on every call, so any nonzero value counts as true, for
     * example 2 gives true, and a value written to isChecked directly is overwritten.
     */
    public boolean getIsChecked() {
        if (is_checked == 0) {
            isChecked = false;
        } else {
            isChecked = true;
        }
        return isChecked;
    }

}
