/*
 * Drives the order-confirmation screen. loadOrderDetails reads the details that ShopCartPresenter
 * stored in UBean.mOrderDetailsData, shows them and records orderId. setPayTypes records the
 * chosen pay method and item in payTypeCode and payItemId. submitOrder validates the receiver and
 * phone, packs the form fields into a Base64 payload and PUTs them to "C_Order" for orderId.
 * CheckoutCallback then hands the reply to handleOrderResponse, which clears the ordered goods and
 * picks the next screen. loadAreaList separately parses region data from the "data.json" asset.
 */
package com.garradex.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.garradex.bean.AreaBean;
import com.garradex.bean.UBean;
import com.garradex.bean.UOrderDetails;
import com.garradex.bean.UPayType;
import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.FormPart;
import com.garradex.util.OkHttpUtils;
import com.garradex.view2.OrderConfirmView;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OrderCheckoutPresenter {

    /**
     * Null until loadOrderDetails runs; submitOrder uses it as the resource id.
     */
    private String orderId;

    /**
     * Delivery-time options taken from the order details and later offered by selectDataItem.
     */
    private List<String> dataList;

    /**
     * Package-private so CheckoutCallback can report failures.
     */
    OrderConfirmView view;
    /**
     * Sent as pay_type_item_id; holds an item's id for codes 0 and 1 and its pay_id for code 2.
     */
    private String payItemId = "";
    /**
     * Last pay-type code applied; -1 makes the first setPayTypes call always proceed.
     */
    int payType = -1;
    private List<UPayType.Items> payItems;
    private int payId;
    /**
     * Sent as isPayType; null until setPayTypes has run.
     */
    private String payTypeCode;

    public OrderCheckoutPresenter(OrderConfirmView view) {
        this.view = view;
    }

    /**
     * Accepts exactly 11 digits starting with 1 whose second digit is 3, 4, 5, 7 or 8:
     * "13812345678" passes, while "12812345678" and any 12-digit string fail because matches()
     * needs the whole string.
     */
    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone))
            return false;
        else
            return phone.matches("[1][34578]\\d{9}");
    }

    /**
     * A failed API flag shows the server error; an empty or unparsable payload shows a generic
     * toast. Only after a successful parse are the ordered goods removed. Then "ZFB" or "WX"
     * starts online payment, an empty code opens the order list, and any other code goes to the
     * order list.
     */
    final void handleOrderResponse(String response) {
        ApiResponse resp = new ApiResponse();
        resp.parse(response);

        if (resp.getSuccess() != 1) {
            view.showSubmitError(resp.getErrorMsg());
            return;
        }

        String rawData = resp.getCallInfo();
        if ("".equals(rawData)) {
            view.showLongToast("未知错误...");
            return;
        }

        Gson gson = new Gson();
        UOrderDetails data = null;
        // A parse exception is ignored and leaves data null, which the next check handles.
        try {
            data = gson.fromJson(rawData, UOrderDetails.class);
        } catch (Exception e) {

        }
        if (data == null) {
            view.showLongToast("未知错误...");
            return;
        }
        UOrderDetails.OrderHeader orderHeader = data.getOrderHeader();
        String platform = orderHeader.getPay_class_code();
        // Runs before any branch, so the cart is cleared whether payment starts or the order list
        // opens.
        view.removeOrderedFromCart();
        Log.i("rrcc", "platform--" + platform);
        if ("ZFB".equals(platform) || "WX".equals(platform)) {
            view.startOnlinePay(platform);
        } else if ("".equals(platform)) {
            view.openOrderList();
        } else {
            view.toOrderList();
        }
    }

    /**
     * Concatenates the asset's lines without newlines and parses them with the type from
     * AreaListTypeToken. It returns null if the asset cannot be opened or read, or if the JSON
     * does not parse.
     */
    public List<AreaBean> loadAreaList(Context context) {
        List<AreaBean> mAreaList = null;
        StringBuilder builder = new StringBuilder();
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("data.json"), "utf-8"))) {
            String line;
            while ((line = bufferedReader
                    .readLine()) != null) {
                builder.append(line);
            }
            Gson gson = new Gson();
            try {
                mAreaList = gson.fromJson(builder.toString(), new AreaListTypeToken(this).getType());
            } catch (Exception e) {
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mAreaList;
    }

    /**
     * Requires UBean.mOrderDetailsData to be set before it is called; settlements are shown only
     * when that list is non-null.
     */
    public void loadOrderDetails() {

        UOrderDetails.OrderHeader orderHeader = UBean.mOrderDetailsData.getOrderHeader();
        List<UOrderDetails.orderBody> orderBody = UBean.mOrderDetailsData.getOrderBody();
        dataList = UBean.mOrderDetailsData.getDataList();
        UOrderDetails.UserInfo userInfo = UBean.mOrderDetailsData.getUserInfo();
        view.showOrderInfo(orderHeader, dataList, userInfo);
        view.showGoodsList(orderBody);

        // Stored as text, for example id 1024 becomes "1024", for use in the PUT URL.
        orderId = orderHeader.getId() + "";

        List<UPayType> rawData = UBean.mOrderDetailsData.getPayTypeList();
        view.showPayTypes(rawData);

        List<UOrderDetails.OrderSettlement> rawExpressData = UBean.mOrderDetailsData.orderSettlement;
        if(rawExpressData!=null)   view.showSettlements(rawExpressData);

    }

    /**
     * The last matching index wins, and no match falls back to index 0; payItems must already have
     * been set by setPayTypes.
     */
    public void selectPayItemById(int pay_id) {
        int pos = 0;
        for (int i = 0; i < payItems.size(); i++) {
            if (payItems.get(i).id == pay_id) {
                pos = i;
            }
        }
        view.showBankAccountPicker(payItems, pos);
    }

    /**
     * Receiver, presence of a phone number and phone format are checked in that order. Each
     * failure returns before the loading indicator appears and before any request is sent.
     */
    public void submitOrder(Context context, String provinceId, String cityId, String areaId) {
        String deliveryTime = view.getDeliveryTime();
        String contact = view.getReceiver();
        if ("".equals(contact) || contact.isEmpty()) {
            view.showMessage("收货人不能为空！！！");
            return;
        }

        String phone = view.getPhone();
        if ("".equals(phone) || phone.isEmpty()) {
            view.showMessage("联系方式不能为空！！！");
            return;
        }

        if (!isValidPhone(phone)) {
            view.showMessage("联系方式有误！！！");
            return;
        }

        String address = view.getAddress();
        String mRemark = view.getRemark();
        view.showLoading("订单提交中...");
        AppConfig conf = AppConfig.getInstance();
        RestUrlBuilder urlBuilder = new RestUrlBuilder(conf.getUid(), conf.getSecretKey());
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // Only userType goes into the URL query; the order fields travel in formParams.
        params.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));
        List<BasicNameValuePair> formParams = new ArrayList<BasicNameValuePair>();
        formParams.add(new BasicNameValuePair("actionType", "submit"));
        formParams.add(new BasicNameValuePair("deliveryTime", deliveryTime));
        formParams.add(new BasicNameValuePair("contact", contact));
        formParams.add(new BasicNameValuePair("tel", phone));
        formParams.add(new BasicNameValuePair("delivery_province_id", provinceId));
        formParams.add(new BasicNameValuePair("delivery_city_id", cityId));
        formParams.add(new BasicNameValuePair("delivery_area_id", areaId));
        formParams.add(new BasicNameValuePair("address", address));
        formParams.add(new BasicNameValuePair("remark", mRemark));
        formParams.add(new BasicNameValuePair("uid", PrefUtils.getString(context, PrefKeys.UID, "")));
        formParams.add(new BasicNameValuePair("channelId", PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "")));
        formParams.add(new BasicNameValuePair("isPayType", payTypeCode));
        formParams.add(new BasicNameValuePair("pay_type_item_id", payItemId));
        // joinQuery merges the form fields into one string, which is sent as its UTF-8 Base64 in a
        // single "payload" part; the same fields are also given to buildPutUrl.
        String substring = urlBuilder.joinQuery(formParams);
        List<FormPart> formParts = new ArrayList<FormPart>();
        try {
            // Base64.DEFAULT wraps its output with line breaks, so the payload may contain
            // newlines.
            formParts.add(new FormPart("payload", Base64.encodeToString(substring.getBytes("UTF-8"), Base64.DEFAULT)));
            Log.d("Rest", "payload==" + substring);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = urlBuilder.buildPutUrl("C_Order", orderId, params, formParams);
        OkHttpUtils.put(url, new CheckoutCallback(this), formParts);
    }

    public void selectItem(UPayType.Items payItem) {
        payItemId = payItem.id + "";
        view.showOfflinePayItem(payItem);
    }

    public void selectDataItem(String s) {
        List<String> list = dataList;
        view.showDeliveryTimePicker(list, s);

    }

    public void refreshView() {
        view.openGoodsList();
    }

    /**
     * payTypeCode is updated even when the same type is chosen again, but a repeat returns early
     * without reselecting. An empty item list clears payItemId and still records the type, so a
     * later call with the same code returns early. Code 1 selects by index, code 0 picks an
     * offline item, code 2 picks a balance item, and any other code shows unavailable.
     */
    public void setPayTypes(int payTypeCode, List<UPayType.Items> items) {
        this.payTypeCode = payTypeCode + "";
        if (this.payType == payTypeCode) return;
        this.payType = payTypeCode;
        if (items.size() == 0) {
            payItemId = "";
            view.showPayTypeUnavailable();
            return;
        }
        payItems = items;
        if (payTypeCode == 1) {
            int i = 0;
            for (int j = 0; j < items.size(); j++) {
                // The last checked item wins: with items 1 and 3 checked, index 3 is selected;
                // with none checked, index 0 is.
                if (items.get(j).getIsChecked()) i = j;
            }
            selectPayItemAt(i, items);
            payId = items.get(i).id;
        } else if (payTypeCode == 0) {
            // first checked item, else the first item
            UPayType.Items item = null;
            for (UPayType.Items payItem : items) {
                if (payItem.getIsChecked()) {
                    item = payItem;
                    break;
                }
                item = items.get(0);
            }
            selectItem(item);
            payId = item.id;
        } else if (payTypeCode == 2) {
            // first checked item, else the first item
            UPayType.Items item = null;
            for (UPayType.Items payItem : items) {
                if (payItem.getIsChecked()) {
                    item = payItem;
                    break;
                }
                item = items.get(0);
            }
            selectPayItemByPayId(item);
            // Code 2 keys the selection on pay_id rather than id, matching selectPayItemByPayId.
            payId = item.pay_id;
        } else {
            view.showPayTypeUnavailable();
        }
        // Also runs for an unknown code, passing the previous payId, which is 0 before any
        // selection.
        view.setSelectedPayItemId(payId);
    }

    /**
     * The caller's list must contain position; the id stored here is what submitOrder later sends.
     */
    public void selectPayItemAt(int position, List<UPayType.Items> mPayItems) {
        payItemId = mPayItems.get(position).id + "";
        // The item chosen is the one the payment names later.
        view.setSelectedPayItemId(mPayItems.get(position).id);
        view.showOnlinePayItems(mPayItems, position);
    }

    /**
     * A balance item is identified by its pay_id, which becomes payItemId.
     */
    public void selectPayItemByPayId(UPayType.Items mPayItem) {
        payItemId = mPayItem.pay_id + "";
        view.showBalancePayItem(mPayItem);
    }

    /**
     * Returns null until loadOrderDetails has run.
     */
    public String getOrderId() {
        return orderId;
    }
}
