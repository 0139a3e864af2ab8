/*
 * Refund request screen that acts as the view of RefundPresenter. onCreate builds the views, then
 * has the presenter show the order header and cart, reset and refresh. Photos are kept as paths in
 * the shared BitmapLoader.paths list: the camera result appends to it, and onResume reloads the
 * bitmaps through the presenter. The shown total is the goods subtotal plus the typed additional
 * costs. On submit, the presenter reads the form back through the getters below.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.OrderBodyAdapter;
import com.garradex.adapter.RefundImageAdapter;
import com.garradex.bean.UOrderDetails;
import com.garradex.presenter.RefundPresenter;
import com.garradex.util.BitmapLoader;
import com.garradex.util.ClickThrottle;
import com.garradex.util.ImageStorage;
import com.garradex.util.PhotoSelectDialog;
import com.garradex.util.ScreenUtils;
import com.garradex.view2.RefundApplyView;
import com.lamzuan.u.R;

import java.math.BigDecimal;
import java.util.List;

import static com.garradex.util.ViewHolderUtil.findView;

/**
 * 申请退款: the order's lines (UBean.mOrderDetailsData) with the quantities to return, the
 * refund amounts, a remark and up to 10 photos.
 */
public class URefundActivity extends BaseActivity implements View.OnClickListener, RefundApplyView {

	/**
	 * Request code that onActivityResult matches to pick out the camera's result.
	 */
	static final int REQUEST_CAMERA = 1;
	/**
	 * Photo limit, checked against BitmapLoader.paths before the camera opens.
	 */
	static final int MAX_IMAGE = 10;

	Context context;
	RefundPresenter presenter;

