package com.garradex.presenter;

import android.content.Context;

import com.garradex.util.ResponseCallback;

/**
 * Holds the context because handleProductDetail passes it to checkLogin. An empty body shows the
 * empty view instead.
 */
class ProductDetailCallback extends ResponseCallback<String>{
   final ProductDetailPresenter presenter;
    private final Context context;

    ProductDetailCallback(ProductDetailPresenter p,Context context) {
		    presenter = p;
		    this.context = context;
  }

  @Override
    public void onFailure(Exception e) {
    presenter.view.showMessage(e.getMessage());
  }

  @Override  
  public void onSuccess(String m) {
    presenter.view.hideLoading();
    if (m.equals("")) {
      presenter.view.showEmpty();
    }else {
        presenter.handleProductDetail(context,m);
    }
  }
}
