/*
 * Handles the customer-list response by reading its JSON "Success" code and either handing the raw
 * body to CustomerPresenter.onCustomersLoaded or updating the static loading, paging and session
 * flags held on PrefKeys.
 */
package com.garradex.presenter;

import com.garradex.app.PrefKeys;
import com.garradex.util.LogUtil;
import com.garradex.util.ResponseCallback;

import org.json.JSONObject;

class CustomerListCallback extends ResponseCallback<String> {

	final CustomerPresenter presenter;

	CustomerListCallback(CustomerPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFailure(Exception exception) {
		PrefKeys.isLoadingCustomers = false;
		PrefKeys.isRefreshingCustomers = false;
		LogUtil.d("rrcc", ">>>>--BCustomerFragment--onFailure");
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// Success "1" with a CallInfo of "[]" means there are no more pages; only
			// isLoadingCustomers is cleared on that path.
			if (json != null && json.has("Success")
					&& json.getString("Success").equals("1")) {
				if (json.has("CallInfo")
						&& json.getString("CallInfo").equals("[]")) {
					PrefKeys.noMoreCustomers = true;
					PrefKeys.isLoadingCustomers = false;
				} else {
					presenter.onCustomersLoaded(result);

				}
			} else if (json != null && json.has("Success")
					&& json.getString("Success").equals("-1")
					&& json.getString("ErrorCode").equals("2002")) {
				// Success "-1" with ErrorCode "2002" marks the session invalid; if ErrorCode is
				// absent, getString throws and the catch block runs.
				PrefKeys.isSessionValid = false;
				PrefKeys.isLoadingCustomers = false;
				PrefKeys.isRefreshingCustomers = false;
			} else {
				PrefKeys.isLoadingCustomers = false;
				PrefKeys.isRefreshingCustomers = false;
			}
		} catch (Exception e) {
			// Malformed JSON or a missing key lands here, shows the exception message and clears
			// both loading flags.
			presenter.view.showMessage(e.getMessage());
			PrefKeys.isLoadingCustomers = false;
			PrefKeys.isRefreshingCustomers = false;
		}
	}
}
