/*
 * Holds the invoice application form's two choices and submits the form. onTypeChecked stores the
 * title type (personal or enterprise), onTitleChecked stores the invoice type (ordinary or
 * special), and each switches the view's form; loadData sets only the first. submit checks the
 * fields each choice requires, then POSTs every field to C_Invoice, both as request pairs and as a
 * Base64 payload part. InvoiceSubmitCallback closes the form on success.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Base64;

import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.FormPart;
import com.garradex.util.LogUtil;
import com.garradex.util.OkHttpUtils;
import com.garradex.view2.InvoiceCreateView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Applies for an invoice (C_Invoice).
 */
public class InvoicePresenter {
    InvoiceCreateView view;
    /** 1 个人, 2 企业 */
    private int titleType = 1;
    /** 1 普通发票, 2 专用发票 */
    private int invoiceType = 1;

    public InvoicePresenter(InvoiceCreateView view) {
        this.view = view;
    }

    /**
     * Sets the title type only; the invoice type keeps its default of 1 until onTitleChecked runs.
     */
    public void loadData(int type) {
        onTypeChecked(type);
    }

    /** The personal/enterprise group: 1 personal, 2 enterprise. */
    public void onTypeChecked(int id) {
        titleType = id;
        // Any id but 1 shows the enterprise form.
        if (id == 1) {
            view.switchToPersonal();
        } else {
            view.switchToEnterprise();
        }
    }

    /** The ordinary/special group: 1 ordinary, 2 special. */
    public void onTitleChecked(int id) {
        invoiceType = id;
        if (id == 1) {
            view.switchToOrdinaryInvoice();
        } else {
            view.switchToSpecialInvoice();
        }
    }

    public void submit(Context context) {
        String total = view.getTotal().trim();
        double amount;
        // Empty or non-numeric text throws and is taken as 0, so it fails the next check. The
        // trimmed text itself, not the parsed number, is what gets sent.
        try {
            amount = Double.valueOf(total);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // Written as !(amount > 0) so that NaN, which compares false, is rejected too: "0", "-5"
        // and "NaN" stop here, while "12.5" passes.
        if (!(amount > 0)) {
            view.showNotice("请输入正确的开票金额");
            return;
        }
        // Only an enterprise title needs a title and a taxpayer number.
        if (titleType == 2 && view.getInvoiceTitle().trim().equals("")) {
            view.showNotice("请填写发票抬头");
            return;
        }
        if (titleType == 2 && view.getCreditCode().trim().equals("")) {
            view.showNotice("请填写纳税人识别号");
            return;
        }
        // A special invoice needs all five contact and bank fields.
        if (invoiceType == 2 && (view.getContactName().trim().equals("") || view.getBankName().trim().equals("")
                || view.getBankAccount().trim().equals("") || view.getAddress().trim().equals("")
                || view.getPhone().trim().equals(""))) {
            view.showNotice("请完善专用发票信息");
            return;
        }
        view.showLoadingDialog("提交中...");

        RestUrlBuilder builder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
        List<NameValuePair> query = new ArrayList<>();
        query.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));
        query.add(new BasicNameValuePair("channelId", PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "")));
        query.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(context, PrefKeys.ENTERPRISE_ID, "")));

        // All ten fields are sent whatever the choices; fields the checks did not require may be
        // empty strings.
        List<NameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("title_type", titleType + ""));
        body.add(new BasicNameValuePair("invoice_type", invoiceType + ""));
        body.add(new BasicNameValuePair("total", total));
        body.add(new BasicNameValuePair("title", view.getInvoiceTitle().trim()));
        body.add(new BasicNameValuePair("credit_code", view.getCreditCode().trim()));
        body.add(new BasicNameValuePair("name", view.getContactName().trim()));
        body.add(new BasicNameValuePair("bank_name", view.getBankName().trim()));
        body.add(new BasicNameValuePair("bank_account", view.getBankAccount().trim()));
        body.add(new BasicNameValuePair("address", view.getAddress().trim()));
        body.add(new BasicNameValuePair("phone", view.getPhone().trim()));

        List<FormPart> formParts = new ArrayList<>();
        // UTF-8 is always supported in Java, so this catch is not reached in practice.
        try {
            formParts.add(new FormPart("payload", Base64.encodeToString(builder.joinQuery(body).getBytes("UTF-8"), Base64.DEFAULT)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = builder.buildRequestUrl("C_Invoice", "", query, body);
        LogUtil.d("Rest", ">>>>--Invoice url=" + url);
        OkHttpUtils.post(url, new InvoiceSubmitCallback(this), formParts);
    }
}
