/*
 * Shows a form for requesting an invoice. onCreate inflates the form and creates an
 * InvoicePresenter with this activity as its InvoiceCreateView. It binds every field, attaches
 * listener objects to the back, cancel and save buttons and to both radio groups, then asks the
 * presenter to load with 1. The presenter reads the form only through the getters and drives the
 * screen through the switchTo methods, the loading and notice calls and closeForm. Personal mode
 * offers only the ordinary invoice with a fixed title. Enterprise mode enables the title and the
 * detail fields.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garradex.presenter.InvoicePresenter;
import com.garradex.util.ViewHolderUtil;
import com.garradex.view2.InvoiceCreateView;
import com.garradex.widget.EditTextWithDel;
import com.lamzuan.u.R;

/**
 * Invoice creation form.
 */
public class UInvoiceCreateActivity extends BaseActivity implements InvoiceCreateView{
	private EditTextWithDel nameEdit;
	private EditTextWithDel bankNameEdit;
	private EditTextWithDel bankAccountEdit;
	private EditTextWithDel addressEdit;
	private EditTextWithDel phoneEdit;
	private EditTextWithDel totalEdit;
	private TextView promptText;
	
	private RadioButton personalRadio;
	private RadioButton enterpriseRadio;
	private RadioButton ordinaryRadio;
	private RadioButton specialRadio;
	
	private LinearLayout detailLayout;
	private LinearLayout titleLayout;
	private EditTextWithDel titleEdit;
	private EditTextWithDel creditEdit;

	InvoicePresenter presenter;
	Context context;
	
	private void bindViews(View view) {
		totalEdit=(EditTextWithDel)ViewHolderUtil.findView(view, R.id.et_total);
		detailLayout = (LinearLayout)ViewHolderUtil.findView(view, R.id.ll_detail);
		titleLayout =(LinearLayout)ViewHolderUtil.findView(view, R.id.ll_title);
		titleEdit =(EditTextWithDel)ViewHolderUtil.findView(view, R.id.et_title);
		creditEdit = (EditTextWithDel)ViewHolderUtil.findView(view, R.id.et_credit);
		
		nameEdit = (EditTextWithDel)ViewHolderUtil.findView(view, R.id.et_name);
		bankNameEdit = (EditTextWithDel)ViewHolderUtil.findView(view, R.id.et_bank_name);
		bankAccountEdit = (EditTextWithDel)ViewHolderUtil.findView(view, R.id.et_bank_num);
		addressEdit = (EditTextWithDel)ViewHolderUtil.findView(view, R.id.et_address);
		phoneEdit = (EditTextWithDel)ViewHolderUtil.findView(view, R.id.et_phone);
		promptText = (TextView)ViewHolderUtil.findView(view, R.id.tv_prompt);
		
		View button1 = ViewHolderUtil.findView(view, R.id.back_btn);
		button1.setOnClickListener(new InvoiceCreateCloseListener(this));
		
		personalRadio = (RadioButton)ViewHolderUtil.findView(view, R.id.rb_personal);
		// Each button is looked up before its id is changed, because a later lookup by its layout
		// id would no longer find it. The new ids make each RadioGroup report 1 or 2 as its
		// checked id. personalRadio and ordinaryRadio share 1, and enterpriseRadio and
		// specialRadio share 2, but each pair sits in different groups.
		personalRadio.setId(1);
		
		enterpriseRadio = (RadioButton)ViewHolderUtil.findView(view, R.id.rb_enterprise);
		enterpriseRadio.setId(2);
		
		RadioGroup group = (RadioGroup)ViewHolderUtil.findView(view, R.id.rg_create_type);
		group.setOnCheckedChangeListener(new InvoiceTypeCheckListener(this));
		
		RadioGroup group1 = (RadioGroup)ViewHolderUtil.findView(view, R.id.rg_invoice_type);
		group1.setOnCheckedChangeListener(new InvoiceTitleCheckListener(this));
		
		ordinaryRadio = (RadioButton)ViewHolderUtil.findView(view, R.id.rb_ordinary);
		ordinaryRadio.setId(1);
		
		specialRadio = (RadioButton)ViewHolderUtil.findView(view, R.id.rb_special);
		specialRadio.setId(2);
		
		View button = ViewHolderUtil.findView(view, R.id.bt_cancel);
		button.setOnClickListener(new InvoiceCreateBackListener(this));
		
		View button2 = ViewHolderUtil.findView(view, R.id.bt_save);
		button2.setOnClickListener(new InvoiceSubmitListener(this));
	}

	@Override
	public void showLoadingDialog(String string) {
		this.showLoading(string);
	}

	@Override
	public void showNotice(String string) {
		this.showToast(string);
	}

	@Override
	public void closeForm(String string) {
		this.finish();
	}

	@Override
	public void hideLoadingDialog() {
		this.dismissLoading();
	}

	@Override
	public String getTotal() {
		return totalEdit.getText().toString();
	}

	@Override
	public String getInvoiceTitle() {
		return titleEdit.getText().toString();
	}

	@Override
	public String getCreditCode() {
		return creditEdit.getText().toString();
	}

	@Override
	public String getContactName() {
		return nameEdit.getText().toString();
	}

	@Override
	public String getBankName() {
		return bankNameEdit.getText().toString();
	}

	@Override
	public String getBankAccount() {
		return bankAccountEdit.getText().toString();
	}

	@Override
	public String getAddress() {
		return addressEdit.getText().toString();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_uinvoice_create,null);
		setContentView(view);
		context = this;
		presenter = new InvoicePresenter(this);
		bindViews(view);
		// Runs after bindViews because the presenter calls back into switchToPersonal or
		// switchToEnterprise, which change the bound views.
		presenter.loadData(1);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public String getPhone() {
		return phoneEdit.getText().toString();
	}
	
	@Override
	public void switchToPersonal() {
		personalRadio.setChecked(true);
		ordinaryRadio.setChecked(true);
		ordinaryRadio.setVisibility(View.VISIBLE);
		specialRadio.setVisibility(View.INVISIBLE);
		
		titleEdit.setText("");
		titleEdit.setHint("个人");
		titleEdit.setHintTextColor(getResources().getColor(R.color.color_00));
		titleEdit.setEnabled(false);
		detailLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void switchToEnterprise() {
		enterpriseRadio.setChecked(true);
		ordinaryRadio.setChecked(true);
		ordinaryRadio.setVisibility(View.VISIBLE);
		specialRadio.setVisibility(View.VISIBLE);
		
		titleEdit.setText("");
		titleEdit.setHint("请填写您营业执照上的全称");
		titleEdit.setHintTextColor(ColorStateList .valueOf(0xff808080));
		titleEdit.setEnabled(true);
		detailLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void switchToOrdinaryInvoice() {
		promptText.setText(getResources().getString(R.string.ordinary_str));
	}
	
	@Override
	public void switchToSpecialInvoice() {
		promptText.setText(getResources().getString(R.string.special_str));
		detailLayout.setVisibility(View.VISIBLE);
	}
}
