/*
 * Shows one product's detail page. onCreate reads the "ProductId" intent extra and asks
 * ProductDetailPresenter to load that product. The presenter then fills the screen through the
 * ProductDetailView callbacks implemented here: product fields, promotions, images, SKU selector,
 * detail web page and favourite state. Clicks go back to the presenter, which picks the next
 * callback. Cart and buy-now actions go through the SkuSelector built by showSkuSelector, so that
 * callback has to run before addToCart or buyNow. The price view sits in a static field so the
 * static setPriceText can reach it, and onDestroy releases it.
 */
package com.garradex.activity;

import static com.garradex.util.ViewHolderUtil.findView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.bean.UAdvertise;
import com.garradex.bean.UProduct;
import com.garradex.app.NoticeManager;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.presenter.ProductDetailPresenter;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.AppCleaner;
import com.garradex.util.DetailsAutoSwitchPicHolder;
import com.garradex.util.ProductAttributeDialog;
import com.garradex.util.ProductCart;
import com.garradex.util.SkuSelector;
import com.garradex.view2.ProductDetailView;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

public class UProductDetailsActivity extends BaseActivity implements View.OnClickListener,ProductDetailView {
    private TextView weightText;
    private TextView nameText;
    private LinearLayout attributeLayout;
    private LinearLayout salesLayout;
    private LinearLayout salesListParent;
    TextView attributeText;
    private ImageView collectionIcon;
    private TextView collectionText;
    private LinearLayout contentLayout;
    private LinearLayout bottomLayout;
    private TextView salesVolumeText;
    /**
     * Static so setPriceText can update it without an instance; it refers to the view of whichever
     * detail activity last ran bindViews, until onDestroy clears it.
     */
    private static TextView priceText;
    private TextView oldPriceText;
    private LinearLayout remarkLayout;
    private TextView remarkText;
    ImageView shopcartIcon;
    private WebView detailWebView;

    Context context;
    ProductDetailPresenter presenter;

    private String productId;
    /**
     * Stays null until showSkuSelector creates it; addToCart and buyNow dereference it, so they
     * depend on that callback having run first.
     */
    SkuSelector attributeSelector;

    private FrameLayout picContainer;
    private DetailsAutoSwitchPicHolder picHolder;

    private View rootView;


    /**
     * Looks up every view in the inflated layout and points the clickable ones at onClick. It runs
     * in onCreate before the load request, because the presenter callbacks write straight into
     * these fields.
     */
    private void bindViews(View rootView){
        contentLayout=findView(rootView,R.id.content_layout);
        bottomLayout=findView(rootView,R.id.bottom_layout);
        nameText=findView(rootView,R.id.name_text);
        weightText=findView(rootView,R.id.weight_text);
        salesVolumeText=findView(rootView,R.id.sales_valume);
        priceText=findView(rootView,R.id.price_text);
        oldPriceText=findView(rootView,R.id.tv_old_price);
        salesLayout=findView(rootView,R.id.sales_layout);
        salesListParent=findView(rootView,R.id.saleslist_parent);
        attributeText=findView(rootView,R.id.attribute_text);
        attributeText.setOnClickListener(this);
        remarkLayout = findView(rootView, R.id.ll_remark);
        remarkText = findView(rootView, R.id.tv_remark);
        detailWebView=findView(rootView,R.id.wb_detail);
        findView(rootView,R.id.left_back).setOnClickListener(this);
        TextView buyNowBtn=findView(rootView,R.id.buynow_btn);
        buyNowBtn.setOnClickListener(this);
        LinearLayout addShopcartBtn=findView(rootView,R.id.add_shopcart_btn);
        addShopcartBtn.setOnClickListener(this);
        shopcartIcon = findView(rootView, R.id.iv_shopcart);
        LinearLayout llCollection=findView(rootView,R.id.cll_collection);
        llCollection.setOnClickListener(this);
        collectionIcon = findView(rootView, R.id.iv_collection);
        collectionText = findView(rootView, R.id.tv_collection);
        attributeLayout = findView(rootView, R.id.ll_attribute);
    }

