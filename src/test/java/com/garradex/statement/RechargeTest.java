/*
 * Tests recharging from the statements overview. The online screen is checked for its amount
 * checks and its Alipay payment. A prepay request is sent to an address that cannot be reached.
 * The bank-transfer screen is shown with and without accounts. PayTask.answerPaid sets what the
 * payment step reports, and unpaid resets it after each test so that a paid answer does not carry
 * over. The balance is read from the server's user 10001, and the overview is resumed to show the
 * new balance and its bill.
 */
package com.garradex.statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.garradex.activity.UOtherRechargeActivity;
import com.garradex.activity.UStatementListActivity;
import com.garradex.activity.UStatementRechargeActivity;
import com.garradex.app.AppConfig;
import com.google.gson.JsonArray;
import com.lamzuan.u.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recharging the customer's account from the statements: online through Alipay, or by bank transfer. */
public class RechargeTest extends StatementTestCase {

	@After
	public void unpaid() {
		PayTask.answerPaid(false);
	}

	private String balance() {
		// Reads the balance string as the server stores it, so it can be compared with screen text
		// and with a two-decimal format.
		return server.user("10001").get("balance").getAsString();
	}

	/** The online recharge screen opened from the statement overview, its amounts loaded. */
	private static UStatementRechargeActivity openRecharge(UStatementListActivity overview) {
		overview.findViewById(R.id.tv_recharge).performClick();
		UStatementRechargeActivity recharge = next(overview, UStatementRechargeActivity.class);
		GridView amounts = (GridView) recharge.findViewById(R.id.gv_recharge_tags);
		// The tags load behind a loading dialog, and both must be done before the tags or the
		// recharge button are tapped.
		waitFor(() -> amounts.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
		return recharge;
	}

	private static void tapRecharge(UStatementRechargeActivity recharge) {
		// Allows a repeat tap and clears earlier toasts, so each recharge tap is handled and the
		// next toast read belongs to it.
		allowRepeatTap();
		ShadowToast.reset();
		recharge.findViewById(R.id.bnt_recharge).performClick();
	}

	/** The bank-transfer screen, from the online recharge screen's "other" button, its answer handled. */
	private UOtherRechargeActivity openOther() {
		UStatementRechargeActivity recharge = openRecharge(openFromMyTab(STATEMENTS, UStatementListActivity.class).get());
		recharge.findViewById(R.id.btn_other).performClick();
		UOtherRechargeActivity other = next(recharge, UOtherRechargeActivity.class);
		// The bank screen loads its accounts behind a dialog, and once that dialog closes the
		// answer is in the views.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return other;
	}

	@Test
	public void onlineRechargeRefusesZeroAndADotStaysUnpaidThenPaysAndTheBalanceGrows() {
		ActivityController<UStatementListActivity> overview = openFromMyTab(STATEMENTS, UStatementListActivity.class);
		UStatementRechargeActivity recharge = openRecharge(overview.get());
		assertEquals(CUSTOMER, text(recharge, R.id.tv_account));
		EditText amount = (EditText) recharge.findViewById(R.id.et_search);
		amount.setText("0");
		tapRecharge(recharge);
		assertEquals("充值金额应大于0", ShadowToast.getTextOfLatestToast());
		// A lone dot, like 0, counts as no positive amount and gets the same toast.
		amount.setText(".");
		tapRecharge(recharge);
		assertEquals("充值金额应大于0", ShadowToast.getTextOfLatestToast());

		// 100 from the amount tags; Alipay answers unpaid.
		GridView amounts = (GridView) recharge.findViewById(R.id.gv_recharge_tags);
		// Picking a tag empties the typed amount, so the tag value is what gets paid.
		amounts.getAdapter().getView(0, null, amounts).findViewById(R.id.tv_tag).performClick();
		assertEquals("", amount.getText().toString());
		String before = balance();
		tapRecharge(recharge);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
		// The unpaid answer leaves the stored balance untouched.
		assertEquals(before, balance());

		PayTask.answerPaid(true);
		tapRecharge(recharge);
		waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
		// The server adds exactly 100 and keeps two decimals, so 250.00 would become 350.00.
		assertEquals(String.format("%.2f", Double.parseDouble(before) + 100), balance());

		// Back on the overview: the balance box and the recharge bill.
		overview.pause().resume();
		// The overview shows the yen sign, a space and the stored string, and resuming is what
		// reloads it.
		waitFor(() -> ("¥ " + balance()).equals(text(overview.get(), R.id.tv_amount1)));
		ListView bills = (ListView) overview.get().findViewById(R.id.iv_statement);
		assertEquals("在线充值", text(row(bills, 0), R.id.tv_type));
		// The newest bill is the recharge, signed plus and with two decimals.
		assertEquals("+100.00", text(row(bills, 0), R.id.tv_price));
	}

	@Test
	public void aFailedPrepayEndsTheDialogWithItsMessage() {
		UStatementRechargeActivity recharge = openRecharge(openFromMyTab(STATEMENTS, UStatementListActivity.class).get());
		((EditText) recharge.findViewById(R.id.et_search)).setText("50");
		// Port 1 on localhost refuses connections, so prepay fails before reaching the test
		// server, and its error text carries the host.
		System.setProperty(AppConfig.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
		tapRecharge(recharge);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
		// The loading dialog must also be closed on that failure path.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void otherRechargeShowsTheBankAccounts() {
		UOtherRechargeActivity other = openOther();
		ListView banks = (ListView) other.findViewById(R.id.lv_bank);
		// The header, then the enterprise's two accounts.
		assertEquals(3, banks.getAdapter().getCount());
		// Row 1 is the first account, because row 0 is the header.
		View first = row(banks, 1);
		assertEquals("银行账号：6222000000000000001", text(first, R.id.tv_bank_account));
		assertEquals("开户银行：中国工商银行广州天河支行", text(first, R.id.tv_bank_name));
		assertEquals("账户名称：示例建材经销有限公司", text(first, R.id.tv_account_name));
		// The phone text itself begins with four spaces.
		assertEquals("    020-00000000", text(other, R.id.tv_tel));
		assertEquals(View.GONE, other.findViewById(R.id.img_nobank).getVisibility());
	}

	@Test
	public void otherRechargeWithoutBankAccountsShowsTheNoBankImage() {
		// An empty bankAccounts array hides the list and shows the no-bank image, while the
		// transfer remark is still shown.
		server.data().add("bankAccounts", new JsonArray());
		UOtherRechargeActivity other = openOther();
		assertEquals(View.VISIBLE, other.findViewById(R.id.img_nobank).getVisibility());
		assertEquals(View.GONE, other.findViewById(R.id.lv_bank).getVisibility());
		assertEquals("线下转账请备注您的账号，到账后1个工作日内入账。", text(other, R.id.tv_remark));
	}
}
