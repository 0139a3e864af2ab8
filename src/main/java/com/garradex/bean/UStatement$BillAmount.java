package com.garradex.bean;

public class UStatement$BillAmount {
    /**
     * Amount is text; callers parse it.
     */
    public String amount; // 账单金额
    public String name; // 名字
    final UStatement statement;

    public UStatement$BillAmount(UStatement statement) {
        this.statement = statement;
    }
}
