package com.garradex.bean;

import java.util.List;

public class CuttingListDetailBean$Content {
	public String id;
	public String name;
	public String type;
	public String type_id;
	public List<CuttingListDetailBean$Content$Type> type_list;
	public List<CuttingListDetailBean$Content$Cutting> cutting_list;
	public List<CuttingListDetailBean$Content$Detail> cutting_detail;
	public String is_edit;
	public String project_name;

	final CuttingListDetailBean bean;

	public CuttingListDetailBean$Content(CuttingListDetailBean _bean) {
		this.bean = _bean;
	}
}
