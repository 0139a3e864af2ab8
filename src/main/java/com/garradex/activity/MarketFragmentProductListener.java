/*
 * Handles the market tab's product row actions: opening details and adding to the cart. A product
 * whose is_show is "0" is added directly with its first standard and first SKU path; any other
 * product, including one with a null is_show, opens an attribute dialog whose toast and cart
 * callbacks lead back to this fragment.
 */
package com.garradex.activity;

import android.content.Intent;

import com.garradex.adapter.ProductListener;
import com.garradex.bean.UBean;
import com.garradex.bean.UProduct;
import com.garradex.util.ProductAttributeDialog;
import com.garradex.util.ProductCart;

class MarketFragmentProductListener implements ProductListener {

    final UMarketFragment owner;

    MarketFragmentProductListener(UMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void openProductDetails(int productId) {
        Intent intent = new Intent(owner.context, UProductDetailsActivity.class);
        // The int id becomes a String extra, so 42 is sent as "42".
        intent.putExtra("ProductId", productId+"");
        owner.startActivity(intent);
    }

    @Override
    public void addProductToCart(int position) {
        final UProduct.Product product = owner.presenter.getProductById(position);
        if(product.getIs_show()!=null&&product.getIs_show().equals("0")) {
            // Reads the first SKU's current count and stores one more, so 2 becomes 3, then
            // updates the shared cart amount before redrawing.
            int quan = ProductCart.getInstance().getSelectedSkuQuantity(product.attribute_list.sku_path.get(0));
            ProductCart.getInstance().setQuantity(product, product.standard_list.get(0), product.attribute_list.sku_path.get(0), quan+1);
            UBean.updateShopCartAmount();
            owner.productAdapter.notifyDataSetChanged();
        }else {
            final ProductAttributeDialog specDialog = new ProductAttributeDialog(owner.context, new MarketFragmentSpecCallback(this));
            specDialog.build();
            specDialog.setProduct(product);
            specDialog.setCancelable(true);
            specDialog.setCanceledOnTouchOutside(true);
            specDialog.setStandards(product.standard_list);
            specDialog.setAttributes(product.attribute_list);
            specDialog.show();
            specDialog.setCartCallback(new MarketFragmentSpecDoneListener(this));
        }

    }
}
