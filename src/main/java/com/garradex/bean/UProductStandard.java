/*
 * Public fields for one specification option, with int check and enable flags.
 */
package com.garradex.bean;

public class UProductStandard {
    public String id;
    public int is_check;
    public int is_enable;
    public String name;
    public float num;
    public String show_standard; // 规格
}
