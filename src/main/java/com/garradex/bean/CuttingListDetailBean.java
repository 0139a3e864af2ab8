package com.garradex.bean;

public class CuttingListDetailBean {
	public String ErrorCode;
	public String Success;
	public String ErrorMsg;
	public CuttingListDetailBean$Content CallInfo;
}
