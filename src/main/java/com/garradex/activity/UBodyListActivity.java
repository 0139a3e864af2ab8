/*
 * Lists the body entries of an order read from the static UBean.mOrderDetailsData, which is read
 * during creation and so must already be set when this screen opens. initViews must run before
 * loadOrderBody because the adapter is created there. Both the back handler, which takes a View
 * for layout click binding, and the back key just close the screen.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.garradex.bean.UBean;
import com.garradex.bean.UOrderDetails.orderBody;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.List;

public class UBodyListActivity extends BaseActivity {

	private ListView listView;
	private UBodyListAdapter orderBodyAdapter;

	private void initViews(View mainview) {
		listView = (ListView) ViewHolderUtil.findView(mainview, R.id.body_listview);
		orderBodyAdapter = new UBodyListAdapter(this);
		listView.setAdapter(orderBodyAdapter);
	}

	private void loadOrderBody() {
		List<orderBody> orderBodyList = UBean.mOrderDetailsData.getOrderBody();
		// Hands the adapter the list exactly as stored in the shared order details.
		orderBodyAdapter.setItems(orderBodyList);
	}

	public void back(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View rootview = View.inflate(this, R.layout.activity_ubodylist, null);
		setContentView(rootview);
		initViews(rootview);
		loadOrderBody();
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
