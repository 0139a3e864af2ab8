/*
 * Shows the device's image buckets in a grid so the user can pick pictures. onCreate must
 * initialise the shared ImageBucketHelper before loadData reads the buckets, and loadData must run
 * before initViews because the adapter is built from imageBuckets. The static currentActivity lets
 * other code reach the open instance while it lives.
 */
package com.garradex.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.garradex.adapter.BucketAdapter;
import com.garradex.util.ImageBucketHelper;
import com.garradex.util.ProductCategory;
import com.lamzuan.u.R;

import java.util.List;

public class TestPicActivity extends Activity {

	List<ProductCategory> imageBuckets;
	GridView gridView;
	BucketAdapter imageBucketAdapter;
	ImageBucketHelper imageBucketHelper;
	TextView cancelText;

	/**
	 * Decoded again on each onCreate and held statically, so every screen uses the same
	 * placeholder bitmap.
	 */
	public static Bitmap defaultPic;

	public static Activity currentActivity;

	private void loadData() {
		imageBuckets = imageBucketHelper.loadBuckets(false); 
		defaultPic = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);
	}

	private void initViews() {
		cancelText = (TextView) findViewById(R.id.quxiao);
		gridView = (GridView) findViewById(R.id.gridview);

		// imageBuckets must already be loaded at this point, since the adapter receives the list
		// as it stands.
		imageBucketAdapter = new BucketAdapter(this,imageBuckets);
		gridView.setAdapter(imageBucketAdapter);

		gridView.setOnItemClickListener(new TestPicItemClickListener(this));

		cancelText.setOnClickListener(new TestPicCloseListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_bucket); 
		imageBucketHelper = ImageBucketHelper.getInstance();
		imageBucketHelper.init(getApplicationContext()); 
		loadData();
		initViews();
		currentActivity = this;
	}

	@Override
	protected void onDestroy() {
		// Clears the reference only if it still points here, so an older instance being destroyed
		// does not clear a newer one.
		if (currentActivity == this) {
			currentActivity = null;
		}
		super.onDestroy();
	}
 
}
