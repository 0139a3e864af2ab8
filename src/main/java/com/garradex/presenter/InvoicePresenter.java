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
import com.garradex.view2.ArticleEditView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Applies for an invoice (C_Invoice). The view's getters carry: subject the total, content the
 * title, remark the credit code, creator the contact name, createTime the bank name, updateTime the
 * bank account, status the address and category the phone. save/publish switch to personal or
 * enterprise, cancel/discard to ordinary or special.
 */
public class InvoicePresenter {
    ArticleEditView view;
    /** 1 个人, 2 企业 */
    private int titleType = 1;
    /** 1 普通发票, 2 专用发票 */
    private int invoiceType = 1;

    public InvoicePresenter(ArticleEditView view) {
        this.view = view;
    }

    public void loadData(int type) {
        onTypeChecked(type);
    }

    /** The personal/enterprise group: 1 personal, 2 enterprise. */
    public void onTypeChecked(int id) {
        titleType = id;
        if (id == 1) {
            view.save();
        } else {
            view.publish();
        }
    }

    /** The ordinary/special group: 1 ordinary, 2 special. */
    public void onTitleChecked(int id) {
        invoiceType = id;
        if (id == 1) {
            view.cancel();
        } else {
            view.discard();
        }
    }

    public void submit(Context context) {
        String total = view.getSubject().trim();
        double amount;
        try {
            amount = Double.valueOf(total);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (!(amount > 0)) {
            view.setContent("请输入正确的开票金额");
            return;
        }
        if (titleType == 2 && view.getContent().trim().equals("")) {
            view.setContent("请填写发票抬头");
            return;
        }
        if (titleType == 2 && view.getRemark().trim().equals("")) {
            view.setContent("请填写纳税人识别号");
            return;
        }
        if (invoiceType == 2 && (view.getCreator().trim().equals("") || view.getCreateTime().trim().equals("")
                || view.getUpdateTime().trim().equals("") || view.getStatus().trim().equals("")
                || view.getCategory().trim().equals(""))) {
            view.setContent("请完善专用发票信息");
            return;
        }
        view.setSubject("提交中...");

        RestUrlBuilder builder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
        List<NameValuePair> query = new ArrayList<>();
        query.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));
        query.add(new BasicNameValuePair("channelId", PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "")));
        query.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(context, PrefKeys.ENTERPRISE_ID, "")));

        List<NameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("title_type", titleType + ""));
        body.add(new BasicNameValuePair("invoice_type", invoiceType + ""));
        body.add(new BasicNameValuePair("total", total));
        body.add(new BasicNameValuePair("title", view.getContent().trim()));
        body.add(new BasicNameValuePair("credit_code", view.getRemark().trim()));
        body.add(new BasicNameValuePair("name", view.getCreator().trim()));
        body.add(new BasicNameValuePair("bank_name", view.getCreateTime().trim()));
        body.add(new BasicNameValuePair("bank_account", view.getUpdateTime().trim()));
        body.add(new BasicNameValuePair("address", view.getStatus().trim()));
        body.add(new BasicNameValuePair("phone", view.getCategory().trim()));

        List<FormPart> formParts = new ArrayList<>();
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
