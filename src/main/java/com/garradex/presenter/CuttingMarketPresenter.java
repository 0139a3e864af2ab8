/*
 * Drives the cutting-market screen. loadCategories requests the category list, and
 * CuttingMarketCategoryCallback passes a successful reply to handleCategoryResponse, which shows
 * the categories and searches products. ProductSearchCallback hands that reply to
 * handleProductResponse, which groups the products by parent and child brand in the model and
 * shows the chosen brand's products. Category, brand, search text and sort state are static fields
 * of UCuttingBean, so every search and sort reads whatever was last set there. The list last
 * passed to showProducts is kept so the sorting methods can reorder it.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.bean.CuttingListDetailBean;
import com.garradex.bean.UCuttingBean;
import com.garradex.bean.UCuttingBrand;
import com.garradex.bean.UCategory;
import com.garradex.bean.UCuttingChild;
import com.garradex.bean.UCuttingProduct;
import com.garradex.model.UCuttingMarketModel;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.CuttingIdComparator;
import com.garradex.util.CuttingPriceComparator;
import com.garradex.util.CuttingSalesComparator;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ProductIdComparator;
import com.garradex.util.ProductPriceComparator;
import com.garradex.util.ProductSalesComparator;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CuttingMarketPresenter {
    /**
     * Package-private so the callback classes in this package can call the view directly.
     */
    com.garradex.view2.BrandTabView view;
    /**
     * The list currently on screen. It is null until showProducts first runs, and the sorting
     * methods check for that before resorting.
     */
    private List<CuttingListDetailBean.Content.Detail.Product> products;
    /**
     * -1 until a product reply picks a brand, then the id whose products handleProductResponse
     * showed; selectBrand and selectChild do not update it.
     */
    private int selectedBrandId = -1;

    /**
     * Holds the product list and grouped brand list from the last product reply; both are cleared
     * when a reply has no products.
     */
    private com.garradex.view2.BrandCuttingView model;

    public CuttingMarketPresenter(com.garradex.view2.BrandTabView view) {
        this.view = view;
        this.model = new UCuttingMarketModel();
    }

    /**
     * Shows the categories, then searches products for the stored category, or for the first
     * category's id when UCuttingBean.mCategoryId is -1. Any exception is swallowed, including an
     * empty category list at get(0), and then no product search starts.
     */
    void handleCategoryResponse(String responseData, Context context) {
        try {
            List<UCategory.brand> brands = new Gson().fromJson(responseData, UCategory.class).getCallInfo();
            view.showCategories(brands);

            if (UCuttingBean.mCategoryId != -1) {
                searchProducts("", "", context, UCuttingBean.mCategoryId + "");
            } else {
                searchProducts("", "", context, brands.get(0).getId());
            }
        } catch (Exception ex) {
        }
    }

    /**
     * brandId and brandName are sent only when both are non-empty. Every caller in this class
     * passes empty strings for them, so only brand_id narrows the search. The limit "l" of 99999
     * asks for the whole result in one request, and minPrice and maxPrice go out empty.
     */
    private void searchProducts(String brandId, String brandName, Context context, String brand_id) {

        RestUrlBuilder builder=new RestUrlBuilder(AppConfig.getInstance().getUid(),AppConfig.getInstance().getSecretKey());

        List<NameValuePair> query = new ArrayList<>();
        // An unset preference falls back to an empty string and is still sent as an empty
        // parameter.
        query.add(new BasicNameValuePair("uid", PrefUtils.getString(context, PrefKeys.UID, "")));
        query.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(context, PrefKeys.ENTERPRISE_ID, "")));
        query.add(new BasicNameValuePair("channelId", PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "")));
        query.add(new BasicNameValuePair("l", "99999"));
        if(!"".equals(brandId) && !"".equals(brandName)) {
            query.add(new BasicNameValuePair("brandId", brandId));
            query.add(new BasicNameValuePair("name", brandName));
        }
        query.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));
        query.add(new BasicNameValuePair("brand_id", brand_id));
        query.add(new BasicNameValuePair("minPrice", ""));
        query.add(new BasicNameValuePair("maxPrice", ""));
        // The search text is shared static state, so whatever was last set in UCuttingBean applies
        // to every search.
        query.add(new BasicNameValuePair("search", UCuttingBean.mSearchText));

        String url=builder.buildGetUrl("C_ProductSearch","",query);
        Log.w("Rest","C_ProductSearch>>>url>>>"+url);

        // The reply arrives later in ProductSearchCallback, which calls handleProductResponse with
        // this same context.
        OkHttpUtils.get(url, new ProductSearchCallback(this, context));
    }

    /**
     * Checks run in this order. A failed login check returns with nothing shown, and a Success
     * other than 1 shows the server's error text. An empty callInfo, a callInfo that Gson cannot
     * parse, or a reply with no products clears the model and shows the empty-brand view.
     */
    final void handleProductResponse(String responseData, Context context) {
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parse(responseData);
        if (!apiResponse.checkLogin(context)) return;
        if (apiResponse.getSuccess() != 1) {
            String errorMsg = apiResponse.getErrorMsg();
            view.showMessage(errorMsg);
        } else {
            String callInfo = apiResponse.getCallInfo();
            if ("".equals(callInfo)) {
                model.clearData();
                view.showEmptyBrand();
            } else {
                Gson gson = new Gson();
                UCuttingProduct uProduct2 = null;
                try {
                    uProduct2 = gson.fromJson(callInfo, UCuttingProduct.class);
                } catch (Exception ex) {
                }
                // This local shadows the products field; the field is only set later, by
                // showProducts. uProduct2 stays null when Gson throws, which makes products null
                // and leads to the empty-brand branch.
                List<CuttingListDetailBean.Content.Detail.Product> products = uProduct2 == null ? null : uProduct2.getProduct_list();
                Log.i("rrcc","products.size()----"+(products == null ? 0 : products.size()));
                if (products != null && products.size() > 0) {
                    model.setProductList(products);
                    List<UCuttingBrand> brands = groupByBrand(products);
                    model.setBrandList(brands);
                    // A remembered UCuttingBean.mBrandId is kept only if it is still among the
                    // returned parent brands. Otherwise the first brand is selected.
                    // Integer.valueOf throws on a non-numeric brand id.
                    if (UCuttingBean.mBrandId != -1) {
                        Boolean isBrandExisted = false;
                        for (UCuttingBrand brand2 : brands) {
                            if (Integer.valueOf(brand2.getBrandId()).intValue() == UCuttingBean.mBrandId) {
                                isBrandExisted = true;
                                break;
                            }
                        }
                        if (isBrandExisted) {
                            selectedBrandId = UCuttingBean.mBrandId;
                        } else {
                            // Example: with mBrandId 12 and returned parents 7 and 9, 12 is not
                            // found and selectedBrandId becomes 7, the first brand.
                            selectedBrandId = Integer.valueOf(brands.get(0).getBrandId());
                        }
                    } else {
                        selectedBrandId = Integer.valueOf(brands.get(0).getBrandId());
                    }
                    // getBrandIndex turns the selected brand id into the tab position passed to
                    // showBrandPage.
                    view.showBrandPage(brands, model.getBrandIndex(selectedBrandId));
                    showProducts(model.getProductsByBrandId(selectedBrandId));

                } else {
                    model.clearData();
                    view.showEmptyBrand();
                }
            }

        }
    }

    // Groups the products by parent brand, then by child brand within each parent.
    private List<UCuttingBrand> groupByBrand(List<CuttingListDetailBean.Content.Detail.Product> products) {
        // A parent is found by comparing getBrandId with parent_brand_id through equals, and a
        // child by comparing its int id with Integer.valueOf(brand_id). Brands and children are
        // listed in the order their first product appears, and each product is added to one child.
        List<UCuttingBrand> brands = new ArrayList<>();
        for (CuttingListDetailBean.Content.Detail.Product product : products) {
            UCuttingBrand brand2 = null;
            for (UCuttingBrand item : brands) {
                if (item.getBrandId().equals(product.parent_brand_id)) {
                    brand2 = item;
                    break;
                }
            }
            if (brand2 == null)
                brand2 = new UCuttingBrand(product.parent_brand_id + "", product.parent_brand_name);
            UCuttingChild childBrand = null;
            for (UCuttingChild child : brand2.getChildList()) {
                if (child.getChildId() == Integer.valueOf(product.brand_id).intValue()) {
                    childBrand = child;
                    break;
                }
            }
            if (childBrand == null)
                childBrand = new UCuttingChild(Integer.valueOf(product.brand_id), product.brandname);

            childBrand.addProduct(product);
            // The contains checks keep a child or brand that was found in the lists from being
            // added a second time; a newly created one is added once, after its first product.
            if (!brand2.getChildList().contains(childBrand))
                brand2.addChild(childBrand);
            if (!brands.contains(brand2))
                brands.add(brand2);
        }
        return brands;
    }

    public CuttingListDetailBean.Content.Detail.Product getProduct(int id) {
        return model.getProductById(id);
    }

    public List<CuttingListDetailBean.Content.Detail.Product> getProducts() {
        return model.getProductList();
    }

    /**
     * index1 indexes the model's brand list and index2 that brand's child list, both in grouping
     * order. An index out of range throws IndexOutOfBoundsException.
     */
    public void selectChild(int index1, int index2) {
        UCuttingBrand brand2 = model.getBrandList().get(index1);
        UCuttingChild child2 = brand2.getChildList().get(index2);
        showProducts(child2.getProductList());
    }

    /**
     * Start of the load sequence; the category reply then triggers the product search.
     */
    public void loadCategories(Context context) {
        view.showToast("加载中...");
        requestCategories(context);
    }

    private void requestCategories(Context context) {
        RestUrlBuilder builder=new RestUrlBuilder(AppConfig.getInstance().getUid(),AppConfig.getInstance().getSecretKey());
        List<NameValuePair> query=new ArrayList<>();

        // Unlike the product search, the category request sends no uid.
        query.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(context, PrefKeys.ENTERPRISE_ID, "")));
        query.add(new BasicNameValuePair("channelId", PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "")));
        query.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));

        String url=builder.buildGetUrl("C_Category","",query);
        Log.i("rrcc","C_Category--"+url);
        OkHttpUtils.get(url, new CuttingMarketCategoryCallback(this, context));
    }

    /**
     * Searches one category directly and skips the category request. UCuttingBean.mCategoryId is
     * not changed.
     */
    public void loadCategory(Context context, String brand_id) {
        view.showToast("加载中...");
        searchProducts("", "", context, brand_id);
    }

    /**
     * Sales sorting wins when both fields are non-zero, but the toggle methods reset the other
     * field to 0, so normally at most one is set. With both fields at 0 the list keeps its current
     * order. The list is sorted in place and then kept as the current list.
     */
    public void showProducts(List<CuttingListDetailBean.Content.Detail.Product> products) {
        if (UCuttingBean.mSalesSorting != 0)
            Collections.sort(products, new CuttingSalesComparator());
        else if (UCuttingBean.mPriceSorting != 0)
            Collections.sort(products, new CuttingPriceComparator());
        this.products = products;
        view.showProductList(products);
    }

    /**
     * Sorts the current list back by id. showProducts then leaves that order alone because both
     * sort fields are now 0.
     */
    public void resetSorting() {
        UCuttingBean.mPriceSorting = 0;
        UCuttingBean.mSalesSorting = 0;
        view.showDefaultSorting();
        if (products != null) {
            Collections.sort(products, new CuttingIdComparator());
            showProducts(products);
        }
    }

    public void selectBrand(int brandId) {
        showProducts(model.getProductsByBrandId(brandId));
    }

    // Cycles the sales order: off -> 1 -> -1 -> 1 ...
    public void toggleSalesSorting() {
        // Clearing the price field lets showProducts pick the sales comparator.
        UCuttingBean.mPriceSorting = 0;
        if (UCuttingBean.mSalesSorting == 0) {
            UCuttingBean.mSalesSorting = 1;
        } else if (UCuttingBean.mSalesSorting == 1) {
            UCuttingBean.mSalesSorting = -1;
        } else {
            UCuttingBean.mSalesSorting = 1;
        }
        view.showSalesSorting(UCuttingBean.mSalesSorting);
        if (products != null) {
            new ProductSalesComparator();
            // Resorting goes through showProducts, which uses CuttingSalesComparator because
            // mSalesSorting is now non-zero.
            showProducts(products);
        }

    }

    // Cycles the price order: off -> 1 -> -1 -> 1 ...
    public void togglePriceSorting() {
        // Clearing the sales field is needed because showProducts checks sales first; otherwise
        // the price toggle would not take effect.
        UCuttingBean.mSalesSorting = 0;
        if (UCuttingBean.mPriceSorting == 0) {
            UCuttingBean.mPriceSorting = 1;
        } else if (UCuttingBean.mPriceSorting == 1) {
            UCuttingBean.mPriceSorting = -1;
        } else {
            UCuttingBean.mPriceSorting = 1;
        }
        view.showPriceSorting(UCuttingBean.mPriceSorting);
        if (products != null) {
            new ProductPriceComparator();
            // showProducts picks CuttingPriceComparator because mSalesSorting is now 0 and
            // mPriceSorting is non-zero.
            showProducts(products);
        }
    }

    public void refreshBrands() {
        model.getBrandList();
    }

}
