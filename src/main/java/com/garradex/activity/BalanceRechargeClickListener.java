package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 充值: the balance pay row's recharge link opens the recharge screen.
 */
class BalanceRechargeClickListener implements View.OnClickListener {
	final Context context;

	BalanceRechargeClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		context.startActivity(new Intent(context, UStatementRechargeActivity.class));
	}
}
