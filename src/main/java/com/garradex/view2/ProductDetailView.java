package com.garradex.view2;

import com.garradex.bean.UProduct.Product;
import com.garradex.bean.UProduct.activityInfo;
import com.garradex.bean.UProduct.skuInfo;

import java.util.List;

/**
 * Extends BaseView, so implementers also supply loading, empty, toast and message display
 * alongside these product sections.
 */
public interface ProductDetailView extends BaseView {

    void showProduct(Product product);
    void showSkuPrompt(skuInfo skuInfo);
    void showActivities(List<activityInfo> activityInfos);
    void addToCart(Product product);
    void showImages(List<String> attachmentsPaths);
    void setFavorite(boolean isFavorite);
    void buyNow(Product product);
    void showAttributeDialog(Product product);
    void showDetailPage(String url);
    void showSkuSelector(Product product);
    /**
     * showLoadingMessage and showError take plain strings and sit beside the inherited showToast
     * and showMessage, so implementers must provide all four.
     */
    void showLoadingMessage(String msg);
    /** The order of buy now was created and stored in UBean.mOrderDetailsData. */
    void onOrderCreated();
    void showError(String errMsg);
}
