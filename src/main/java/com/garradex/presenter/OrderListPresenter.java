/*
 * Loads the paged order list and applies actions to single orders. loadOrders fetches offset 0 and
 * replaces the stored list, and loadMoreOrders fetches a later offset and appends to it. Both go
 * through requestOrders and OrderListCallback to handleOrderListResponse, which reads the
 * loadingMore flag set just before the request. submitOrderAction sends a PUT answered by
 * OrderActionCallback, and loadRefundOrder fetches one order into UBean before opening the refund
 * screen. filterOrders searches the stored list locally.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.UBean;
import com.garradex.bean.UOrderBean;
import com.garradex.bean.UOrderDetails;
import com.garradex.model.UOrderModel;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.FormPart;
import com.garradex.util.OkHttpUtils;
import com.garradex.view2.OrderStore;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderListPresenter {
    com.garradex.view2.OrderListView view;
    private OrderStore model;
    /**
     * Set just before each request and read when its reply arrives. If a second load starts before
     * the first reply, both replies are handled under the later value.
     */
    private boolean loadingMore = false;

    public OrderListPresenter(com.garradex.view2.OrderListView view) {
        this.view = view;
        this.model = new UOrderModel();
    }

    private void requestOrders(int limit, int offset, Context context) {

        RestUrlBuilder builder=new RestUrlBuilder(AppConfig.getInstance().getUid(),AppConfig.getInstance().getSecretKey());

        List<NameValuePair> query = new ArrayList<>();
        query.add(new BasicNameValuePair("uid", PrefUtils.getString(context, PrefKeys.UID, "")));
        query.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));
        query.add(new BasicNameValuePair("channelId", PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "")));
        // "l" is the page size and "o" the offset; loadOrders always sends o=0.
        query.add(new BasicNameValuePair("l", limit + ""));
        query.add(new BasicNameValuePair("o", offset + ""));

        String url=builder.buildGetUrl("C_OrderList","",query);
        Log.w("Rest","C_OrderList>>>url>>>"+url);

        OkHttpUtils.get(url, new OrderListCallback(this));
    }

    private void requestOrderUpdate(Context context, String id, String type) {
        List<NameValuePair> queryValues = new ArrayList<>();
        List<NameValuePair> bodyValues = new ArrayList<>();

        RestUrlBuilder builder=new RestUrlBuilder(AppConfig.getInstance().getUid(),AppConfig.getInstance().getSecretKey());

        queryValues.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));

        bodyValues.add(new BasicNameValuePair("actionType", type));
        bodyValues.add(new BasicNameValuePair("uid", PrefUtils.getString(context, PrefKeys.UID, "")));
        bodyValues.add(new BasicNameValuePair("channelId", PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "")));

        String payload = builder.joinQuery(bodyValues);
        List<FormPart> formParts = new ArrayList<>();
        try {
            formParts.add(new FormPart("payload", Base64.encodeToString(payload.getBytes("UTF-8"), Base64.DEFAULT)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The order id is buildPutUrl's second argument. type is also given to OrderActionCallback
        // so its message matches the action.
        String url=builder.buildPutUrl("C_Order",id,queryValues,bodyValues);
        OkHttpUtils.put(url, new OrderActionCallback(this,type),formParts);
    }

    /**
     * An empty callInfo, or a list that is empty or cannot be parsed, shows showOrderEmpty on a
     * first load. On a load-more it shows the no-more-orders error instead.
     */
    void handleOrderListResponse(String responseData) {
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parse(responseData);
        if (apiResponse.getSuccess() != 1) {
            String errorMsg = apiResponse.getErrorMsg();
            view.showMessage(errorMsg);
        } else {
            String callInfo = apiResponse.getCallInfo();
            if ("".equals(callInfo)) {
                if (!loadingMore) {
                    view.showOrderEmpty();
                } else {
                    view.showOrderError("没有更多订单信息了");
                }
            } else {
                Gson gson = new Gson();
                UOrderBean.CallInfoOrder callInfoOrder = null;
                try {
                    callInfoOrder = gson.fromJson(callInfo, UOrderBean.CallInfoOrder.class);
                } catch (Exception ex) {
                }
                List<UOrderBean.Order> orders = callInfoOrder == null ? null : callInfoOrder.getLists();
                // The first page replaces the stored list, and later pages append order by order.
                // showLoadedOrders always receives the whole stored list.
                if (!loadingMore) {
                    if (orders != null && orders.size() > 0) {
                        model.setOrderList((orders));
                        view.showLoadedOrders(loadingMore, model.getOrderList());
                    } else {
                        view.showOrderEmpty();
                    }
                } else {
                    if (orders != null && orders.size() > 0) {
                        for (UOrderBean.Order order : orders) model.addOrder(order);
                        view.showLoadedOrders(loadingMore, model.getOrderList());                        
                    } else {
                        view.showOrderError("没有更多订单信息了");
                    }
                }

            }

        }
    }

    /**
     * offset is passed through unchanged, so the caller computes it; for example, 20 after one
     * page with limit 20.
     */
    public void loadMoreOrders(int limit, int offset, Context context) {
        loadingMore = true;
        requestOrders(limit, offset, context);
    }

    /**
     * silent skips only the toast; the stored list is still replaced when orders arrive.
     */
    public void loadOrders(int limit, boolean silent, Context context) {
        loadingMore = false;
        if (!silent) {
            view.showToast("加载中...");
        }
        requestOrders(limit, 0, context);
    }

    public void submitOrderAction(Context context, String orderId, String actionType) {
        view.showToast("提交中...");
        requestOrderUpdate(context, orderId, actionType);
    }

    /**
     * Four action strings are handled and any other does nothing. refund opens a dialog. cancel
     * and manageCheck hand the order id and action string to the view, and no request is sent
     * here.
     */
    public void handleOrderAction(UOrderBean.Order order, UOrderDetails.ActionList action) {
        if ("promptlypay".equals(action.action)) {
            view.openPayment(order.getId(), order.getPrice());
        } else if ("cancel".equals(action.action)) {
            view.submitCancelAction(order.getId(), "cancel");
        } else if ("refund".equals(action.action)) {
            view.showRefundDialog();
        } else if("manageCheck".equals(action.action)){
            view.submitManageCheckAction(order.getId(), "manageCheck");
        }
    }

    /** Loads the order's details for the refund screen, which reads them from UBean. */
    public void loadRefundOrder(Context context, String orderId) {
        view.showToast("加载中...");
        RestUrlBuilder builder=new RestUrlBuilder(AppConfig.getInstance().getUid(),AppConfig.getInstance().getSecretKey());
        List<NameValuePair> query = new ArrayList<>();
        query.add(new BasicNameValuePair("uid", PrefUtils.getString(context, PrefKeys.UID, "")));
        query.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));
        query.add(new BasicNameValuePair("is_sku", "1"));
        OkHttpUtils.get(builder.buildGetUrl("C_Order", orderId, query), new RefundOrderCallback(this));
    }

    void handleRefundOrderResponse(String responseData) {
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parse(responseData);
        // A failed reply and an empty callInfo both show getErrorMsg, and neither opens the refund
        // screen.
        if (apiResponse.getSuccess() != 1 || "".equals(apiResponse.getCallInfo())) {
            view.showOrderError(apiResponse.getErrorMsg());
        } else {
            // The parsed order is stored in the static UBean field before openRefund, so the
            // refund screen reads it from there.
            UBean.mOrderDetailsData = new Gson().fromJson(apiResponse.getCallInfo(), UOrderDetails.class);
            view.openRefund();
        }
    }

    /**
     * Pattern.quote makes the match literal, and a match anywhere in the order code counts; for
     * example, keyword "20" matches code "A2019". Matching is case-sensitive. An empty keyword
     * shows the whole stored list. No match, or an empty stored list, shows the not-found error
     * containing the keyword.
     */
    public void filterOrders(String keyword) {
        List<UOrderBean.Order> filteredOrders = new ArrayList<>();
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        if (keyword.length() != 0) {
            for (UOrderBean.Order order : model.getOrderList()) {
                if (pattern.matcher(order.getOrdercode()).find())
                    filteredOrders.add(order);
            }
        }
        if (keyword.isEmpty()) {
            filteredOrders = model.getOrderList();
        }
        if (filteredOrders != null && filteredOrders.size() != 0) {
            view.showOrders(filteredOrders);
        } else {
            view.showOrderError("未搜索到"+ keyword +"订单记录");
        }
    }
}
