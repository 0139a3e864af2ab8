/*
 * Holds the brand and product lists for the market screen and answers id lookups with linear scans
 * over them. Brand, child and product ids are all compared as ints.
 */
package com.garradex.model;

import com.garradex.bean.UBrand;
import com.garradex.bean.UChild;
import com.garradex.bean.UProduct.Product;
import com.garradex.view2.BrandDataView;

import java.util.ArrayList;
import java.util.List;

public class UMarketModel implements BrandDataView {

    private List<Product> mProductList = new ArrayList<Product>();
    private List<UBrand> mBrandList = new ArrayList<UBrand>();

    @Override
    public List<UBrand> getBrandList() {
        return mBrandList;
    }

    @Override
    public void setBrandList(List<UBrand> list) {
        this.mBrandList = list;
    }

    /**
     * Clears in place, so a list handed in through a setter is emptied for its owner as well.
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
     * Falls back to 0 when no brand matches, which is the same value as a match at the first
     * position.
     */
    @Override
    public int getBrandIndex(int brandId) {
        for (int i = 0; i < mBrandList.size(); i++) {
            if (brandId == mBrandList.get(i).getBrandId()) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public List<Product> getProductsByBrandId(int brandId) {
        List<Product> mProductList2 = new ArrayList<Product>();
        for (Product product : this.mProductList) {
            if (product.getParent_brand_id() == brandId) {
                mProductList2.add(product);
            }
        }

        return mProductList2;
    }

    /**
     * Yields null if no brand and child pair matches. The break exits only the child loop, so a
     * later brand with the same id and a matching child overrides an earlier result.
     */
    public List<Product> getProductList(int brandId, int childId) {
        List<Product> mProductList2 = null;
        for (UBrand brand : this.mBrandList) {
            if (brand.getBrandId() == brandId) {
                for (UChild child : brand.getChildList()) {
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
     * Returns the first product with the given id, or null when none matches.
     */
    @Override
    public Product getProductById(int productId) {
        Product product = null;
        for (Product p : this.mProductList) {
            if (p.getId() == productId) {
                product = p;
                break;
            }
        }
        return product;
    }
}
