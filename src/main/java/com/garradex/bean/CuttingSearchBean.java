/*
 * A search response whose CallInfo is a list of the detail bean's Product objects.
 */
package com.garradex.bean;

import java.util.List;

public class CuttingSearchBean {
	public String ErrorCode;
	public String Success;
	public String ErrorMsg;
	public List<CuttingListDetailBean.Content.Detail.Product> CallInfo;
}
