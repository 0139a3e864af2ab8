/*
 * Drives a brand-and-product screen. A C_Category request returns through CategoryCallback to
 * onCategoriesLoaded, which picks a category and requests its products from C_CategoryProductList;
 * that reply returns through ProductCallback to onProductsLoaded. Products are grouped into parent
 * and child brands, stored in the model, and one brand's products are shown. Selection and sort
 * state live in static UBean fields, and the products field keeps the list last shown so the sort
 * toggles can reorder it.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.bean.UBean;
import com.garradex.bean.UBrand;
import com.garradex.bean.UCategory;
import com.garradex.bean.UChild;
import com.garradex.bean.UProduct;
import com.garradex.model.UMarketModel;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ApiResponse;
import com.garradex.util.ProductIdComparator;
import com.garradex.util.ProductPriceComparator;
import com.garradex.util.ProductSalesComparator;
import com.garradex.app.AppConfig;
import com.garradex.app.PrefUtils;
import com.garradex.app.PrefKeys;
import com.garradex.http.RestUrlBuilder;
import com.garradex.view2.BrandDataView;
import com.garradex.view2.BrandView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ProductPresenter {

    BrandView view;
    private BrandDataView model;
    private List<UProduct.Product> products;
    private int selectedBrandId = -1;

    public ProductPresenter(BrandView view) {
        this.view = view;
        model = new UMarketModel();
    }

    /**
     * The reply is parsed with Gson and the categories are shown before any products are
     * requested, using the remembered UBean category when it is not -1 and the first category
     * otherwise. An empty category list makes get(0) throw; that exception, like a parse failure,
     * is caught and ignored, so no product request follows.
     */
    void onCategoriesLoaded(String response, Context context) {
        UCategory category;
        try {
            category = new Gson().fromJson(response, UCategory.class);
            List<UCategory.brand> brandList = category.getCallInfo();
            view.showCategories(brandList);//显示品类包数据
            if (UBean.mCategoryId != -1) {
                loadProductsOfCategory(context, UBean.mCategoryId + "");
            } else {
                //加载第一个品类包
                loadProductsOfCategory(context, brandList.get(0).getId());
            }
        } catch (Exception e) {
        }

    }

    private void loadProductsOfCategory(Context context, String clickBrandId) {
        fetchProducts("", "", context, clickBrandId);
    }

    /**
     * brandId and brandName are sent as filters only when both are non-empty, while clickBrandId
     * is sent as "brand_id" on every call; preference values default to empty strings.
     */
    private void fetchProducts(String brandId, String brandName, Context context, String clickBrandId) {
        RestUrlBuilder builder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("uid", PrefUtils.getString(context, PrefKeys.UID, "")));
        valuePairs.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(context, PrefKeys.ENTERPRISE_ID, "")));
        valuePairs.add(new BasicNameValuePair("channelId", PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "")));
        valuePairs.add(new BasicNameValuePair("l", "99999"));//最大数量
        if (!"".equals(brandId) && !"".equals(brandName)) {
            valuePairs.add(new BasicNameValuePair("brandId", brandId));
            valuePairs.add(new BasicNameValuePair("name", brandName));
        }

        valuePairs.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));

        valuePairs.add(new BasicNameValuePair("brand_id", clickBrandId));
        valuePairs.add(new BasicNameValuePair("minPrice", ""));
        valuePairs.add(new BasicNameValuePair("maxPrice", ""));

        String url = builder.buildGetUrl("C_CategoryProductList", "", valuePairs);
        Log.w("Rest", "C_CategoryProductList>>>url>>>" + url);
        OkHttpUtils.get(url, new ProductCallback(this, context));
    }

    /**
     * Builds a two-level tree in first-seen order: each product's parent brand is looked up by id
     * in the result, then its child brand by id inside that parent, either being created when
     * absent. Example: A (parent 1, brand 10), B (parent 1, brand 11), C (parent 2, brand 10)
     * gives [1: {10: [A], 11: [B]}, 2: {10: [C]}]; child ids are matched only within one parent.
     */
    private List<UBrand> groupByBrand(List<UProduct.Product> productList) {
        List<UBrand> brandList = new ArrayList<>();

        for (UProduct.Product product : productList) {
            // check if brand is existed
            UBrand brand = null;
            for (UBrand b : brandList) {
                if (b.getBrandId() == product.getParent_brand_id()) {
                    brand = b;
                    break;
                }
            }
            if (brand == null) {
                brand = new UBrand(product.getParent_brand_id(), product.getParent_brand_name());
            }

            // check if one child brand is existed
            UChild child = null;
            for (UChild c : brand.getChildList()) {
                if (c.getChildId() == product.getBrand_id()) {
                    child = c;
                    break;
                }
            }
            if (child == null) {
                child = new UChild(product.getBrand_id(), product.getBrandname());
            }

            child.addProduct(product);

            // A child found in the parent's list is already there, so only a newly created one is
            // added; the brand check below works the same way.
            if (!brand.getChildList().contains(child)) {
                brand.addChild(child);
            }

            if (!brandList.contains(brand)) {
                brandList.add(brand);
            }
        }

        return brandList;
    }

    //加载完成并且判断是否为空
    final void onProductsLoaded(String response, Context context) {
        ApiResponse parser = new ApiResponse();

        parser.parse(response);

        //如果校验返回true  继续执行
        if (parser.checkLogin(context)) {
            if (parser.getSuccess() != 1) {
                view.showMessage(parser.getErrorMsg());
            } else {

                String data = parser.getCallInfo();

                if (!"".equals(data)) {
                    Gson gson = new Gson();
                    UProduct product = null;
                    try {
                        product = gson.fromJson(data, UProduct.class);
                    } catch (Exception e) {
                    }

                    //返回所有的产品
                    List<UProduct.Product> productList = product == null ? null : product.getProductLists();
                    //产品集合不为空且大小大于0
                    if (productList != null && productList.size() > 0) {

                        //传入集合
                        model.setProductList(productList);

                        //按品牌和子品牌分组
                        List<UBrand> brandList = groupByBrand(productList);

                        //传入集合
                        model.setBrandList(brandList);

                        // The remembered brand is kept only if it exists in the new grouping, with
                        // the first brand as fallback; brandList can't be empty here because
                        // productList had at least one product.
                        if (UBean.mBrandId != -1) {
                            Boolean isBrandExisted = false;
                            //遍历品牌集合
                            for (UBrand brand : brandList) {
                                if (brand.getBrandId() == UBean.mBrandId) {
                                    isBrandExisted = true;
                                    break;
                                }
                            }

                            if (isBrandExisted) {
                                selectedBrandId = UBean.mBrandId;
                            } else {
                                //否则选中第一个品牌
                                selectedBrandId = brandList.get(0).getBrandId();
                            }
                        } else {
                            selectedBrandId = brandList.get(0).getBrandId();
                        }

                        // The selected brand goes to the view as its index in brandList, as
                        // computed by the model, and its products pass through showProducts so the
                        // current sort applies.
                        view.showBrands(brandList, model.getBrandIndex(selectedBrandId));
                        //显示产品  并且传入集合
                        showProducts(model.getProductsByBrandId(selectedBrandId));

                    } else {
                        // An empty product list and empty CallInfo are handled the same way: the
                        // model is cleared and the empty brand state is shown.
                        model.clearData();
                        view.showEmptyBrand();
                    }
                } else {
                    model.clearData();
                    view.showEmptyBrand();
                }
            }
        }

    }

    /**
     * Sends enterprise, channel and user type from preferences; CategoryCallback calls
     * onCategoriesLoaded only when the success flag is "1".
     */
    private void requestCategories(Context context) {
        RestUrlBuilder builder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(context, PrefKeys.ENTERPRISE_ID, "")));
        valuePairs.add(new BasicNameValuePair("channelId", PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "")));
        valuePairs.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));

        String url = builder.buildGetUrl("C_Category", "", valuePairs);
        Log.i("rrcc", "C_Category--" + url);
        OkHttpUtils.get(url, new CategoryCallback(this, context));
    }

    public UProduct.Product getProductById(int id) {
        return model.getProductById(id);
    }

    //获取产品的集合
    public List<UProduct.Product> getProductList() {
        return model.getProductList();
    }

    /**
     * Positions index the model's brand list and then that brand's child list, so they must match
     * the grouping the view was given; an out-of-range position throws.
     */
    public void showChildProducts(int brandPosition, int childPosition) {
        showProducts(model.getBrandList()
                .get(brandPosition)
                .getChildList()
                .get(childPosition)
                .getProductList());
    }

    public void loadCategories(Context context) {
        view.showToast("加载中...");
        requestCategories(context);
    }

    /**
     * Unlike loadCategories, skips the category request and fetches products for the given brand
     * id directly.
     */
    public void loadProductsByBrand(Context context, String clickBrandId) {
        view.showToast("加载中...");
        fetchProducts("", "", context, clickBrandId);
    }

    /**
     * Sales sorting takes precedence: a non-zero sales state wins even if the price state is also
     * set. The list is sorted in place, so the object passed in is reordered, and it becomes the
     * list the sort toggles work on.
     */
    public void showProducts(List<UProduct.Product> productList) {

        if (UBean.mSalesSorting != 0) {
            Collections.sort(productList, new ProductSalesComparator());
        } else if (UBean.mPriceSorting != 0) {
            Collections.sort(productList, new ProductPriceComparator());
        }

        this.products = productList;
        view.showProductList(productList);
    }

    /**
     * Clears both sort states, then restores id order; because showProducts sorts nothing when
     * both states are 0, the id order survives. Nothing is reordered if no list has been shown
     * yet.
     */
    public void resetSorting() {
        UBean.mPriceSorting = 0;
        UBean.mSalesSorting = 0;
        view.showDefaultSorting();

        if (products != null) {
            ProductIdComparator comparator = new ProductIdComparator();
            Collections.sort(products, comparator);
            showProducts(products);
        }
    }

    public void showBrand(int brandId) {
        showProducts(model.getProductsByBrandId(brandId));
    }

    /**
     * With cached products, the remembered brand is reselected without a product request, falling
     * back to the first brand; with no cache, categories are loaded from scratch. A category id
     * other than -1 also triggers a fresh category load first.
     */
    public void reload(Context context) {
        //品类id不等于-1的时候重新拉取品类数据
        if (UBean.mCategoryId != -1) {
            loadCategories(context);
        }

        if (model.getProductList() != null && model.getProductList().size() != 0) {
            List<UBrand> brandList = model.getBrandList();
            //选中品牌包
            if (UBean.mBrandId != -1) {
                Boolean isBrandExisted = false;
                //UBrand品牌集合 遍历集合
                for (UBrand brand : brandList) {
                    if (UBean.mBrandId == brand.getBrandId()) {
                        isBrandExisted = true;
                        break;
                    }
                }
                if (isBrandExisted) {
                    selectedBrandId = UBean.mBrandId;
                } else {
                    //品牌包集合的第一个brand_id
                    selectedBrandId = brandList.get(0).getBrandId();
                }


            } else {
                selectedBrandId = brandList.get(0).getBrandId();
            }

            List<UProduct.Product> productList = model.getProductsByBrandId(selectedBrandId);
            // If the selected brand has no products, the cache is cleared and the empty brand state
            // is shown.
            if (productList != null && productList.size() > 0) {
                view.showBrands(brandList, model.getBrandIndex(selectedBrandId));
                showProducts(productList);
            } else {
                model.clearData();
                view.showEmptyBrand();
            }

        } else {
            loadCategories(context);
        }
    }

    public void toggleSalesSorting() {

        //价格的状态
        UBean.mPriceSorting = 0;
        // Switching sales sorting on turns price sorting off; the sales state then cycles 0 → 1 →
        // -1 → 1 → -1 and returns to 0 only through resetSorting or togglePriceSorting.
        if (UBean.mSalesSorting == 0) {
            UBean.mSalesSorting = 1;
        } else if (UBean.mSalesSorting == 1) {
            UBean.mSalesSorting = -1;
        } else {
            UBean.mSalesSorting = 1;
        }

        view.showSalesSorting(UBean.mSalesSorting);

        if (products != null) {
            ProductSalesComparator comparator = new ProductSalesComparator();
            Collections.sort(products, comparator);
            showProducts(products);
        }
    }

    /**
     * Mirrors toggleSalesSorting for price: sales sorting is switched off, the price state moves 0
     * → 1 → -1 → 1, and the shown list is re-sorted.
     */
    public void togglePriceSorting() {
        UBean.mSalesSorting = 0;
        if (UBean.mPriceSorting == 0) {
            UBean.mPriceSorting = 1;
        } else if (UBean.mPriceSorting == 1) {
            UBean.mPriceSorting = -1;
        } else {
            UBean.mPriceSorting = 1;
        }

        view.showPriceSorting(UBean.mPriceSorting);

        if (products != null) {
            ProductPriceComparator comparator = new ProductPriceComparator();
            Collections.sort(products, comparator);

            showProducts(products);
        }
    }

    /**
     * Needs a non-empty brand list in the model; selects its first brand and shows that brand's
     * products with the current sort.
     */
    public void selectFirstBrand() {
        List<UBrand> brandList = model.getBrandList();
        view.showBrands(brandList, model.getBrandIndex(brandList.get(0).getBrandId()));

        showProducts(model.getProductsByBrandId(brandList.get(0).getBrandId()));
    }
}
