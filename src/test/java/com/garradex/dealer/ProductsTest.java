/*
 * Checks the dealer's product tab and one product's detail. With a page size of 4, the first page
 * shows 4 rows and one load-more brings all six products. The first row opens product 101, whose
 * first SKU gets a new cost and sell price through a dialog and whose second channel is closed.
 * The server's stored product is checked after that. pageSize is static, so pageSizeBack restores
 * 20 after the test.
 */
package com.garradex.dealer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garradex.activity.BProductDetailActivity;
import com.garradex.activity.BProductFragment;
import com.garradex.stub.Products;
import com.google.gson.JsonObject;
import com.lamzuan.u.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The product tab: the dealer's products; a product's SKU prices and channel sale state. */
public class ProductsTest extends DealerTestCase {

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@After
	public void pageSizeBack() {
		BProductFragment.pageSize = 20;
	}

	@Test
	public void aPriceIsEditedAndAChannelClosed() {
		BProductFragment.pageSize = 4;
		openHome();
		tap(R.id.product_layout);
		BProductFragment products = tab(BProductFragment.class);
		ListView list = (ListView) products.getView().findViewById(R.id.product_listview);
		// The first page holds 4 of the 6 products.
		waitFor(() -> rows(list) == 4);
		products.onNegative();
		// onNegative asks for the next page, which adds the remaining 2.
		waitFor(() -> rows(list) == 6);
		assertEquals("E0级多层实木板 18mm", text(row(list, 0), R.id.product_name));
		assertEquals("800", text(row(list, 0), R.id.product_num));
		assertEquals("", text(row(list, 0), R.id.product_warning));
		row(list, 0).findViewById(R.id.productlayout).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		// The detail screen gets the product id as a string extra.
		assertEquals("101", intent.getStringExtra("productId"));

		BProductDetailActivity detail = Robolectric.buildActivity(BProductDetailActivity.class, intent).setup().get();
		ListView skus = (ListView) detail.findViewById(R.id.lv_sku);
		ListView channels = (ListView) detail.findViewById(R.id.lv_channel);
		waitFor(() -> rows(skus) == 2 && rows(channels) == 2);
		assertEquals("¥168.00", text(row(skus, 0), R.id.prodcut_price));

		row(skus, 0).findViewById(R.id.btn_edit).performClick();
		// The edit button opens an alert dialog with cost and sell price fields, and its positive
		// button saves them.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edt_cost)).setText("125");
		((EditText) dialog.findViewById(R.id.edt_sellprice)).setText("175.5");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Prices are shown with two decimals, so the entered 175.5 reads as ¥175.50. The row
		// updates only after the server accepts the change.
		waitFor(() -> "¥175.50".equals(text(row(skus, 0), R.id.prodcut_price)));
		assertEquals("¥125.00", text(row(skus, 0), R.id.procut_cost));

		assertEquals("销售中", text(row(channels, 1), R.id.channel_status));
		row(channels, 1).findViewById(R.id.channel_close).performClick();
		waitFor(() -> "停售".equals(text(row(channels, 1), R.id.channel_status)));
		JsonObject product = new Products(server).find("101");
		// Closed channels are stored as an array of id strings; closing the second channel records
		// "2".
		assertEquals("[\"2\"]", product.get("closed_channels").toString());
		// The edited sell price is stored as the number 175.5.
		assertEquals(175.5, product.getAsJsonArray("skus").get(0).getAsJsonObject().get("price").getAsDouble(), 0);
	}
}
