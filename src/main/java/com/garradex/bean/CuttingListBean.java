package com.garradex.bean;

import java.util.List;

public class CuttingListBean {
	public String ErrorCode;
	public String Success;
	public String ErrorMsg;
	public List<CuttingListBean$Cutting> CallInfo;

}
