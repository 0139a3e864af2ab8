/*
 * Fills the cart with CartTest's helper, adds a second board spec from the hot sale list, and
 * unticks two lines before checking out. It then walks the submit screen: the priced total, the
 * goods list, the address picker, offline pay, the phone check and the final submit. Order state
 * is read back from the server's orders array through newestOrder. The newest order stays a draft
 * after a refused submit and becomes new after a valid one. At the end the cart must still hold
 * the two unticked lines.
 */
package com.garradex.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garradex.activity.UBaseActivity;
import com.garradex.activity.UBodyListActivity;
import com.garradex.activity.UOrderListActivity;
import com.garradex.activity.UProductListActivity;
import com.garradex.activity.USubmitOrderActivity;
import com.garradex.stub.Orders;
import com.garradex.util.ProductCart;
import com.google.gson.JsonObject;
import com.lamzuan.u.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The submit screen: the order the stand-in priced, the address, the pay type, the checks, and submitting. */
public class SubmitOrderTest extends ShopTestCase {

	/** Checks out the ticked lines of the cart tab and opens the submit screen. */
	static USubmitOrderActivity checkout(UBaseActivity home) {
		// The settlement button acts on the ticked lines and starts the submit screen
		// asynchronously, hence the peek before the intent is taken.
		View cart = openTab(home, R.id.shopcart_layout).getView();
		tap(cart.findViewById(R.id.settlement_btn));
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		return start(USubmitOrderActivity.class, shadowOf(home).getNextStartedActivity());
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void submitChecksThePhoneAndPlacesTheOrder() {
		UBaseActivity home = openHome();
		// Starts from the lines CartTest.fillCart adds through this home.
		CartTest.fillCart(home);
		// The white board too, from the list again.
		tap(home.findViewById(R.id.rl_sell));
		UProductListActivity list = start(UProductListActivity.class, shadowOf(home).getNextStartedActivity());
		AdapterView<?> rows = (AdapterView<?>) list.findViewById(R.id.lv_collection);
		waitFor(() -> rows.getAdapter().getCount() > 0);
		tap(rows.getAdapter().getView(2, null, rows).findViewById(R.id.add_btn));
		Dialog spec = ShadowDialog.getLatestDialog();
		// Picks the second value of the first attribute group, so this board goes in under a sku
		// other than the default; the cart check at the end finds it as sku 1012.
		tap(((ViewGroup) ((ViewGroup) spec.findViewById(R.id.ll_attr_group)).getChildAt(0).findViewById(R.id.vg_sku_item)).getChildAt(1));
		tap(spec.findViewById(R.id.confirm_btn));
		View cart = openTab(home, R.id.shopcart_layout).getView();
		((android.widget.CheckBox) CartTest.row(cart, 0).findViewById(R.id.checkbox)).setChecked(false);
		((android.widget.CheckBox) CartTest.row(cart, 2).findViewById(R.id.checkbox)).setChecked(false);
		// With rows 0 and 2 unticked, only the remaining ticked line is checked out, which is why
		// the goods list below has one entry.
		USubmitOrderActivity submit = checkout(home);
		assertEquals("张三", text(submit, R.id.contact_edit));
		assertEquals("广东 广州 天河", text(submit, R.id.tv_city));
		assertEquals("¥159.60", text(submit, R.id.custprice_text));
		// The priced order comes with four settlement rows.
		assertEquals(4, ((ViewGroup) submit.findViewById(R.id.ll_settlements)).getChildCount());

		// The goods.
		tap(submit.findViewById(R.id.rl_details));
		UBodyListActivity goods = start(UBodyListActivity.class, shadowOf(submit).getNextStartedActivity());
		assertEquals(1, ((AdapterView<?>) goods.findViewById(R.id.body_listview)).getCount());

		// The address picker.
		tap(submit.findViewById(R.id.tv_city));
		// The city picker is a popup window, not a dialog, so it is found through the application
		// shadow.
		View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		NumberPicker province = (NumberPicker) picker.findViewById(R.id.options1);
		province.setValue(1);
		// Setting the value in code does not fire the change listener, so the test calls it by
		// hand with old 0 and new 1; without this the dependent columns would keep the first
		// province's cities.
		shadowOf(province).getOnValueChangeListener().onValueChange(province, 0, 1);
		tap(picker.findViewById(R.id.btnSubmit));
		assertEquals("湖南 长沙 岳麓", text(submit, R.id.tv_city));

		// Offline pay, a bad phone number first.
		((RadioButton) ((RadioGroup) submit.findViewById(R.id.rg_paytype_layout)).getChildAt(1)).setChecked(true);
		// The second radio button switches to offline pay and shows the bank details for the
		// transfer.
		assertEquals("开户银行：中国工商银行广州白云支行", text(submit, R.id.tv_bank_name));
		((EditText) submit.findViewById(R.id.phonenumber_edit)).setText("12345");
		tap(submit.findViewById(R.id.submit_text));
		assertEquals("联系方式有误！！！", ShadowToast.getTextOfLatestToast());
		// The bad number is refused on the screen before anything is sent, so the newest order on
		// the server is still a draft.
		assertEquals(Orders.DRAFT, Orders.status(newestOrder()));

		((EditText) submit.findViewById(R.id.phonenumber_edit)).setText("13912345678");
		tap(submit.findViewById(R.id.submit_text));
		// A valid submit finishes the screen and opens the order list, after the server answers.
		waitFor(submit::isFinishing);
		assertEquals(UOrderListActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
		JsonObject header = newestOrder().getAsJsonObject("orderHeader");
		assertEquals(Orders.NEW, header.get("status").getAsString());
		// The order carries the offline pay class and the city chosen in the picker.
		assertEquals("OFFLINE", header.get("pay_class_code").getAsString());
		assertEquals("长沙", header.get("delivery_city_name").getAsString());
		assertEquals("13912345678", header.get("tel").getAsString());
		// The ordered line left the cart; the unticked paint and white board stay.
		assertEquals(2, ProductCart.getInstance().size());
		assertEquals(106, ProductCart.getInstance().getProduct(0).getId());
		// The lines left in the cart keep their order: product 106 first, then the board with the
		// sku picked in the dialog.
		assertEquals(1012, ProductCart.getInstance().getSkuPath(1).sku_id);
	}
}
