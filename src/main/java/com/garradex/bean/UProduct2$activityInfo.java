package com.garradex.bean;

/**
 * Activity details kept as text, except type, which reads 0 when unset.
 */
public class UProduct2$activityInfo {
    private String condition;
    private String discount;
    private String rewards;
    private int type;
    private String uniform_price;
    private String unit;

    /** 条件 */
    public String getCondition() {
        return condition;
    }

    /** 折扣 */
    public String getDiscount() {
        return discount;
    }

    /** 赠品 */
    public String getRewards() {
        return rewards;
    }

    /** 活动类型 */
    public int getType() {
        return type;
    }

    /**
     * Null is replaced by "" and stored, so this never returns null, unlike the other getters
     * here.
     */
    public String getUniform_price() {
        if (uniform_price == null) {
            uniform_price = "";
        }
        return uniform_price;
    }

    /** 单位 */
    public String getUnit() {
        return unit;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setRewards(String rewards) {
        this.rewards = rewards;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniform_price(String uniform_price) {
        this.uniform_price = uniform_price;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
