/*
 * Loads a product's detail, tracks whether it is a favorite, toggles that flag on the server and
 * creates an order for a chosen SKU. Each request is signed with the app uid and secret and
 * handled by its own callback: ProductDetailCallback calls handleProductDetail, CollectCallback
 * updates collected, and ShopCartCallback calls handleOrderDetails. handleProductDetail stores the
 * product in the model, and the public show methods then forward that stored product to the view.
 * Write requests send their arguments as a Base64 "payload" form part.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.garradex.bean.UBean;
import com.garradex.bean.UOrderDetails;
import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;
import com.garradex.http.RestUrlBuilder;
import com.garradex.model.UProductDetailsModel;
import com.garradex.util.ApiResponse;
import com.garradex.util.FormPart;
import com.garradex.util.OkHttpUtils;
import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.view2.ProductDetailView;
import com.garradex.view2.ProductView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ProductDetailPresenter {
  ProductDetailView view;
  /**
   * Set from the loaded product's collection status, read by sendCollectRequest to pick add or
   * remove, and flipped by CollectCallback after a successful change.
   */
  boolean collected;
  private ProductView model;

  public ProductDetailPresenter(ProductDetailView v) {
    view = v;
    model = new UProductDetailsModel();
  }

  /**
   * On success, stores the parsed order in the static UBean.mOrderDetailsData before calling
   * onOrderCreated, so the next screen can read it from there.
   */
  final void handleOrderDetails(String string) {
    ApiResponse apiResponse = new ApiResponse();
    apiResponse.parse(string);
    if (apiResponse.getSuccess() != 1) {
      view.showError(apiResponse.getErrorMsg());
    } else {
      String m = apiResponse.getCallInfo();
      // An empty call info with success 1 does nothing, so the loading message is the only
      // feedback, and ShopCartCallback has already hidden it.
      if ("".equals(m)) {

      } else {
        Gson gson = new Gson();
        UOrderDetails mOrderDetailsData = null;
        try {
          // A parse exception is swallowed and ends up in the null check below with the same error
          // as an empty result.
          mOrderDetailsData = gson.fromJson(m, UOrderDetails.class);
        } catch (Exception e) {
        }
        if (mOrderDetailsData == null) {
          view.showError("创建订单失败");
          return;
        }
        UBean.mOrderDetailsData = mOrderDetailsData;
        view.onOrderCreated();
      }
    }
  }

  void handleProductDetail(Context context, String string) {
    ApiResponse apiResponse = new ApiResponse();
    apiResponse.parse(string);
    // Nothing is shown unless checkLogin returns true for this reply.
    if (apiResponse.checkLogin(context)) {
      if (apiResponse.getSuccess() != 1) {
        view.showMessage(apiResponse.getErrorMsg());
      } else {
        String m = apiResponse.getCallInfo();
        if ("".equals(m)) {
          view.showMessage("获取产品详情失败");
        } else {
          Gson gson = new Gson();
          UProduct.Product product = null;
          try {
            product = gson.fromJson(m, UProduct.Product.class);
          } catch (Exception e) {
          }
          if (product == null) {
            view.showMessage("获取产品详情失败");
          } else {
            model.setProduct(product);
            // The standard check index is reset to "-1" each time the product loads, before the
            // view sees it.
            product.setStandardCheckIndex("-1");
            view.showProduct(product);
            UProduct.skuInfo skuInfo = null;
            // Only the first sku_info entry is shown as a prompt.
            if (product.getSku_info().size()>0) {
              skuInfo = (UProduct.skuInfo) product.getSku_info().get(0);
            }
            if (skuInfo != null) {
              view.showSkuPrompt(skuInfo);
            }
            List<UProduct.activityInfo> activityInfoList = product.getActivity_info();
            //有活动显示活动
            if (activityInfoList.size()>0) {
              view.showActivities(activityInfoList);
            }
            List<String> info = product.getScroller_imgs();
            // An empty image list gets one fixed entry added, so showImages always receives at
            // least one item.
            if (info.size() == 0){
                info.add("2130837658");
            }
            view.showImages(info);
            view.showDetailPage(product.getRich_text_url());
            // Any non-zero collection status counts as a favorite.
            collected = product.getCollection_status() != 0;
            view.setFavorite(collected);
          }
        }
      }
    }
  }

  /**
   * Builds a signed GET for "C_Product" with the product id as the second argument and the stored
   * user type, enterprise and channel ids.
   */
  private void requestProductDetail(String productId, Context context  ) {
    RestUrlBuilder restUrlBuilder = new RestUrlBuilder(AppConfig.getInstance().getUid(),
        AppConfig.getInstance().getSecretKey());
    ArrayList<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
    param.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.userType, "")));
    param.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(context, PrefKeys.enterpriseId, "")));
    param.add(new BasicNameValuePair("channelId", PrefUtils.getString(context, PrefKeys.channelId, "")));
      
    String urlRequest = restUrlBuilder.buildGetUrl("C_Product", productId,  param);

        Log.w("Rest", "C_Product>>>url>>>"+urlRequest);
    OkHttpUtils.get(urlRequest, new ProductDetailCallback(this, context));
  }

  /**
   * 添加或取消收藏
   */
  private void sendCollectRequest(Context context, String mProductId) {
    int type;
    String remind;
    // Sends type 1 to add when the product is not a favorite and 0 to remove it; the local flag
    // changes only in CollectCallback.
    if (!collected) {
      type = 1;
      remind = "收藏中，请稍等...";
    } else {
      type = 0;
      remind = "取消中，请稍等...";
    }
    view.showLoadingMessage(remind);

    ArrayList<BasicNameValuePair> headers = new ArrayList<BasicNameValuePair>();
    ArrayList<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();

    RestUrlBuilder restUrlBuilder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());

    headers.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.userType, "")));

    param.add(new BasicNameValuePair("product_id", mProductId));
    param.add(new BasicNameValuePair("channel_id", PrefUtils.getString(context, PrefKeys.channelId, "")));
    param.add(new BasicNameValuePair("enterprise_id", PrefUtils.getString(context, PrefKeys.enterpriseId, "")));
    param.add(new BasicNameValuePair("type", String.valueOf(type)));

    // The query string is sent twice: once as the Base64 payload form part and once through
    // buildPutUrl.
    String addEcodestr = restUrlBuilder.joinQuery(param);
    List<FormPart> formParts = new ArrayList<FormPart>();


    try {

      // Java guarantees UTF-8 support, so this catch does not run in practice and the payload part
      // is always added.
      formParts.add(new FormPart("payload", Base64.encodeToString(addEcodestr.getBytes("UTF-8"), Base64.DEFAULT)));

    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    String urlRequest=restUrlBuilder.buildPutUrl("C_Collection","",headers,param);
    OkHttpUtils.put(urlRequest, new CollectCallback(this), formParts);
  }

  /**
   * 创建订单
   */
  private void createOrder(String mOrderList, Context context) {
    // The order list travels in the POST payload and the URL, while user type and uid go as header
    // pairs.
    view.showLoadingMessage("正在创建订单...");
    ArrayList<BasicNameValuePair> headers = new ArrayList<BasicNameValuePair>();
    ArrayList<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
    RestUrlBuilder restUrlBuilder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());

    headers.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.userType, "")));
    headers.add(new BasicNameValuePair("uid", PrefUtils.getString(context, PrefKeys.uid, "")));

    param.add(new BasicNameValuePair("orderList", mOrderList));
    param.add(new BasicNameValuePair("type", ""));

    String payloadArgPostStr = restUrlBuilder.joinQuery(param);
    List<FormPart> formParts = new ArrayList<FormPart>();
    try {
      formParts.add(new FormPart("payload", Base64.encodeToString(payloadArgPostStr.getBytes("UTF-8"), Base64.DEFAULT)));

    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    String urlRequest = restUrlBuilder.buildRequestUrl("C_Order", "", headers, param);

    Log.d("rrcc", "结算==" + urlRequest + "===" + param);

    // ShopCartCallback hides the loading message on success and on failure, then hands the body to
    // handleOrderDetails.
    OkHttpUtils.post(urlRequest, new ShopCartCallback(this), formParts);
  }

  /**
   * Like showStock, showServiceInfo and showProductImages, this passes the product stored by
   * handleProductDetail, so it needs a detail load first.
   */
  public void showProduct() {
    view.addToCart(model.getProduct());
  }

  public void toggleCollection(Context context, String productId) {
    sendCollectRequest(context, productId);
  }

  public void createSkuOrder(UProduct.Product product, UProductStandard standard, UProductAttributeList.SkuPath skupath, int mNumInt, Context context) {
    String mProductId = product.getId() + "";
    String mNum = mNumInt + "";
    String channelId = PrefUtils.getString(context, PrefKeys.channelId, "");
    String enterpriseId = PrefUtils.getString(context, PrefKeys.enterpriseId, "");
    String skuId = skupath.sku_id + "";
    String standardId = standard.id + "";
    // Joins the fields with semicolons and adds a trailing comma. For example, product 12, count
    // 2, channel "3", enterprise "4", sku 5 and standard 6 give "12;2;3;4;5;6,".
    String mOrderList = mProductId + ";"
        + mNum + ";"
        + channelId + ";"
        + enterpriseId + ";"
        + skuId + ";"
        + standardId + ",";
    // Strips the trailing comma, leaving a single-entry list such as "12;2;3;4;5;6".
    mOrderList = mOrderList.substring(0, mOrderList.length() - 1);
    createOrder(mOrderList, context);
  }

  public void loadProductDetail(String productId, Context context) {
    view.showToast("加载中...");
    requestProductDetail(productId, context);
  }

  public void showStock() {
    view.showSkuSelector(model.getProduct());
  }

  public void showServiceInfo() {
    view.buyNow(model.getProduct());
  }

  public void showProductImages() {
    view.showAttributeDialog(model.getProduct());
  }
}