    /**
     * Called from showImages. Each call creates a new holder and adds its content view to the
     * container, so the pager shown is the one from the latest call.
     */
    private void setupAutoPlayPic(){
        picContainer = findView(rootView, R.id.auto_play_pic_container);
        picHolder = new DetailsAutoSwitchPicHolder(context);
       View adContainerView=picHolder.getContentView();
        picContainer.addView(adContainerView);
    }

    /**
     * With LOAD_CACHE_ELSE_NETWORK, cached content is used when present even if it is stale, and
     * the network is used only on a miss. Wide viewport together with overview mode scales the
     * page to fit the view width.
     */
    private void configureWebView(){
        detailWebView.requestFocus();
        detailWebView.getSettings().setSupportZoom(false);
        detailWebView.getSettings().setBuiltInZoomControls(false);
        detailWebView.getSettings().setJavaScriptEnabled(true);
        detailWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        detailWebView.getSettings().setUseWideViewPort(true);
        detailWebView.getSettings().setLoadWithOverviewMode(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because setupAutoPlayPic and onDestroy look up views in it after
        // onCreate returns.
        rootView = View.inflate(this, R.layout.activity_uproduct_details, null);
        setContentView(rootView);
        context = this;
        bindViews(rootView);
        // Null when the extra is absent; the value is passed unchanged to the presenter and later
        // to toggleCollection.
        productId = getIntent().getStringExtra("ProductId");
        presenter = new ProductDetailPresenter(this);
        presenter.loadProductDetail(productId, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the settings are applied again each time the activity becomes
        // visible. They take effect for loads that come after.
        configureWebView();
    }


    @Override
    public void onClick(View view) {
        // Each control maps to exactly one presenter method. The presenter, not this switch,
        // decides which view callback follows.
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.attribute_text:
                presenter.showProductImages();
                break;
            case R.id.cll_collection:
                presenter.toggleCollection(context, productId);
                break;
            case R.id.add_shopcart_btn:
                presenter.showProduct();
                break;
            case R.id.buynow_btn:
                presenter.showServiceInfo();
                break;
        }

    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onOrderCreated() {
        Intent i = new Intent(context, USubmitOrderActivity.class);
        startActivity(i);
    }

    /**
     * Wipes the session: login flag, auto-login, saved password, cart, notices and every stored
     * user field. It then opens LoginActivity and finishes this activity so Back does not return
     * to it.
     */
    private void logout() {
        Intent i = new Intent(context, LoginActivity.class);
        PrefKeys.isLoggedIn = false;
        PrefUtils.putBoolean(context, PrefKeys.KEY_AUTO_LOGIN,false);
        PrefUtils.putString(context, PrefKeys.KEY_PASSWORD, "");
        ProductCart.getInstance().clear();
        NoticeManager.getInstance().clear();
        AppCleaner.clean();

        PrefUtils.putString(context, PrefKeys.KEY_USER_NAME, "");
        PrefUtils.putString(context, PrefKeys.KEY_TOKEN, "");
        PrefUtils.putString(context, PrefKeys.KEY_USER_TYPE, "");
        PrefUtils.putString(context, PrefKeys.KEY_UID, "");
        PrefUtils.putString(context, PrefKeys.KEY_ENTERPRISE_ID, "");
        PrefUtils.putString(context, PrefKeys.KEY_PHONE, "");
        PrefUtils.putString(context, PrefKeys.KEY_ADDRESS, "");
        PrefUtils.putString(context, PrefKeys.KEY_CONTACT, "");
        startActivity(i);
        finish();
    }

    @Override
    public void showEmpty() {
        // An empty result is treated as an expired login. The toast tells the user the login has
        // expired and to log in again, and then the session is cleared.
        Toast.makeText(context,"登陆失效，重新登陆",Toast.LENGTH_SHORT).show();
        logout();
    }


    @Override
    public void showProduct(UProduct.Product product) {
        // Content and bottom bar are shown only after product data arrives.
        contentLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        nameText.setText("名称：" + product.getName());
        weightText.setText("规格：" + product.getMass_packing());
        salesVolumeText.setText(product.getSales_valume_string());

        remarkText.setText(product.getRemark());
        // Only an exactly empty remark hides the row; a null remark leaves it visible because
        // "".equals(null) is false.
        if("".equals(product.getRemark())){
            remarkLayout.setVisibility(View.GONE);
        }

        // The cart icon shows the selected drawable when the cart already holds a quantity above
        // zero of this product.
        if(ProductCart.getInstance().getQuantity(product)>0){
            shopcartIcon.setImageResource(R.drawable.details_add_selector);
        }else{
            shopcartIcon.setImageResource(R.drawable.details_add_normal);
        }

        // The old price is shown only when it is non-null and non-empty. For example, "12.5" is
        // rendered as "¥12.5". setFlags replaces the paint flags with exactly anti-alias plus
        // strike-through.
        if(product.origin_channel_price!=null&&!"".equals(product.origin_channel_price)){
            oldPriceText.setVisibility(View.VISIBLE);
            oldPriceText.setText("¥"+product.origin_channel_price);
            oldPriceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Stock is requested only after the product fields are filled in.
        presenter.showStock();
    }

    /**
     * The null check covers the time before any detail activity has bound its views and the time
     * after onDestroy has cleared the field.
     */
    public static void setPriceText(String priceStr){
        if (priceText != null) {
            priceText.setText(priceStr);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static field only when it still points at this instance's own price view. A
        // newer detail activity that has rebound it keeps its reference.
        if (rootView != null && priceText == rootView.findViewById(R.id.price_text)) {
            priceText = null;
        }
        super.onDestroy();
    }

    @Override
    public void showSkuPrompt(UProduct.skuInfo product) {
        // The argument is not read; the attribute row always shows the fixed prompt "please select
        // product attributes".
        attributeText.setText("请选择商品属性");
    }


    /**
     * Appends one icon-and-text row per activity without clearing earlier rows, so each call adds
     * to whatever is already listed.
     */
    @Override
    public void showActivities(List<UProduct.activityInfo> activities) {
        salesLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < activities.size(); i++) {
            UProduct.activityInfo asi = activities.get(i);
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.HORIZONTAL);
            item.setPadding(0, 10, 0, 5);
            int resId = 0;
            String nameStr = "";
            ImageView img = new ImageView(context);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            TextView name = new TextView(context);
            name.setTextSize(13);
            name.setTextColor(getResources().getColor(R.color.color_00));
            name.setPadding(15,0,0,0);

            // Type 1 is a monthly-sales rebate. Unit "1" adds "万元" (ten thousand yuan), unit "2"
            // adds "元", and any other unit adds nothing. For example, condition 5, unit "1" and
            // rewards 3 give "月销售额满5万元返点3%".
            if (asi.getType() == 1) {
                String unitStr = "";
                if ("1".equals(asi.getUnit())) {
                    unitStr = "万元";
                } else if ("2".equals(asi.getUnit())) {
                    unitStr = "元";
                }

                nameStr = "月销售额满" + asi.getCondition() + unitStr + "返点" + asi.getRewards() + "%";
                resId = R.drawable.sales_icon1;

            } else if (asi.getType() == 2) {
                resId = R.drawable.sales_icon2;
                nameStr = "单笔订单满" + asi.getCondition() + "赠本品" + asi.getRewards() + "份";

            } else if (asi.getType() == 3) {
                // Parses the discount as a fraction and rounds it to a percent: "0.85" becomes 85
                // and then "折扣85%". A non-numeric string throws NumberFormatException, and null
                // throws NullPointerException.
                nameStr = "折扣" + Math.round(Double.valueOf(asi.getDiscount()) * 100) + "%";
                resId = R.drawable.sales_icon3;
            }else if (asi.getType() == 4) {
                nameStr = "统一价格" + asi.getUniform_price();
                resId = R.drawable.sales_icon3;
            }
            else {
                // Any type outside 1 to 4 gets the generic "其他活动" (other activity) label with the
                // third icon.
                resId = R.drawable.sales_icon3;
                nameStr = "其他活动";
            }

            img.setImageResource(resId);
            name.setText(nameStr);
            item.addView(img);
            item.addView(name);
            salesListParent.addView(item);
        }
    }

    @Override
    public void addToCart(UProduct.Product product) {
        // The listener is attached just before submit, so the result of this submit reaches
        // ProductDetailsAddListener; the string passed to submit names the action.
        attributeSelector.setAddCartCallback(new ProductDetailsAddListener(this));
        attributeSelector.submit("addShopCart");
    }

    @Override
    public void showToast(String msg) {
        showLoading(msg);
    }

    @Override
    public void showImages(List<String> images) {
        // Wraps each image URL in a UAdvertise that carries only the icon URL, which is the type
        // the picture holder takes.
        List<UAdvertise> uAdvertises = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            UAdvertise item = new UAdvertise();
            item.setIcon_url(images.get(i));
            uAdvertises.add(item);
        }
        setupAutoPlayPic();
        picHolder.setData(uAdvertises);
        picHolder.startPlay();
    }

    @Override
    public void setFavorite(boolean isFavorite) {
        if(isFavorite){
            collectionIcon.setImageResource(R.drawable.details_collection_selector);
            collectionText.setText("已收藏");
        }else{
            collectionIcon.setImageResource(R.drawable.details_collection_normal);
            collectionText.setText("收藏");
        }
    }

    @Override
    public void buyNow(UProduct.Product product) {
        attributeSelector.setBuyNowCallback(new ProductDetailsSkuListener(this,product));
        attributeSelector.submit("buyNow");
    }

    @Override
    public void showMessage(String msg) {
        showLoading();
        Toast.makeText(context,msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAttributeDialog(UProduct.Product product) {
        // The dialog receives the product together with its standard and attribute lists. The
        // chosen SKU comes back through ProductDetailsSkuSelectedListener, which is attached after
        // show().
        ProductAttributeDialog paDialog= new ProductAttributeDialog(context, new ProductDetailsTextListener(this));
        paDialog.build();
        paDialog.setProduct(product);
        paDialog.setCancelable(true);
        paDialog.setCanceledOnTouchOutside(true);
        paDialog.setStandards(product.standard_list);
        paDialog.setAttributes(product.attribute_list);
        paDialog.show();
        paDialog.setSkuSelectCallback(new ProductDetailsSkuSelectedListener(this));//将商品属性选择回调赋给SkuSelectCallback接口
    }

    @Override
    public void showDetailPage(String url) {
        detailWebView.loadUrl(url);
    }

    @Override
    public void showSkuSelector(UProduct.Product product) {
        // Removes the previous selector's views and replaces the field, so repeated calls do not
        // stack selectors and later cart or buy actions use the latest product.
        attributeLayout.removeAllViews();
        attributeSelector = new SkuSelector(context, new ProductDetailsMessageListener(this));//将商品属性选择回调赋给ProductSelectCallback接口
        attributeSelector.inflateInto(attributeLayout);
        attributeSelector.setProduct(product);
        attributeSelector.setStandards(product.standard_list);
        attributeSelector.setAttributes(product.attribute_list);
    }

    @Override
    public void showLoadingMessage(String msg) {
        showLoading(msg);
    }


    //显示错误提示信息
    @Override
    public void showError(String msg) {
        // Title "提示" (notice) and an "确定" (OK) button whose click is handled by
        // ProductDetailsClickListener.
        new AlertDialogBuilder(context).builder().setTitle("提示").setMessage(msg)
                .setPositiveButton("确定", new ProductDetailsClickListener(this)).show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and consumes the event; every other key falls through to
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
