/*
 * Passes the order creation reply to ProductDetailPresenter.handleOrderDetails after hiding the
 * loading message; a failure also hides it and shows the exception's toString text.
 */
package com.garradex.presenter;

import android.util.Log;

import com.garradex.util.ResponseCallback;

class ShopCartCallback extends ResponseCallback<String> {
  final ProductDetailPresenter presenter;

  ShopCartCallback(ProductDetailPresenter p) {
    presenter = p;
  }

  @Override public void onFailure(Exception e) {
    presenter.view.hideLoading();
    presenter.view.showMessage(e.toString());
  }

  @Override public void onSuccess(String m) {
    presenter.view.hideLoading();
    Log.w("rrcc", "shopcart>>>>>" + m);
    presenter.handleOrderDetails(m);
  }
}
