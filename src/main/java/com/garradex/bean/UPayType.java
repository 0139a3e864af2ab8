package com.garradex.bean;

import java.util.List;

/**
 * 支付类型
 */
public class UPayType {
    public String name; // 支付类型名字
    public int type; // 0-线下支付, 1-在线支付, 2-余额支付
    private int is_checked; // 是否默认，0-false, 1-true
    private List<Items> items; // 支付方式

    /** Any nonzero is_checked counts as checked, as in Items. */
    public boolean getIsChecked() {
        return is_checked != 0;
    }

    public List<Items> getItems() {
        return items;
    }

/**
 * 支付方式
 */
public static class Items {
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

    public Items(UPayType type) {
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
}
