/*
 * Receives the category-list reply for ProductPresenter and passes the raw body to
 * onCategoriesLoaded only when its JSON carries a Success value of "1".
 */
package com.garradex.presenter;

import android.content.Context;

import com.garradex.util.ResponseCallback;
import com.garradex.app.PrefKeys;

import org.json.JSONObject;

class CategoryCallback extends ResponseCallback<String> {

    final ProductPresenter presenter;
    private final Context context;

    CategoryCallback(ProductPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }


    @Override
    public void onFailure(Exception e) {
        presenter.view.showMessage(e.getMessage());
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.showLoading();
        if (response.equals("")) {
            presenter.view.showEmpty();
        } else {

            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject != null) {
                    if (jsonObject.has("Success")) {
                        // A missing key, any other value or malformed JSON leaves the presenter
                        // untouched, since parse errors are caught and ignored.
                        if (jsonObject.getString("Success").equals("1")) {
                            presenter.onCategoriesLoaded(response, context);
                        }
                    }
                }
            } catch (Exception e) {

            }
            // Stored in whole seconds, e.g. 12345678 ms becomes "12345"; set for every non-empty
            // body, successful or not.
            PrefKeys.lastRequestTime = String.valueOf(System.currentTimeMillis() / 1000);
        }
    }
}
