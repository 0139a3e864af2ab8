package com.garradex.bean;

import java.util.List;

public class CuttingListBean$Cutting {
	
	public String title;
	public String default_id;
	public List<CuttingListBean$Cutting$CuttinItem> list;
	
	final CuttingListBean bean;
	public CuttingListBean$Cutting (CuttingListBean content) {
		this.bean=content;
	}

}
