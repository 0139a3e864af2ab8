/*
 * Loads the invoice list page by page and hands it to an InvoiceListView. refresh and loadMore set
 * the loadingMore mode and send a GET to C_InvoiceList. handleResponse, given the response text,
 * then either replaces the accumulated invoices (refresh) or appends to them (load more) and shows
 * the result. The mode is one shared field that is read only when a response is handled. If a
 * refresh and a load-more overlap, whichever call ran last decides how every pending response is
 * treated.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.bean.UInvoice;
import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.view2.InvoiceListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InvoiceListLoader {

    /**
     * Accumulated across pages; the same list instance is passed to showInvoices each time.
     */
    private List<UInvoice.Invoice> invoices;
    private boolean loadingMore;
    InvoiceListView view;

    public InvoiceListLoader(InvoiceListView v) {
        invoices = new ArrayList<>();
        loadingMore = false;
        this.view = v;
    }

    final void handleResponse(String responseText) {
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parse(responseText);
        if (apiResponse.getSuccess() != 1) {
            view.showMessage(apiResponse.getErrorMsg());
            return;
        }

        final String callInfo = apiResponse.getCallInfo();
        // An empty callInfo means no rows: on refresh the view shows a notice, on load-more it
        // shows a tip, and in both cases the current list is left as it was.
        if ("".equals(callInfo)) {
            if (!loadingMore) {
                view.showInvoiceNotice("没有发票");
            } else {
                view.showInvoiceTip("没有更多发票信息了");
            }
        } else {
            Gson gson = new Gson();
            UInvoice invoice;
            try {
                invoice = gson.fromJson(callInfo,
                        UInvoice.class);
            } catch (Exception e) {
                // data is not valid
                view.showMessage("网络异常！！！");
                return;
            }
            List<UInvoice.Invoice> items = invoice.list;
            // On refresh, a null list leaves the old invoices untouched, while an empty list
            // clears them and shows an empty page.
            if (!loadingMore) {
                if (items == null) {
                    view.showMessage("没有发票。");
                    return;
                }
                invoices.clear();
                invoices.addAll(items);
            } else {
                if (items == null || items.size() == 0) {
                    view.showInvoiceTip("没有更多发票信息了");
                    return;
                }
                for (UInvoice.Invoice item : items) {
                    invoices.add(item);
                }
            }
            view.showInvoices(loadingMore, invoices);
        }
    }

    private void fetchInvoices(Context context, int num, int offset) {
        final RestUrlBuilder urlBuilder = new RestUrlBuilder(
                AppConfig.getInstance().getUid(), AppConfig
                .getInstance().getSecretKey());
        final ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("userType", PrefUtils
                .getString(context, PrefKeys.USER_TYPE, "")));
        params.add(new BasicNameValuePair("channelId", PrefUtils
                .getString(context, PrefKeys.CHANNEL_ID, "")));
        params.add(new BasicNameValuePair("enterpriseId", PrefUtils
                .getString(context, PrefKeys.ENTERPRISE_ID, "")));
        // 分页参数：条数与偏移
        params.add(new BasicNameValuePair("l", num + ""));
        params.add(new BasicNameValuePair("o", offset + ""));

        final String url = urlBuilder.buildGetUrl("C_InvoiceList", "",
                params);
        Log.w("Rest", "C_InvoiceList>>>url>>>"+url);
        OkHttpUtils.get(url, new ListCallback(this));

    }

    /**
     * The offset is passed through unchanged, so the caller tracks it; for example, after two
     * pages of 10, loadMore(ctx, 10, 20) asks for l=10 and o=20.
     */
    public void loadMore(Context context, int pageSize, int offset) {
        loadingMore = true;
        fetchInvoices(context, pageSize, offset);
    }

    /**
     * Always restarts at offset 0; the loading toast shows only when the refresh did not come from
     * a pull.
     */
    public void refresh(Context context, int pageSize, boolean fromPull) {
        loadingMore = false;
        if (!fromPull) {
            view.showToast("加载中...");
        }
        fetchInvoices(context, pageSize, 0);
    }

}
