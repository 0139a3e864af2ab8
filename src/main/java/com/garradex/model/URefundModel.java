/*
 * Keeps the refund list. addRefund appends to the current list, and setRefundList empties the
 * previous list object before taking the caller's list.
 */
package com.garradex.model;

import com.garradex.bean.URefundOrder;
import com.garradex.bean.URefundOrder.Refund;
import com.garradex.view2.RefundListStore;

import java.util.ArrayList;
import java.util.List;

public class URefundModel implements RefundListStore {

	private List<URefundOrder.Refund> mRefundList = new ArrayList<URefundOrder.Refund>();
	
	@Override
	public List<Refund> getRefundList() {
		return mRefundList;
	}

	@Override
	public void setRefundList(List<Refund> list) {
		// Clearing runs unconditionally, so passing in the list already held leaves the model with
		// an empty list.
		this.mRefundList.clear();
		this.mRefundList = list;

	}

	@Override
	public void addRefund(Refund refund) {
		mRefundList.add(refund);
	}

}
