/*
 * loadOrderDetail requests the order with GET, and OrderDetailCallback passes the reply to
 * handleOrderDetailResponse. That method fills the view with header, items, workflow, actions and
 * settlement. performOrderAction sends a PUT with the action type, answered by
 * OrderUpdateCallback. handleActionType only routes an action string to a view method and sends
 * nothing.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Base64;

import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.UOrderDetails;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.FormPart;
import com.garradex.util.LogUtil;
import com.garradex.util.OkHttpUtils;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Loads one order, identified by the view's order id, and sends actions on it. The last parsed
 * order and header are kept for promptPay and getOrder.
 */
public class OrderDetailPresenter {
    /**
     * Package-private so OrderDetailCallback and OrderUpdateCallback can reach the view.
     */
    com.garradex.view2.OrderInfoView view;
    private UOrderDetails order;
    /**
     * Null until a detail reply parses; promptPay before that throws NullPointerException.
     */
    private UOrderDetails.OrderHeader orderHeader;

    public OrderDetailPresenter(com.garradex.view2.OrderInfoView view) {
        this.view = view;
    }

    private void requestOrderDetail(Context context) {
        RestUrlBuilder builder=new RestUrlBuilder(AppConfig.getInstance().getUid(),AppConfig.getInstance().getSecretKey());

        List<NameValuePair> query = new ArrayList<>();
        query.add(new BasicNameValuePair("uid", PrefUtils.getString(context, PrefKeys.UID, "")));
        query.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));
        // Same three query parameters as OrderListPresenter.loadRefundOrder sends to the same
        // C_Order endpoint.
        query.add(new BasicNameValuePair("is_sku", "1"));

        // The order id is passed as buildGetUrl's second argument. The list searches pass an
        // empty string there.
        String url=builder.buildGetUrl("C_Order",view.getOrderId(),query);
        LogUtil.d("Rest",">>>>--OrderDetail url="+url);

        OkHttpUtils.get(url, new OrderDetailCallback(this));
    }

    private void requestOrderAction(Context context, String type) {
        List<NameValuePair> queryValues = new ArrayList<>();
        List<NameValuePair> bodyValues = new ArrayList<>();

        RestUrlBuilder builder=new RestUrlBuilder(AppConfig.getInstance().getUid(),AppConfig.getInstance().getSecretKey());
        queryValues.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));

        // The body values are serialized into a Base64 "payload" form part, and the same list is
        // also passed to buildPutUrl along with the query values.
        bodyValues.add(new BasicNameValuePair("actionType", type));
        bodyValues.add(new BasicNameValuePair("uid", PrefUtils.getString(context, PrefKeys.UID, "")));
        bodyValues.add(new BasicNameValuePair("channelId", PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "")));

        String payload = builder.joinQuery(bodyValues);
        List<FormPart> formParts = new ArrayList<>();
        try {
            // Base64.DEFAULT output includes line breaks. If getBytes throws, formParts stays
            // empty and the PUT is still sent.
            formParts.add(new FormPart("payload", Base64.encodeToString(payload.getBytes("UTF-8"), Base64.DEFAULT)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url=builder.buildPutUrl("C_Order",view.getOrderId(),queryValues,bodyValues);
        OkHttpUtils.put(url, new OrderUpdateCallback(this), formParts);
    }

    void handleOrderDetailResponse(String responseData) {
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parse(responseData);
        if (apiResponse.getSuccess() != 1) {
            view.showMessage(apiResponse.getErrorMsg());
        } else {
            String callInfo = apiResponse.getCallInfo();
            if ("".equals(callInfo)) {
                view.showMessage("加载订单详情失败！！！");
            } else {
                Gson gson = new Gson();
                // order is cleared before parsing. After a parse failure getOrder returns null,
                // while orderHeader still holds the previous header.
                order = null;
                try {
                    order = gson.fromJson(callInfo, UOrderDetails.class);
                } catch (Exception ex) {
                    view.showMessage("加载订单详情失败！！！");
                    return;
                }

                // The header and body are used without null checks, so a reply without an
                // orderHeader throws NullPointerException here.
                orderHeader = order.getOrderHeader();
                view.showOrderDetail(orderHeader, order.getOrderBody());
                view.showOrderItems(order.getOrderBody());
                view.setLogisticsUrl(orderHeader.getLogistics_query());

                List<UOrderDetails.WorkFlowList> workFlowList = order.workflowList;
                // An empty workflow list hides the workflow, and an empty action list hides the
                // action bar.
                if (workFlowList.size() == 0) {
                    view.hideWorkFlow();
                } else {
                    view.showWorkFlow(workFlowList);
                }

                List<UOrderDetails.ActionList> actionList = order.actionList;
                if (actionList.size() == 0) {
                    view.hideActionList();
                } else {
                    view.showActionList(actionList);
                }

                // Only the settlement is checked for null; a null list leaves the settlement view
                // untouched. workflowList and actionList are read with size(), so they must be
                // present.
                List<UOrderDetails.OrderSettlement> orderSettlement = order.orderSettlement;
                if (orderSettlement != null) {
                    view.showSettlement(orderSettlement);
                }
            }
        }
    }

    public void promptPay() {
        // Uses the id and price from the header of the last successful detail load.
        view.openPayment(orderHeader.getId(), orderHeader.getPrice());
    }

    public void loadOrderDetail(Context context) {
        view.showToast("加载中...");
        requestOrderDetail(context);
    }

    /**
     * type is sent as actionType in the PUT body.
     */
    public void performOrderAction(Context context, String type) {
        view.showToast("加载中...");
        requestOrderAction(context, type);
    }

    /**
     * Only four action strings are recognised; any other, including "manageCheck", is ignored.
     */
    public void handleActionType(String type) {
        if ("promptlypay".equals(type)) {
            view.payNow();
        } else if ("cancel".equals(type)) {
            view.cancelOrder();
        } else if ("refund".equals(type)) {
            view.requestRefund();
        } else if ("receipt".equals(type)) {
            view.confirmReceipt();
        }
    }

    public UOrderDetails getOrder(){
        return order;
    }
}
