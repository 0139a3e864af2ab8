/*
 * Covers the customer's invoices from the my tab. The list is checked for its empty dialog and its
 * pull-to-refresh paging. The create form is checked for personal and enterprise applicants and
 * for its validation. The details screen is checked for its confirm action, succeeding and
 * refused. All invoices live in the server's invoices array; the tests replace or edit that array,
 * then make a screen reload by resuming it or by dragging its refresh layout. Create screens are
 * always opened from the list's button through openCreate, so the list resumed afterwards shows
 * what they saved.
 */
package com.garradex.statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garradex.activity.UInvoiceCreateActivity;
import com.garradex.activity.UInvoiceDetailsActivity;
import com.garradex.activity.UInvoiceListActivity;
import com.google.gson.JsonArray;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The customer's invoices: the list, applying for one, its details and confirming it. */
public class InvoiceTest extends StatementTestCase {

	/**
	 * Writes the text straight into the view, without key events, so only the field's text-change
	 * listeners see it.
	 */
	private static void type(android.app.Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static ListView invoices(UInvoiceListActivity list) {
		return (ListView) list.findViewById(R.id.lv_invoice);
	}

	/** The list screen opened from the "my" tab, its first page loaded. */
	private ActivityController<UInvoiceListActivity> openList() {
		// Keeps the controller so callers can pause and resume the same list and make it reload.
		ActivityController<UInvoiceListActivity> list = openFromMyTab(INVOICES, UInvoiceListActivity.class);
		waitFor(() -> invoices(list.get()).getAdapter().getCount() > 0);
		return list;
	}

	/** The create screen opened from the list's button. */
	private static UInvoiceCreateActivity openCreate(UInvoiceListActivity list) {
		list.findViewById(R.id.btn_create).performClick();
		Intent toCreate = shadowOf(list).getNextStartedActivity();
		// The create screen is built from the intent the list started, so any extras the list puts
		// in reach it.
		return Robolectric.buildActivity(UInvoiceCreateActivity.class, toCreate).setup().get();
	}

	/** Taps the choice at index of a radio group (the screen renumbers the buttons). */
	private static void choose(UInvoiceCreateActivity create, int groupId, int index) {
		((RadioGroup) create.findViewById(groupId)).getChildAt(index).performClick();
	}

	@Test
	public void emptyListShowsItsDialogAndLoadMoreTellsTheEnd() {
		// Keeps the seeded array so it can be put back after the empty run.
		JsonArray seeded = server.list("invoices");
		// JsonObject.add replaces the existing invoices member, so the first load gets no rows.
		server.data().add("invoices", new JsonArray());
		UInvoiceListActivity empty = openFromMyTab(INVOICES, UInvoiceListActivity.class).get();
		// The empty answer is reported in an alert dialog, not inside the list.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("没有发票", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// An invoice turns up; a pull-down shows it, a pull-up finds no second page.
		server.data().add("invoices", seeded);
		View refresh = empty.findViewById(R.id.refresh_view);
		// Dragging down from y 100 to 300 pulls the head out and reloads the first page.
		drag(refresh, 100, 300);
		waitFor(() -> invoices(empty).getAdapter().getCount() == 1);
		// The head slides back after showing the outcome.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Clears older toasts so the wait below can only match a toast from the pull-up.
		ShadowToast.reset();
		// Dragging up from 300 to 100 asks for the next page. With one invoice there is none, and
		// the row count stays 1.
		drag(refresh, 300, 100);
		waitFor(() -> "没有更多发票信息了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, invoices(empty).getAdapter().getCount());
	}

	@Test
	public void personalAndEnterpriseSpecialInvoicesAreAppliedFor() {
		ActivityController<UInvoiceListActivity> list = openList();
		// The create screen opens on the personal type.
		UInvoiceCreateActivity personal = openCreate(list.get());
		// Personal: the title is fixed, no detail block, only the ordinary kind.
		assertFalse(personal.findViewById(R.id.et_title).isEnabled());
		assertEquals(View.GONE, personal.findViewById(R.id.ll_detail).getVisibility());
		assertEquals(View.INVISIBLE, ((RadioGroup) personal.findViewById(R.id.rg_invoice_type)).getChildAt(1).getVisibility());
		// Only the amount is filled, because the personal form needs nothing else to save.
		type(personal, R.id.et_total, "150");
		personal.findViewById(R.id.bt_save).performClick();
		waitFor(personal::isFinishing);
		assertEquals("发票申请已提交", ShadowToast.getTextOfLatestToast());

		UInvoiceCreateActivity enterprise = openCreate(list.get());
		// Index 1 of the create type group is the enterprise applicant, and index 1 of the invoice
		// type group is the special kind.
		choose(enterprise, R.id.rg_create_type, 1);
		choose(enterprise, R.id.rg_invoice_type, 1);
		assertEquals(View.VISIBLE, enterprise.findViewById(R.id.ll_detail).getVisibility());
		// The prompt follows the invoice kind, here the special_str resource.
		assertEquals(enterprise.getString(R.string.special_str), text(enterprise, R.id.tv_prompt));
		// Each detail field is filled because the special kind refuses to save while they are
		// empty, as theFormRefusesWhatItLacks checks.
		type(enterprise, R.id.et_total, "2000.50");
		type(enterprise, R.id.et_title, "示例装饰有限公司");
		type(enterprise, R.id.et_credit, "91440101MA5C000009");
		type(enterprise, R.id.et_name, "王五");
		type(enterprise, R.id.et_bank_name, "中国银行广州分行");
		type(enterprise, R.id.et_bank_num, "6216000000000000003");
		type(enterprise, R.id.et_address, "广州市天河区示例路9号");
		type(enterprise, R.id.et_phone, "020-11111111");
		enterprise.findViewById(R.id.bt_save).performClick();
		waitFor(enterprise::isFinishing);

		// Back on the list, it reloads: the newest first.
		list.pause().resume();
		// Three rows: the seeded invoice plus the two just created.
		waitFor(() -> invoices(list.get()).getAdapter().getCount() == 3);
		View newest = row(invoices(list.get()), 0);
		assertEquals("发票抬头：示例装饰有限公司", text(newest, R.id.tv_title));
		assertEquals("发票类型：增值税专用发票", text(newest, R.id.tv_type));
		assertEquals("待开票", text(newest, R.id.tv_status));
		assertEquals("发票抬头：个人", text(row(invoices(list.get()), 1), R.id.tv_title));
		// The amount typed as 150 comes back with a currency sign and two decimals.
		assertEquals("开票金额：¥150.00", text(row(invoices(list.get()), 1), R.id.tv_total));
	}

	@Test
	public void theFormRefusesWhatItLacks() {
		UInvoiceCreateActivity create = openCreate(openList().get());
		// An empty amount gets the same message as 0 below, so the check needs a positive number.
		create.findViewById(R.id.bt_save).performClick();
		assertEquals("请输入正确的开票金额", ShadowToast.getTextOfLatestToast());
		type(create, R.id.et_total, "0");
		create.findViewById(R.id.bt_save).performClick();
		assertEquals("请输入正确的开票金额", ShadowToast.getTextOfLatestToast());

		// The enterprise type adds the title and the taxpayer number as required fields, checked
		// in that order.
		choose(create, R.id.rg_create_type, 1);
		type(create, R.id.et_total, "100");
		create.findViewById(R.id.bt_save).performClick();
		assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
		type(create, R.id.et_title, "示例装饰有限公司");
		create.findViewById(R.id.bt_save).performClick();
		assertEquals("请填写纳税人识别号", ShadowToast.getTextOfLatestToast());

		type(create, R.id.et_credit, "91440101MA5C000009");
		choose(create, R.id.rg_invoice_type, 1);
		create.findViewById(R.id.bt_save).performClick();
		// The special kind also needs the detail block filled, and the refusal keeps the screen
		// open.
		assertEquals("请完善专用发票信息", ShadowToast.getTextOfLatestToast());
		assertFalse(create.isFinishing());
		// Back to personal: the enterprise fields go, the kind is ordinary again.
		choose(create, R.id.rg_create_type, 0);
		assertEquals(create.getString(R.string.ordinary_str), text(create, R.id.tv_prompt));
		assertEquals(View.GONE, create.findViewById(R.id.ll_detail).getVisibility());
	}

	@Test
	public void listRowOpensDetailsWithEveryLineAndConfirmSendsItsAction() {
		UInvoiceListActivity list = openList().get();
		// Row 0 is the seeded invoice, already issued.
		View first = row(invoices(list), 0);
		assertEquals("发票编号：FP20240520001", text(first, R.id.tv_code));
		assertEquals("已开票", text(first, R.id.tv_status));
		assertEquals("开票金额：¥320.00", text(first, R.id.tv_total));
		first.performClick();
		Intent toDetails = shadowOf(list).getNextStartedActivity();
		// The row hands its id over as the string extra InvoiceId, here the seeded invoice's id 1.
		assertEquals("1", toDetails.getStringExtra("InvoiceId"));
		UInvoiceDetailsActivity details = Robolectric.buildActivity(UInvoiceDetailsActivity.class, toDetails).setup().get();
		ListView lines = (ListView) details.findViewById(R.id.lv_details);
		waitFor(() -> lines.getAdapter().getCount() > 0);
		// The code line joins the invoice number and the application time with a newline.
		assertEquals("发票编号：FP20240520001\n申请时间：2024-05-20 09:30:00", text(details, R.id.tv_code));
		// Detail rows are label and value pairs, and row index 2 holds the title.
		assertEquals("发票抬头", text(row(lines, 2), R.id.tv_label));
		assertEquals("张三装饰工作室", text(row(lines, 2), R.id.tv_value));
		LinearLayout actions = (LinearLayout) details.findViewById(R.id.ll_action);
		// An issued invoice offers exactly one action, confirm.
		assertEquals(1, actions.getChildCount());
		TextView confirm = (TextView) actions.getChildAt(0).findViewById(R.id.btn_action);
		assertEquals("确认发票", confirm.getText().toString());

		confirm.performClick();
		// On success the bottom bar holding the action is hidden, and row 4 of the details shows
		// the new status.
		waitFor(() -> details.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
		assertEquals("确认发票成功", ShadowToast.getTextOfLatestToast());
		assertEquals("已确认", text(row(lines, 4), R.id.tv_value));
	}

	@Test
	public void aRefusedActionTellsItFailed() {
		UInvoiceListActivity list = openList().get();
		row(invoices(list), 0).performClick();
		// next takes the intent the list started and builds the details screen from it.
		UInvoiceDetailsActivity details = next(list, UInvoiceDetailsActivity.class);
		LinearLayout actions = (LinearLayout) details.findViewById(R.id.ll_action);
		waitFor(() -> actions.getChildCount() == 1);
		// Confirmed meanwhile (another device): the server refuses the second confirmation.
		server.list("invoices").get(0).getAsJsonObject().addProperty("status", "3");
		actions.getChildAt(0).findViewById(R.id.btn_action).performClick();
		waitFor(() -> "确认发票失败".equals(ShadowToast.getTextOfLatestToast()));
	}

}
