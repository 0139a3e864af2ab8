package com.garradex.bean;

public class CuttingListBean$Cutting$CuttinItem {
    public String  id;
    public String  name;
    public String  is_edit;
    
    final CuttingListBean$Cutting cutting;
    public CuttingListBean$Cutting$CuttinItem(CuttingListBean$Cutting cutting){
    	this.cutting=cutting;
    }
    
}
