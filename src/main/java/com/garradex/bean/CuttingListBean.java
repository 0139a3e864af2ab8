/*
 * Holds a response with error code, success flag, message and a list of titled groups of items;
 * every nested object keeps a final reference to the container passed to its constructor.
 */
package com.garradex.bean;

import java.util.List;

public class CuttingListBean {
	public String ErrorCode;
	public String Success;
	public String ErrorMsg;
	public List<Cutting> CallInfo;


public static class Cutting {
	
	public String title;
	public String default_id;
	public List<CuttinItem> list;
	
	final CuttingListBean bean;
	public Cutting(CuttingListBean content) {
		this.bean=content;
	}


public static class CuttinItem {
    public String  id;
    public String  name;
    public String  is_edit;
    
    final Cutting cutting;
    public CuttinItem(Cutting cutting){
    	this.cutting=cutting;
    }
    
}
}
}
