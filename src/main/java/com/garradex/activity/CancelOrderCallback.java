/*
 * Handles the server reply to an order cancellation on the customer detail screen. It parses the
 * reply into an ApiResponse and, when the success flag is 1, reloads the customer using the
 * account of the detail already shown.
 */
package com.garradex.activity;

import com.garradex.util.ApiResponse;
import com.garradex.util.LogUtil;
import com.garradex.util.ResponseCallback;

class CancelOrderCallback  extends ResponseCallback<String>{

    final BCustomerDetailActivity activity;

    CancelOrderCallback(BCustomerDetailActivity customerDetailActivity){
        activity = customerDetailActivity;
    }

    @Override
    public void onSuccess(String response) {

        LogUtil.d("rrcc", ">>>>--cancelOrder--response=" + response);

        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parse(response);

        // reload the customer once its state was changed
        if (apiResponse.getSuccess() == 1) {

            activity.loadCustomer(activity.customerDetail.getAccount());

        }
    }

    @Override
    public void onFailure(Exception error) {


    }
}
