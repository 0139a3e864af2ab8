/*
 * Runs the refund-application screen for the order held in UBean.mOrderDetailsData. Return
 * quantities per order line are tracked in the OrderCart singleton. Each change refreshes the
 * view's quantities and redraws the subtotal from the cart total. Evidence images live in static
 * BitmapLoader lists, which ImageLoadTask fills on a background thread and RefundHandler redraws.
 * submit validates the cart and total and then calls submitRefund, which posts one request.
 * RefundCallback routes the reply back to handleRefundResult.
 */
package com.garradex.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import com.garradex.bean.UBean;
import com.garradex.bean.UOrderDetails;
import com.garradex.bean.UOrderDetails.orderBody;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.app.AppConfig;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.BitmapLoader;
import com.garradex.util.FormPart;
import com.garradex.util.ImageStorage;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.OrderCart;
import com.garradex.view2.RefundApplyView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RefundPresenter {
	
	RefundApplyView view;
	
	private UOrderDetails orderDetails = null;
	
	private List<UOrderDetails.orderBody> orderBodies = null;
	
	/**
	 * Created when the presenter is constructed, so it is bound to the constructing thread's
	 * looper, and ImageLoadTask posts its redraws here.
	 */
	Handler handler = new RefundHandler(this);
	
	public RefundPresenter(RefundApplyView view) {
		this.view = view;
		
		// With no order data the line list is an empty list, so showCart and removeItem still work
		// on it.
		orderDetails = UBean.mOrderDetailsData;
		orderBodies = orderDetails != null ? orderDetails.getOrderBody()
				: new ArrayList<UOrderDetails.orderBody>();
	}
	
	private void refreshTotal() {
		view.showSubtotal(OrderCart.getInstance().getTotalPrice()+"");
	}
	
	/**
	 * Loading images just starts the same background task as uploadImages.
	 */
	public void loadImages() {
		uploadImages();
	}
	
	public void uploadImages() {
		Thread thread = new Thread(new ImageLoadTask(this));
		thread.start();
	}
	
	public void showCart() {
		// The cart is cleared before the lines are shown, so it starts empty for this order.
		OrderCart.getInstance().clear();
		view.showOrderBody(orderBodies);
	}
	
	public void submit(Context context) {
		// An empty order string means no return line was chosen; a total such as "0.00" parses to
		// 0 and is rejected next.
		if ("".equals(OrderCart.getInstance().buildOrderString())) {
			view.showNotice("请选择退货商品！");
		} else if (Double.valueOf(view.getTotal()) <= 0) {
			view.closeLoadingDialog("");
			view.showNotice("退款总额应大于零！");
		} else {
			view.showLoading();
			submitRefund(context);
		}
	}
	
	public void removeItem(int itemId) {
		// The list is changed while it is being iterated, and the break right after the removal is
		// what keeps the loop from reading it again.
		for (UOrderDetails.orderBody body : orderBodies) {
			if (body.getId() == itemId) {
				orderBodies.remove(body);
				OrderCart.getInstance().removeItem(body);
				break;
			}
		}
		
		view.showOrderBody(orderBodies);
		refreshTotal();
	}
	
	public void increaseReturn(orderBody body) {
		// With a purchased amount of "3", the cart may rise to 3, and a fourth increase is
		// refused.
		if (OrderCart.getInstance().getQuantity(body) 
				== Integer.valueOf(body.getAmount())) {
			view.showNotice("退货数量不能大于购买数量");
		} else {
			OrderCart.getInstance().increment(body);
			view.refreshReturnQuantities();
			refreshTotal();
		}
	}
	
	public void setReturnAmount(orderBody body, int amount) {
		// Allows any amount up to and including the purchased amount.
		if (amount > Integer.valueOf(body.getAmount())) {
			view.showNotice("退货数量不能大于购买数量");
		} else {
			OrderCart.getInstance().setQuantity(body, amount);
			view.refreshReturnQuantities();
			refreshTotal();
		}
	}
	
	public void refresh() {
		refreshTotal();
	}
	
	public void onImageClick(int position) {
		// the slot right after the last image adds a new one
		if (BitmapLoader.bitmaps.size() == position) {
			view.openImagePicker();
		} else {
			view.previewImage(position);
		}
	}
	
	/**
	 * No lower bound is checked here; decrementing is left entirely to OrderCart.
	 */
	public void decreaseReturn(orderBody body) {
		OrderCart.getInstance().decrement(body);
		view.refreshReturnQuantities();
		refreshTotal();
	}
	
	public void showOrderHeader() {
		if (orderDetails != null) {
			view.showOrderHeader(orderDetails.getOrderHeader());
		}
	}
	
	public void reset() {
		// Clearing paths and zeroing the index first makes the restarted task end at once, so only
		// its final message redraws an empty image list.
		BitmapLoader.bitmaps.clear();
		BitmapLoader.paths.clear();
		BitmapLoader.index = 0;
		ImageStorage.clearDir();
		loadImages();
	}
	
	private void submitRefund(Context context) {
		List<NameValuePair> clientCertParams = new ArrayList<NameValuePair>();
		List<NameValuePair> postDataParams = new ArrayList<NameValuePair>();
		RestUrlBuilder restUrlBuilder = new RestUrlBuilder(
				AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
		clientCertParams.add(new BasicNameValuePair("enterpriseId", 
				PrefUtils.getString(context, PrefKeys.ENTERPRISE_ID, "")));
		clientCertParams.add(new BasicNameValuePair("userType", 
				PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));
		clientCertParams.add(new BasicNameValuePair("uid", 
				PrefUtils.getString(context, PrefKeys.UID, "")));
		// Needs orderDetails and its header to be present when the refund is sent.
		postDataParams.add(new BasicNameValuePair("orderId",
				orderDetails.getOrderHeader().getId()));
		postDataParams.add(new BasicNameValuePair("refund_subtotal", view.getSubtotal()));
		postDataParams.add(new BasicNameValuePair("refund_additional_costs", view.getAdditionalCosts()));
		postDataParams.add(new BasicNameValuePair("total", view.getTotal()));
		postDataParams.add(new BasicNameValuePair("detail", OrderCart.getInstance().buildOrderString()));
		postDataParams.add(new BasicNameValuePair("remark", view.getRemark()));
		
		Bitmap bitmap = null;
		// Images are named img1, img2 and so on in list order, so two bitmaps give img1 and img2.
		for (int i = 0; i < BitmapLoader.bitmaps.size(); i++) {
			bitmap = BitmapLoader.bitmaps.get(i);
			String bitmapStr = OrderCart.getInstance().encodeBitmap(bitmap);
			postDataParams.add(new BasicNameValuePair("img" + (i + 1),
					bitmapStr));
		}
		
		// All post fields, images included, are joined into one query string, which is
		// Base64-encoded from UTF-8 bytes into a single "payload" form part.
		String queryString = restUrlBuilder.joinQuery(postDataParams);
		List<FormPart> formParts = new ArrayList<FormPart>();
		try {
			formParts.add(new FormPart("payload", Base64.encodeToString(queryString.getBytes("UTF-8"), Base64.DEFAULT)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// The same post fields are also passed to buildRequestUrl together with the client
		// parameters.
		String url = restUrlBuilder.buildRequestUrl(
				"C_Refund", "", 
				clientCertParams, postDataParams);
		Log.w("rrcc", "提交申请=="+url+"==="+postDataParams);
		
		OkHttpUtils.post(url, new RefundCallback(this), formParts);
	}
	
	/**
	 * 服务器返回结果处理
	 */
	void handleRefundResult(String data) {
		// Loading is hidden before parsing, so the dialog closes on both the error and the success
		// path.
		view.hideLoading();
		
		ApiResponse response = new ApiResponse();
		response.parse(data);
		
		if (response.getSuccess() != 1) {
			view.showSubmitError(response.getErrorMsg());
		} else { 
			view.onRefundSubmitted();
		}
	}
}
