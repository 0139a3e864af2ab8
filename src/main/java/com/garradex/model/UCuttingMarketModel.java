/*
 * Holds the brand and product lists for a cutting-market screen and answers id lookups with linear
 * scans over them. Integer brand ids are turned into strings with String.valueOf before comparing
 * against UCuttingBrand's string ids. Product id fields go through new Integer and are unboxed for
 * the == comparison.
 */
package com.garradex.model;

import com.garradex.bean.CuttingListDetailBean.Content.Detail.Product;
import com.garradex.bean.UCuttingBrand;
import com.garradex.bean.UCuttingChild;
import com.garradex.view2.BrandCuttingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Same lookups as UMarketModel, but the brand ids of UCuttingBrand are strings.
 */
public class UCuttingMarketModel implements BrandCuttingView {

    private List<Product> mProductList = new ArrayList<Product>();
    private List<UCuttingBrand> mBrandList = new ArrayList<UCuttingBrand>();

    @Override
    public List<UCuttingBrand> getBrandList() {
        return mBrandList;
    }

    @Override
    public void setBrandList(List<UCuttingBrand> list) {
        this.mBrandList = list;
    }

    /**
     * Clears in place, so lists that callers passed to the setters are emptied too.
     */
    @Override
    public void clearData() {
        if (mProductList.size() > 0)
            mProductList.clear();
        if (mBrandList.size() > 0)
            mBrandList.clear();
    }

    @Override
    public List<Product> getProductList() {
        return mProductList;
    }

    @Override
    public void setProductList(List<Product> list) {
        this.mProductList = list;

    }

    /**
     * Returns 0 both for a match at the first brand and for no match, so the result alone cannot
     * show a missing brand.
     */
    @Override
    public int getBrandIndex(int brandId) {
        for (int i = 0; i < mBrandList.size(); i++) {
            if (String.valueOf(brandId).equals(mBrandList.get(i).getBrandId())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public List<Product> getProductsByBrandId(int brandId) {
        List<Product> mProductList2 = new ArrayList<Product>();
        for (Product product : this.mProductList) {
            if (new Integer(product.parent_brand_id) == brandId) {
                mProductList2.add(product);
            }
        }

        return mProductList2;
    }

    /**
     * Returns null when no brand and child pair matches. The break leaves only the inner loop, so
     * the scan goes on through later brands, and a later brand with the same id and a matching
     * child wins.
     */
    public List<Product> getProductList(int brandId, int childId) {
        List<Product> mProductList2 = null;
        for (UCuttingBrand brand : this.mBrandList) {
            if (String.valueOf(brandId).equals(brand.getBrandId())) {
                for (UCuttingChild child : brand.getChildList()) {
                    if (child.getChildId() == childId) {
                        mProductList2 = child.getProductList();
                        break;
                    }
                }
            }
        }
        return mProductList2;
    }

    /**
     * Returns the first product whose id matches, or null.
     */
    @Override
    public Product getProductById(int productId) {
        Product product = null;
        for (Product p : this.mProductList) {
            if (new Integer(p.product_id) == productId) {
                product = p;
                break;
            }
        }
        return product;
    }
}
