package com.garradex.bean;

/**
 * Filter ids held as text; each one is null until assigned.
 */
public class UStatement$SearchList {

    /** 款项类型ID */
    public String bill_payment;
    /** 歸屬日期ID */
    public String bill_period;
    /** 歸屬類型信息ID */
    public String bill_type;
    /** 公歸屬月信息ID */
    public String term_period;
    final UStatement statement;

    public UStatement$SearchList(UStatement statement) {
        this.statement = statement;
    }
}
