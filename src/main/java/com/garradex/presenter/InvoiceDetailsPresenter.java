/*
 * Fetches one invoice's details and sends a follow-up action on it. loadDetails builds a GET for
 * C_Invoice from the view's invoice id, AppConfig's uid and secret key, and the saved userType,
 * channelId and enterpriseId. InvoiceDetailsCallback passes non-empty bodies to
 * handleDetailsResponse, which fills the view with codes, items and offered actions. updateInvoice
 * sends the picked action as a PUT, and InvoiceUpdateCallback reports the result. The ids come
 * from preferences that login writes; when nothing is saved they are empty strings.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Base64;

import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.UInvoiceDetails;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.FormPart;
import com.garradex.util.LogUtil;
import com.garradex.util.OkHttpUtils;
import com.garradex.view2.InvoiceView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Loads one invoice (C_Invoice/{id}, the id from the view) and sends the actions it allows.
 */
public class InvoiceDetailsPresenter {
    /**
     * Package-visible so the callbacks in this package can drive the screen.
     */
    InvoiceView view;

    public InvoiceDetailsPresenter(InvoiceView view) {
        this.view = view;
    }

    public void loadDetails(Context context) {
        view.showToast("加载中...");
        RestUrlBuilder builder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
        List<NameValuePair> query = new ArrayList<>();
        query.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));
        query.add(new BasicNameValuePair("channelId", PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "")));
        query.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(context, PrefKeys.ENTERPRISE_ID, "")));
        String url = builder.buildGetUrl("C_Invoice", view.getInvoiceId(), query);
        LogUtil.d("Rest", ">>>>--InvoiceDetails url=" + url);
        OkHttpUtils.get(url, new InvoiceDetailsCallback(this));
    }

    /**
     * Any success code other than 1 shows the server's message. A body Gson cannot parse is
     * treated like a missing one. The codes and items are both required, while a null or empty
     * action list only hides the actions.
     */
    void handleDetailsResponse(String responseData) {
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parse(responseData);
        if (apiResponse.getSuccess() != 1) {
            view.showMessage(apiResponse.getErrorMsg());
            return;
        }
        UInvoiceDetails details;
        try {
            details = new Gson().fromJson(apiResponse.getCallInfo(), UInvoiceDetails.class);
        } catch (Exception e) {
            details = null;
        }
        if (details == null || details.codeList == null || details.itemList == null) {
            view.showMessage("加载发票详情失败！！！");
            return;
        }
        view.showInvoiceCodes(details.codeList);
        view.showInvoiceItems(details.itemList);
        if (details.actionList == null || details.actionList.size() == 0) {
            view.hideActions();
        } else {
            view.showActions(details.actionList);
        }
    }

    /** Sends one of the actions the invoice offered (actionType = its action). */
    public void updateInvoice(Context context, String action) {
        view.showToast("提交中...");
        RestUrlBuilder builder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
        List<NameValuePair> query = new ArrayList<>();
        query.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));
        List<NameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("actionType", action));
        List<FormPart> formParts = new ArrayList<>();
        try {
            // The body pairs are sent twice: joined and Base64-encoded in the payload form part
            // here, and passed to buildPutUrl below. UTF-8 is always supported in Java, so the
            // catch is not reached in practice.
            formParts.add(new FormPart("payload", Base64.encodeToString(builder.joinQuery(body).getBytes("UTF-8"), Base64.DEFAULT)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = builder.buildPutUrl("C_Invoice", view.getInvoiceId(), query, body);
        OkHttpUtils.put(url, new InvoiceUpdateCallback(this), formParts);
    }
}
