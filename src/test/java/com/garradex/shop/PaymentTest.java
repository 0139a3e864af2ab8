/*
 * Pays seeded and newly submitted orders through each pay type and checks the order header's
 * pay_status, pay_class_code and bank_number in the server's order data. payScreen opens
 * UPaymentActivity as the order list does, with an order id and total, then waits for the three
 * pay types. choose ticks a type by its index. PayTask and WXAPIFactory are set to answer paid or
 * unpaid, and unpaidAgain resets both after every test.
 */
package com.garradex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alipay.sdk.app.PayTask;
import com.garradex.activity.UBaseActivity;
import com.garradex.activity.UPaymentActivity;
import com.garradex.activity.USubmitOrderActivity;
import com.garradex.stub.Orders;
import com.garradex.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.lamzuan.u.R;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Paying an order: balance, offline, Alipay and WeChat (their stand-ins answer unpaid unless a test says paid). */
public class PaymentTest extends ShopTestCase {

	@After
	public void unpaidAgain() {
		// Both answers are static settings, so a test that sets paid would otherwise leave later
		// tests paying.
		PayTask.answerPaid(false);
		WXAPIFactory.answerPaid(false);
	}

	/** The pay screen of a seeded order, as the order list opens it, once its pay types are shown. */
	private UPaymentActivity payScreen(String orderId, String total) {
		openHome();
		// The component is named by package and class, so the intent targets the app's own
		// UPaymentActivity.
		Intent pay = new Intent().setClassName("com.lamzuan.u", UPaymentActivity.class.getName())
				.putExtra("OrderId", orderId).putExtra("total", total);
		UPaymentActivity screen = start(UPaymentActivity.class, pay);
		// The pay types arrive asynchronously, and choose needs all three radio buttons present.
		waitFor(() -> ((RadioGroup) screen.findViewById(R.id.rg_paytype_layout)).getChildCount() == 3);
		return screen;
	}

	private static void choose(android.app.Activity screen, int payType) {
		((RadioButton) ((RadioGroup) screen.findViewById(R.id.rg_paytype_layout)).getChildAt(payType)).setChecked(true);
	}

	private JsonObject header(String orderId) {
		// A new Orders is built over the server's data on every call, so each read sees the latest
		// header.
		return new Orders(server).find(orderId).getAsJsonObject("orderHeader");
	}

	@Test
	public void balancePaysOnlyWhenItCoversTheOrder() {
		// A balance of 100.00 does not cover 381.70, so the first try toasts and leaves the order
		// unpaid. With 1000.00 it pays, leaving 1000.00 − 381.70 = 618.30.
		server.user("10001").addProperty("balance", "100.00");
		UPaymentActivity pay = payScreen("1", "381.70");
		assertEquals("¥381.70", SubmitOrderTest.text(pay, R.id.tv_total));
		choose(pay, 2);
		assertEquals("100.00元", SubmitOrderTest.text(pay, R.id.tv_money));
		tap(pay.findViewById(R.id.bt_paynow));
		waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Orders.UNPAID, header("1").get("pay_status").getAsString());

		server.user("10001").addProperty("balance", "1000.00");
		tap(pay.findViewById(R.id.bt_paynow));
		waitFor(pay::isFinishing);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Orders.PAID, header("1").get("pay_status").getAsString());
		assertEquals("618.30", server.user("10001").get("balance").getAsString());
	}

	@Test
	public void offlinePayWaitsForTheDealer() {
		UPaymentActivity pay = payScreen("1", "381.70");
		choose(pay, 1);
		tap(pay.findViewById(R.id.bt_paynow));
		waitFor(pay::isFinishing);
		assertEquals(Orders.OFFLINE, header("1").get("pay_status").getAsString());
		// Offline pay leaves the order marked OFFLINE and records a bank number on its header.
		assertEquals("6222000000000000001", header("1").get("bank_number").getAsString());
	}

	@Test
	public void alipayUnpaidLeavesTheOrderPayableLater() {
		UBaseActivity home = openHome();
		CartTest.fillCart(home);
		USubmitOrderActivity submit = SubmitOrderTest.checkout(home);
		// Submitting with the default pay while Alipay answers unpaid finishes the submit screen
		// with a cancel toast and leaves the order unpaid.
		tap(submit.findViewById(R.id.submit_text));
		waitFor(submit::isFinishing);
		assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
		String orderId = newestOrder().get("id").getAsString();
		assertEquals(Orders.UNPAID, header(orderId).get("pay_status").getAsString());

		PayTask.answerPaid(true);
		UPaymentActivity pay = start(UPaymentActivity.class, new Intent().setClassName("com.lamzuan.u",
				UPaymentActivity.class.getName()).putExtra("OrderId", orderId).putExtra("total", "427.60"));
		waitFor(() -> ((RadioGroup) pay.findViewById(R.id.rg_paytype_layout)).getChildCount() == 3);
		tap(pay.findViewById(R.id.bt_paynow));
		waitFor(pay::isFinishing);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Orders.PAID, header(orderId).get("pay_status").getAsString());
		assertEquals("ZFB", header(orderId).get("pay_class_code").getAsString());
	}

	/** Submits the cart with WeChat pay and opens the result screen WeChat answers with. */
	private WXPayEntryActivity payWithWechat(UBaseActivity home) {
		CartTest.fillCart(home);
		USubmitOrderActivity submit = SubmitOrderTest.checkout(home);
		// Child 1 of the pay type list is the WeChat option.
		tap(((android.view.ViewGroup) submit.findViewById(R.id.ll_paytype_item_layout)).getChildAt(1)
				.findViewById(R.id.rl_parent));
		tap(submit.findViewById(R.id.submit_text));
		waitFor(() -> shadowOf(submit).peekNextStartedActivity() != null);
		Intent answer = shadowOf(submit).getNextStartedActivity();
		// Only the class name's ending is checked, since WeChat answers to the app's wxapi
		// package.
		assertTrue(answer.getComponent().getClassName().endsWith(".wxapi.WXPayEntryActivity"));
		return Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
	}

	@Test
	public void wechatCancelledThenPaid() {
		UBaseActivity home = openHome();
		payWithWechat(home);
		// With WeChat answering unpaid, the result screen shows a cancel alert and the order stays
		// unpaid.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("用户取消"));
		assertEquals(Orders.UNPAID, newestOrder().getAsJsonObject("orderHeader").get("pay_status").getAsString());

		WXAPIFactory.answerPaid(true);
		WXPayEntryActivity result = payWithWechat(home);
		// idleFor advances the main looper a second, running whatever the result screen has posted
		// with a delay before it can finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(result::isFinishing);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Orders.PAID, newestOrder().getAsJsonObject("orderHeader").get("pay_status").getAsString());
		assertEquals("WX", newestOrder().getAsJsonObject("orderHeader").get("pay_class_code").getAsString());
	}
}