	private TextView codeText;
	private TextView subtotalText;
	private EditText costsEdit;
	private TextView totalText;
	private EditText remarkEdit;
	private OrderBodyAdapter bodyAdapter;
	private RefundImageAdapter imageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_urefund, null);
		setContentView(view);
		context = this;

		presenter = new RefundPresenter(this);
		initViews(view);

		// The presenter fills the screen through this activity's view methods: header and order
		// lines first, then reset and refresh.
		presenter.showOrderHeader();
		presenter.showCart();
		presenter.reset();
		presenter.refresh();
	}

	private void initViews(View view) {
		findView(view, R.id.back_btn).setOnClickListener(new RefundFinishListener(this));
		findView(view, R.id.ll_total).setOnClickListener(new RefundNoopClickListener(this));
		codeText = (TextView) findView(view, R.id.tv_code);
		subtotalText = (TextView) findView(view, R.id.tv_subtotal);
		costsEdit = (EditText) findView(view, R.id.et_additional_costs);
		costsEdit.addTextChangedListener(new RefundPriceWatcher(this));
		totalText = (TextView) findView(view, R.id.tv_total);
		remarkEdit = (EditText) findView(view, R.id.et_remark);

		ListView bodyListView = (ListView) findView(view, R.id.lv_body);
		// The adapter is given a fifth of the screen width in pixels.
		bodyAdapter = new OrderBodyAdapter(context, ScreenUtils.getScreenWidth(context) / 5);
		bodyAdapter.setListener(new RefundItemListener(this));
		bodyListView.setAdapter(bodyAdapter);

		GridView imageGridView = (GridView) findView(view, R.id.gv_image);
		imageAdapter = new RefundImageAdapter(context);
		imageGridView.setAdapter(imageAdapter);
		imageGridView.setOnItemClickListener(new RefundItemClickListener(this));

		findView(view, R.id.btn_refund).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Photos picked in the gallery or reviewed in PhotoActivity are loaded on return.
		presenter.loadImages();
	}

	@Override
	public void onClick(View v) {
		// The throttle, keyed on the button id, drops a quick second tap, so a double tap does not
		// submit twice.
		if (v.getId() == R.id.btn_refund && !ClickThrottle.isFastClickWithKey(R.id.btn_refund)) {
			presenter.submit(context);
		}
	}

	void openCamera() {
		// With 10 paths already held, the camera is not opened and 最多选择10张图片 is shown instead.
		if (BitmapLoader.paths.size() >= MAX_IMAGE) {
			showMessage("最多选择" + MAX_IMAGE + "张图片");
			return;
		}
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the Bitmap that ACTION_IMAGE_CAPTURE returns in the "data" extra is used. A cancel,
		// a missing extra or a non-Bitmap value leaves the list unchanged.
		if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null
				&& data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
			// The current time in ms makes the name unique. The path is rebuilt from rootDir, the
			// name and ".JPEG", so it must stay in step with how ImageStorage.saveBitmap names the
			// file.
			String name = "camera" + System.currentTimeMillis();
			ImageStorage.saveBitmap((Bitmap) data.getExtras().get("data"), name);
			// No reload here: onResume runs after this result and calls presenter.loadImages.
			BitmapLoader.paths.add(ImageStorage.rootDir + name + ".JPEG");
		}
	}

	void showMessage(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void openImagePicker() {
		PhotoSelectDialog dialog = new PhotoSelectDialog(context).build();
		dialog.setListener(new RefundPicListener(this));
		dialog.show();
	}

	@Override
	public void previewImage(int position) {
		Intent intent = new Intent(context, PhotoActivity.class);
		intent.putExtra("ID", position);
		startActivity(intent);
	}

	@Override
	public void showStatus(int orderStatus) {
	}

	@Override
	public void showOrderHeader(UOrderDetails.OrderHeader orderHeader) {
		codeText.setText("订单号：" + orderHeader.getOrdercode());
	}

	@Override
	public void showOrderBody(List<UOrderDetails.orderBody> orderBodies) {
		bodyAdapter.setBodies(orderBodies);
	}

	/** The goods subtotal; the total adds the additional costs to it. */
	@Override
	public void showSubtotal(String subtotal) {
		// Example: subtotal "12.345" with costs "3" shows 12.35 and then a total of 15.35. A
		// non-numeric subtotal makes BigDecimal throw NumberFormatException.
		BigDecimal goods = new BigDecimal(subtotal).setScale(2, BigDecimal.ROUND_HALF_UP);
		subtotalText.setText(goods.toPlainString());
		totalText.setText(goods.add(new BigDecimal(getAdditionalCosts())).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
	}

	@Override
	public void showBitmaps(List<Bitmap> bitmaps) {
		imageAdapter.setBitmaps(bitmaps);
	}

	@Override
	public void showNotice(String tip) {
		showMessage(tip);
	}

	/**
	 * The argument is ignored; this only closes the loading dialog.
	 */
	@Override
	public void closeLoadingDialog(String unused) {
		dismissLoading();
	}

	@Override
	public void showSubmitError(String error) {
		dismissLoading();
		showMessage(error);
	}

	@Override
	public void hideLoading() {
		dismissLoading();
	}

	@Override
	public void showLoading() {
		showLoading("提交中...");
	}

	@Override
	public void stopRefresh() {
	}

	@Override
	public void refreshReturnQuantities() {
		bodyAdapter.notifyDataSetChanged();
	}

	@Override
	public String getTotal() {
		// The total and subtotal are read back from the labels, so they carry the two-decimal text
		// that showSubtotal wrote.
		return totalText.getText().toString();
	}

	@Override
	public String getAdditionalCosts() {
		String costs = costsEdit.getText().toString();
		// "" and a lone "." become "0"; any other text, such as "2.5" or "1.", is returned as
		// typed for BigDecimal to parse.
		return costs.length() == 0 || costs.equals(".") ? "0" : costs;
	}

	@Override
	public String getRemark() {
		return remarkEdit.getText().toString().trim();
	}

	@Override
	public void onRefundSubmitted() {
		// On success the screen closes right after the toast.
		showMessage("退款申请已提交");
		finish();
	}

	@Override
	public String getSubtotal() {
		return subtotalText.getText().toString();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
