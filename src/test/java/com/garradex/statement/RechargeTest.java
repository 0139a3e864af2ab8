package com.garradex.statement;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.ServerTestCase;
import com.garradex.activity.UOtherRechargeActivity;
import com.google.gson.JsonArray;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Recharging the customer's account: online through Alipay, or by bank transfer. */
public class RechargeTest extends ServerTestCase {

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void otherRechargeShowsTheBankAccounts() {
		login(CUSTOMER, CUSTOMER_PASSWORD);
		UOtherRechargeActivity other = Robolectric.buildActivity(UOtherRechargeActivity.class).setup().get();
		ListView banks = (ListView) other.findViewById(R.id.lv_bank);
		waitFor(() -> banks.getAdapter() != null);
		// The header, then the enterprise's two accounts.
		assertEquals(3, banks.getAdapter().getCount());
		View first = banks.getAdapter().getView(1, null, banks);
		assertEquals("银行账号：6222000000000000001", text(first, R.id.tv_bank_account));
		assertEquals("开户银行：中国工商银行广州天河支行", text(first, R.id.tv_bank_name));
		assertEquals("账户名称：示例建材经销有限公司", text(first, R.id.tv_account_name));
		assertEquals("    020-00000000", text(other.getWindow().getDecorView(), R.id.tv_tel));
		assertEquals(View.GONE, other.findViewById(R.id.img_nobank).getVisibility());
	}

	@Test
	public void otherRechargeWithoutBankAccountsShowsTheNoBankImage() {
		server.data().add("bankAccounts", new JsonArray());
		login(CUSTOMER, CUSTOMER_PASSWORD);
		UOtherRechargeActivity other = Robolectric.buildActivity(UOtherRechargeActivity.class).setup().get();
		waitFor(() -> other.findViewById(R.id.img_nobank).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, other.findViewById(R.id.lv_bank).getVisibility());
		assertEquals("线下转账请备注您的账号，到账后1个工作日内入账。", text(other.getWindow().getDecorView(), R.id.tv_remark));
	}
}
