/*
 * Loads a paged bill list from the "C_BillList" endpoint and feeds the parsed statement to a
 * StatementView. loadBills asks for the first page (offset 0) and loadStatements asks for a later
 * page. Each sets isLoadMore and then calls requestBills, whose BillCallback hands a successful
 * body to handleBillResponse. The isLoadMore flag is shared state that is read only when the
 * response arrives. It decides whether the new items replace or extend statementList, so a second
 * load started before a reply changes how that reply is merged.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.bean.UStatement;
import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.view2.StatementView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class BillPresenter {

    /**
     * Package-private so BillCallback can report failures and empty bodies directly to the view.
     */
    StatementView view;
    /**
     * Set by the most recent loadBills or loadStatements call and read in handleBillResponse:
     * false replaces the rows and true appends to them.
     */
    private boolean isLoadMore = false;
    /**
     * Rows collected across pages; the same list instance is passed to showStatements every time.
     */
    private List<UStatement.StatementList> statementList = new ArrayList<>();
    /** The pay type every request is sent with ("" = any), chosen in the pay-type filter. */
    private String payType = "";

    public BillPresenter(StatementView view) {
        this.view = view;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Checks run in this order: API success flag, non-empty call info, JSON parse, then statistics
     * and amount list both present. Each failure shows a message and stops before any data reaches
     * the view. Statistics, amounts and filters are shown before the items are examined, so a page
     * without items still updates them.
     */
    final void handleBillResponse(String response) {
        ApiResponse resp = new ApiResponse();
        resp.parse(response);

        if (resp.getSuccess() != 1) {
            view.showMessage(resp.getErrorMsg());
            return;
        }

        String rawData = resp.getCallInfo();
        if ("".equals(rawData)) {
            // An empty payload gives the no-bills notice on a first page and the no-more tip on a
            // later page.
            if (!isLoadMore)
                view.showStatementNotice("没有账单");
            else view.showStatementTip("没有更多账单信息了");
            return;
        }

        Gson gson = new Gson();
        UStatement data;

        try {
            data = gson.fromJson(rawData, UStatement.class);
        } catch (Exception e) {
            view.showMessage("数据转对象出错！！！");
            return;
        }
        UStatement.Statement statement = data.BillStatistics;
        if (statement == null) {
            view.showMessage("数据异常！！！");
            return;
        }
        List<UStatement.BillAmount> billAmountList = data.BillAmountList;
        if (billAmountList == null) {
            view.showMessage("数据异常！！！");
            return;
        }

        view.showStatement(statement);
        view.showBillAmounts(billAmountList);
        view.showFilters(data);

        List<UStatement.StatementList> items = data.BillItems;
        if (!isLoadMore) {
            // A null item list on a first page returns before clear(), so earlier rows stay and
            // showStatements is not called; an empty non-null list clears the rows and shows an
            // empty list.
            if (items == null) {
                view.showMessage("没有对账单。");
                return;
            }
            statementList.clear();
            this.statementList.addAll(items);
        } else {
            // On a later page, null and empty both end paging with the tip and leave the collected
            // rows untouched.
            if (items == null || items.size() == 0) {
                view.showStatementTip("没有更多账单信息了");
                return;
            }
            for (UStatement.StatementList item : items) {
                statementList.add(item);
            }
        }
        view.showStatements(isLoadMore, statementList);

    }

    /**
     * Builds the query from stored preferences (missing ones are sent as ""), the caller's
     * filters, the payType field, and limit and offset as the strings "l" and "o"; for example,
     * limit 10 and offset 20 become l=10 and o=20.
     */
    private void requestBills(int limit, int offset, Context context, String startDate, String endDate, String keyWords, String payStyle) {
        AppConfig conf = AppConfig.getInstance();
        RestUrlBuilder urlBuilder = new RestUrlBuilder(conf.getUid(), conf.getSecretKey());

        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));
        params.add(new BasicNameValuePair("channelId", PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "")));
        params.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(context, PrefKeys.ENTERPRISE_ID, "")));
        params.add(new BasicNameValuePair("s_time", startDate));
        params.add(new BasicNameValuePair("e_time", endDate));
        params.add(new BasicNameValuePair("term", keyWords));
        params.add(new BasicNameValuePair("typeId", payStyle));
        params.add(new BasicNameValuePair("payType", payType));
        params.add(new BasicNameValuePair("l", limit + ""));
        params.add(new BasicNameValuePair("o", offset + ""));
        //请求数据
        String url = urlBuilder.buildGetUrl("C_BillList", "", params);
        Log.w("Rest", "C_Bill>>>url>>>" + url);
        // The request is asynchronous and uses a new BillCallback each time, so results come back
        // through handleBillResponse.
        OkHttpUtils.get(url, new BillCallback(this));
    }

    /**
     * The caller supplies the offset, for example 20 with limit 10 for the third page of ten.
     */
    public void loadStatements(int limit, int offset, Context context, String startDate, String endDate, String keyWords, String payStyle) {
        isLoadMore = true;
        requestBills(limit, offset, context, startDate, endDate, keyWords, payStyle);
    }

    /**
     * The field is reset to false, but the toast depends on the boolean parameter; for example,
     * loadBills(10, true, ...) replaces the list with the first page and shows no toast.
     */
    public void loadBills(int limit, boolean isLoadMore, Context context, String startDate, String endDate, String keyWords, String payStyle) {
        this.isLoadMore = false;
        if (!isLoadMore) view.showToast("加载中...");
        requestBills(limit, 0, context, startDate, endDate, keyWords, payStyle);
    }
}
