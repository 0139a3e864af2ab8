package com.garradex.activity;

import android.content.Context;

import com.garradex.bean.UStatement;
import com.garradex.presenter.BillPresenter;
import com.garradex.util.OnItemSelectedListener;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bill filter of a statement screen: the dates, term and bill type every load (first page,
 * load more, a choice) is sent with, and the choices the last answer listed for the time, type and
 * pay-type popups. The pay type is kept by the presenter.
 */
class StatementFilter implements OnItemSelectedListener {

	private final BillPresenter presenter;
	private final Context context;
	String startTime = "";
	String endTime = "";
	String term = "1";
	String typeId = "";
	/** The filter button whose popup is open (R.id.ll_time, ll_type or ll_pay_type). */
	int button;
	/** The last answer, whose lists the popups offer. */
	UStatement choices;

	StatementFilter(BillPresenter presenter, Context context) {
		this.presenter = presenter;
		this.context = context;
	}

	/** The names the popup of the open button offers. */
	List<String> tags() {
		List<String> tags = new ArrayList<String>();
		if (choices == null) {
			return tags;
		}
		if (button == R.id.ll_time && choices.TermPeriodList != null) {
			for (UStatement.TermPeriodList term : choices.TermPeriodList) {
				tags.add(term.name);
			}
		} else if (button == R.id.ll_type && choices.BillTypeList != null) {
			for (UStatement.StatementType type : choices.BillTypeList) {
				tags.add(type.name);
			}
		} else if (button == R.id.ll_pay_type && choices.BillPaymentList != null) {
			for (UStatement.StatementPayment payment : choices.BillPaymentList) {
				tags.add(payment.name);
			}
		}
		return tags;
	}

	/** The tag the user tapped (its position, which) becomes the filter and the first page reloads. */
	@Override
	public void onItemSelected(int which) {
		if (button == R.id.ll_time) {
			term = choices.TermPeriodList.get(which).term_id;
		} else if (button == R.id.ll_type) {
			typeId = choices.BillTypeList.get(which).type_id;
		} else {
			presenter.setPayType(choices.BillPaymentList.get(which).payment_id);
		}
		reload();
	}

	/** The drawer's choice (dates, term, bill type) becomes the filter and the first page reloads. */
	void load(String start, String end, String term, String typeId) {
		this.startTime = start;
		this.endTime = end;
		this.term = term;
		this.typeId = typeId;
		reload();
	}

	void reload() {
		presenter.loadBills(20, false, context, startTime, endTime, term, typeId);
	}

	void loadMore(int offset) {
		presenter.loadStatements(20, offset, context, startTime, endTime, term, typeId);
	}
}
