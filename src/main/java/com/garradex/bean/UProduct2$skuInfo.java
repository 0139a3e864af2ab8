package com.garradex.bean;

public class UProduct2$skuInfo {
    private String attr;
    private int id;
    private String sellprice;
    final UProduct2 product;

    public UProduct2$skuInfo(UProduct2 product) {
        this.product = product;
    }

    public String getAttr() {
        // A literal "[]" is turned into "" and stored; null stays null.
        if ("[]".equals(attr)) {
            attr = "";
        }
        return attr;
    }

    public int getId() {
        return id;
    }

    public String getSellprice() {
        // Null is replaced by "0.0" and stored, so callers parsing the price get zero.
        if (sellprice == null) {
            sellprice = "0.0";
        }
        return sellprice;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSellprice(String sellprice) {
        this.sellprice = sellprice;
    }
}
