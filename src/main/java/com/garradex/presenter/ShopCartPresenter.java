/*
 * Shows the shared ProductCart singleton in a ShopCartView and turns the selected entries into an
 * order. Entries are read by index through getProduct, getStandard and getSkuPath. The mutating
 * methods change the cart and redraw it through refreshCart. deleteOrCheckout either removes the
 * selected entries or sends them through submitCart and postOrderList as a POST to "C_Order".
 * CartCallback passes the reply to handleSubmitResult, which stores the order details in
 * UBean.mOrderDetailsData for OrderCheckoutPresenter. Selection is set with setSelect on the
 * product objects returned by getProduct and read back the same way.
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
import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.FormPart;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ProductCart;
import com.garradex.view2.ShopCartView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ShopCartPresenter {

    /**
     * A process-wide instance, so every presenter using it sees the same contents.
     */
    private ProductCart cart = ProductCart.getInstance();

    /**
     * Package-private for CartCallback; submitCart and CartCallback check it for null, while the
     * other methods assume it is set.
     */
    ShopCartView view;

    public ShopCartPresenter(ShopCartView view) {
        this.view = view;
    }

    /**
     * 结算当前选中的商品--提交当前购物车选中商品
     */
    private void submitCart(Context context) {
        if (view!=null)view.showToast("正在创建订单...");
        String orderList = "";
        // Each selected entry appends
        // "productId;quantity;channelId;enterpriseId;skuId;standardId,", for example product 12,
        // quantity 3, channel "5", enterprise "9", sku 40, standard 7 gives "12;3;5;9;40;7,".
        for (int i = 0; i < cart.size(); i++) {
            UProduct.Product product = cart.getProduct(i);
            UProductAttributeList.SkuPath skupath = cart.getSkuPath(i);
            if (product.getSelect()) {
                String productId = product.getId() + "";
                String quantity = cart.getSelectedSkuQuantity(skupath) + "";
                String channelId = PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "");
                String enterpriseId = PrefUtils.getString(context, PrefKeys.ENTERPRISE_ID, "");
                String sku_id = skupath.sku_id + "";
                String standardId = cart.getStandard(i).id + "";
                orderList += productId + ";" + quantity + ";" + channelId + ";" + enterpriseId + ";" + sku_id + ";" + standardId + ",";
                Log.d("rrcc", "UShopCartPr==" + orderList);
            }
        }
        // Drops the trailing comma; at least one selected entry is required, because with none
        // substring(0, -1) throws.
        postOrderList(orderList.substring(0, orderList.length() - 1), context);
    }

    /**
     * 跳转到结算界面
     */
    void handleSubmitResult(Context context, String response) {
        // Returns quietly if checkLogin fails or the payload is empty; a failed API flag shows the
        // server error and a parse failure shows the create-order failure message.
        ApiResponse resp = new ApiResponse();
        resp.parse(response);
        if (!resp.checkLogin(context)) {
            return;
        }

        if (resp.getSuccess() != 1) {
            view.showMessage(resp.getErrorMsg());
            return;
        }

        String rawData = resp.getCallInfo();
        if ("".equals(rawData)) {
            return;
        }

        Gson gson = new Gson();
        UOrderDetails data = null;
        try {
            data = gson.fromJson(rawData, UOrderDetails.class);
        } catch (Exception e) {
            // a parse failure leaves the order details null
        }
        if (data == null) {
            view.showMessage("创建订单失败");
            return;
        }

        // Must be stored before showOrderConfirm, because the confirmation screen reads it in
        // loadOrderDetails.
        UBean.mOrderDetailsData = data;
        view.showOrderConfirm();
    }


    /**
     * 提交购物车信息
     */
    private void postOrderList(String orderList, Context context) {
        // userType and uid go into the query; orderList and an empty type go into the form and are
        // sent as one Base64 "payload" part to "C_Order" with an empty id.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        List<BasicNameValuePair> formParams = new ArrayList<BasicNameValuePair>();
        AppConfig conf = AppConfig.getInstance();
        RestUrlBuilder urlBuilder = new RestUrlBuilder(conf.getUid(), conf.getSecretKey());
        params.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));
        params.add(new BasicNameValuePair("uid", PrefUtils.getString(context, PrefKeys.UID, "")));
        formParams.add(new BasicNameValuePair("orderList", orderList));
        formParams.add(new BasicNameValuePair("type", ""));
        String substring = urlBuilder.joinQuery(formParams);
        List<FormPart> formParts = new ArrayList<FormPart>();
        try {
            formParts.add(new FormPart("payload", Base64.encodeToString(substring.getBytes("UTF-8"), Base64.DEFAULT)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = urlBuilder.buildRequestUrl("C_Order", "", params, formParams);
        Log.d("rrcc", "结算==" + url + "===" + formParams);
        OkHttpUtils.post(url, new CartCallback(this, context), formParts);
    }

    /**
     * The three lists are filled in the same cart order, so index i in each of them refers to the
     * same cart entry. An empty cart shows the empty state and does not update the total. A fresh
     * load (showSkuData) leaves edit mode; a change redraws through updateSkuData, which keeps it.
     */
    public void refreshCart(boolean fresh) {
        // The cart amount is updated even when the cart is empty.
        UBean.updateShopCartAmount();
        if (cart.size() == 0) {
            view.showEmptyCart();
        } else {
            List<UProduct.Product> data = new ArrayList<>();
            List<UProductStandard> standardList = new ArrayList<UProductStandard>();
            List<UProductAttributeList.SkuPath> mSkuQuantityList = new ArrayList<UProductAttributeList.SkuPath>();
            for (int i = 0; i < cart.size(); i++) {
                data.add(cart.getProduct(i));
                standardList.add(cart.getStandard(i));
                mSkuQuantityList.add(cart.getSkuPath(i));
            }

            if (fresh) {
                view.showSkuData(data, standardList, mSkuQuantityList);
            } else {
                view.updateSkuData(data, standardList, mSkuQuantityList);
            }
            view.showTotal(cart.formatTotal() + "");
        }
    }

    /**
     * 全选
     */
    public void selectAll() {
        // get number of items in cart
        if (cart.size() == 0) {
            view.showEmptyCart();
        } else {
            // build object to display
            List<UProduct.Product> data = new ArrayList<>();
            List<UProductStandard> standardList = new ArrayList<UProductStandard>();
            List<UProductAttributeList.SkuPath> mSkuQuantityList = new ArrayList<UProductAttributeList.SkuPath>();
            for (int i = 0; i < cart.size(); i++) {
                UProduct.Product item = cart.getProduct(i);
                item.setSelect(true);
                data.add(item);
                standardList.add(cart.getStandard(i));
                mSkuQuantityList.add(cart.getSkuPath(i));
            }

            view.updateSkuData(data, standardList, mSkuQuantityList);
            view.showTotal(cart.formatTotal() + "");
            updateCheckoutState();
        }
    }

    /* methods that operate cart sku */

    public void addItem(UProduct.Product product, UProductStandard standard, UProductAttributeList.SkuPath skuPath) {
        // Changes go through refreshCart(false), so a redraw does not leave edit mode.
        cart.addSku(product, standard, skuPath);
        refreshCart(false);
    }

    public void updateItem(UProduct.Product product, UProductStandard standard, UProductAttributeList.SkuPath mSkuPath, int amount) {
        cart.setQuantity(product, standard, mSkuPath, amount);
        refreshCart(false);
    }

    public void updateSku(UProductAttributeList.SkuPath sku) {
        // Lowers that SKU's quantity in the cart and redraws.
        cart.decrement(sku);
        refreshCart(false);
    }

    /**
     * Updates only the product list; callers show the total themselves.
     */
    public void setAllSelected(boolean isCheck) {
        // get number of items in cart
        if (cart.size() == 0) {
            view.showEmptyCart();
        } else {
            // build object to display
            List<UProduct.Product> data = new ArrayList<>();
            for (int i = 0; i < cart.size(); i++) {
                UProduct.Product item = cart.getProduct(i);
                item.setSelect(isCheck);
                data.add(item);
            }
            view.showProducts(data);
        }
    }

    /**
     * isCheck true means delete mode and false means checkout; both act only when at least one
     * product is selected.
     */
    public void deleteOrCheckout(boolean isCheck, Context context) {
        if (isCheck) {
            boolean hasselected = false;
            for (int i = 0; i < cart.size(); i++) {
                if (cart.getProduct(i).getSelect()) {
                    hasselected = true;
                    break;
                }
            }
            if (hasselected) {
                //remove selected items
                cart.removeSelected();
                // refresh() reloads the view and leaves edit mode; then the remaining entries are
                // all marked selected and the new total is shown.
                refresh();
                //select the remaining items
                setAllSelected(true);
                view.showTotal(cart.formatTotal() + "");
            } else {
                view.showMessage("您没有选中要删除的商品！！！");
            }
        } else {
            boolean hasselected = false;
            for (int i = 0; i < cart.size(); i++) {
                if (cart.getProduct(i).getSelect()) {
                    hasselected = true;
                    break;
                }
            }
            if (hasselected) {
                submitCart(context);
            } else {
                view.showMessage("至少选择一个商品结算！！！");
            }
        }
    }

    public void refresh() {
        refreshCart(true);
    }

    public void removeSku(UProductAttributeList.SkuPath sku) {
        cart.removeSku(sku);
        ProductCart.insertIndex = -1;
        refreshCart(false);
    }

    public void setEditMode(boolean isEdit) {
        if (isEdit) {
            view.showDeleteMode();
        } else {
            view.hideDeleteMode();
        }
    }

    /**
     * After clearing, refresh() leads to the empty-cart view.
     */
    public void clearCart() {
        cart.clear();
        refresh();
    }

    /**
     * With an empty cart the loop does nothing and select-all shows as checked; with entries A
     * selected and B not, it shows unchecked.
     */
    public void updateCheckoutState() {
        view.showTotal(cart.formatTotal() + "");
        // select-all state: checked only when no item is unselected
        for (int i = 0; i < cart.size(); i++) {
            if (!cart.getProduct(i).getSelect()) {
                view.showAllSelected(false);
                return;
            }
        }
        view.showAllSelected(true);

    }

}
