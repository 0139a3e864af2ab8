/*
 * Handles the reply to a favorite add or remove request: it parses the reply, flips the
 * presenter's favorite flag on success and shows a result message.
 */
package com.garradex.presenter;

import com.garradex.util.ApiResponse;
import com.garradex.util.ResponseCallback;

class CollectCallback extends ResponseCallback<String> {
  final ProductDetailPresenter presenter;

  CollectCallback(ProductDetailPresenter p) {
    presenter = p;
  }

  @Override
  public void onFailure(Exception e) {
    presenter.view.showMessage(e.getMessage());
  }
  @Override
  public void onSuccess(String m) {
    presenter.view.hideLoading();
    ApiResponse apiResponse = new ApiResponse();
    apiResponse.parse(m);
    String remind;
    if (apiResponse.getSuccess() != 1) {
      remind = "收藏失败。";
    } else {
      // The flag flips only after the server reports success 1, so the next add-or-remove choice
      // is based on the last confirmed state.
      presenter.collected = !presenter.collected;
      presenter.view.setFavorite(presenter.collected);
      remind = presenter.collected ? "收藏成功。" : "取消成功。";
    }
    presenter.view.showMessage(remind);
  }
}
