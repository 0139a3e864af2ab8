/*
 * Loads pages of customers from the E_CustomerList endpoint and hands the result to a customer
 * store and the view. loadCustomerPage builds the GET URL from stored user settings plus an offset
 * and length and gives the reply to CustomerListCallback. onCustomersLoaded parses the JSON with
 * Gson, updates static flags in PrefKeys, replaces the store's list and asks the view to log what
 * the store holds.
 */
package com.garradex.presenter;

import android.content.Context;

import com.garradex.bean.BCustomerBean;
import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.http.RestUrlBuilder;
import com.garradex.model.BCustomerModel;
import com.garradex.util.OkHttpUtils;
import com.garradex.view2.CustomerListStore;
import com.garradex.view2.CustomerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CustomerPresenter {

    CustomerView view;
    private CustomerListStore model;
    private boolean loading = false;

    public CustomerPresenter(CustomerView view) {
        this.view = view;
        model = new BCustomerModel();
    }

    private BCustomerBean parseCustomerResponse(String callInfo) {
        Gson gson = new Gson();
        return gson.fromJson(callInfo, BCustomerBean.class);
    }

    void onLoadStateChanged(int state) {
    }

    /**
     * The uid, user type and enterprise id come from preferences and are sent as empty strings
     * when unset; "o" and "l" carry the offset and length as decimal strings.
     */
    public void loadCustomerPage(int offset, int length, Context context) {
        RestUrlBuilder builder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("uid", PrefUtils.getString(context, PrefKeys.UID, "")));
        valuePairs.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));
        valuePairs.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(context, PrefKeys.ENTERPRISE_ID, "")));
        valuePairs.add(new BasicNameValuePair("o", offset + ""));
        valuePairs.add(new BasicNameValuePair("l", length + ""));
        String url = builder.buildGetUrl("E_CustomerList", "", valuePairs);
        OkHttpUtils.get(url, new CustomerListCallback(this));
    }

    /**
     * Always restarts from offset 0 and clears the loading flag, showing a toast before the
     * request goes out.
     */
    public void refreshCustomers(int length, Context context) {
        loading = false;
        view.showToast("加载中...");
        loadCustomerPage(0, length, context);
    }

    void onCustomersLoaded(String response) {
        BCustomerBean.CallInfoDetails details = parseCustomerResponse(response).CallInfo;
        // One-shot check: only while checkCustomerEmpty is set does a reply with total "0" and no
        // entries mark the list as empty, and doing so turns the check off, so later replies no
        // longer change customerListEmpty here.
        if (PrefKeys.checkCustomerEmpty) {
            if (details.total.equals("0") && details.lists.size() == 0) {
                PrefKeys.customerListEmpty = true;
                PrefKeys.checkCustomerEmpty = false;
            }
        }

        if (PrefKeys.refreshCustomerList) {
            //回调成功设置为false  回调失败的时候仍然为true
            PrefKeys.refreshCustomerList = false;

            // Start refreshing
            onLoadStateChanged(0);
        } else {
            //加载
            onLoadStateChanged(1);
        }

        //新建一个集合
        List<BCustomerBean.Customer> customers = new ArrayList<>();
        //循环集合
        for (BCustomerBean.Customer customer : details.getLists()) {
            if (!customers.contains(customer)) {//判断客户是否已在customers集合中
                customers.add(customer);
            }
        }
        // The model gets the list as returned, and the view logs what the model holds.
        model.setBCustomerList(details.getLists());

        view.logCustomers(model.getBCustomerList());
    }
}
