package com.garradex.bean;

/**
 * One name and id pair, both kept as text.
 */
public class UStatement$TermPeriodList {
    public String name;
    public String term_id;  // 歸屬月信息
    final UStatement statement;

    public UStatement$TermPeriodList(UStatement statement) {
        this.statement = statement;
    }
}
