/*
 * Opens a quantity dialog when a cart row's count text is tapped, starting it from the number that
 * text currently shows. The dialog reports back through a ProductNumberCallback that carries this
 * row's product, standard and sku path. ShoppingCartAdapter builds one of these on each row bind.
 */
package com.garradex.adapter;

import android.view.View;
import android.widget.TextView;

import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;
import com.garradex.util.SaveCartDialog;

class CountEditClickListener implements View.OnClickListener {

    /**
     * Package-visible so ProductNumberCallback can reach the adapter's context and listener
     * through it.
     */
    final ShoppingCartAdapter adapter;
    private final TextView countView;
    private final UProduct.Product product;
    private final UProductStandard standard;
    private final UProductAttributeList.SkuPath path;

    CountEditClickListener(ShoppingCartAdapter adapter, TextView countView, UProduct.Product product, UProductStandard standard, UProductAttributeList.SkuPath path) {
        this.adapter = adapter;
        this.countView = countView;
        this.product = product;
        this.standard = standard;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // The dialog starts from the text in countView rather than from the cart, so it shows
        // whatever the row last displayed.
        SaveCartDialog dialog = new SaveCartDialog(adapter.context, countView.getText().toString());
        dialog.show(new ProductNumberCallback(this, product, standard, path));
    }
}
