/*
 * Shows a grid of images from the list passed in the Intent. The maximum selection comes from
 * "MAX_IMAGE", and the done button shows the count of paths held by BitmapLoader. The adapter gets
 * the max count and a handler to report to, and separate listener classes handle the close,
 * confirm, item-click and count-change events.
 */
package com.garradex.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.garradex.adapter.ImageGridAdapter;
import com.garradex.util.AttributeValue;
import com.garradex.util.BitmapLoader;
import com.garradex.util.ImageBucketHelper;
import com.lamzuan.u.R;

import java.util.List;

public class ImageGridActivity extends Activity {
	Handler handler = new ImageGridMaxHandler(this);
	List<AttributeValue> imageList;
	ImageBucketHelper imageSelector;
	Button doneButton;
	ImageGridAdapter gridAdapter;
	int maxImages;
	GridView gridView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		// Defaults to 5 images when the extra is missing.
		maxImages = getIntent().getIntExtra("MAX_IMAGE", 5);
		imageSelector = ImageBucketHelper.getInstance();
		// The helper is set up with the application context, not the activity.
		imageSelector.init(getApplicationContext());
		// The list arrives serialized in the Intent, and this is an unchecked cast to the element
		// type.
		imageList = (List<AttributeValue>)getIntent().getSerializableExtra("imagelist");
		doneButton = (Button) findViewById(R.id.bt);
		initGrid();
		doneButton.setOnClickListener(new ImageGridConfirmListener(this));
	}
	
	private void initGrid(){
		TextView button = (TextView) findViewById(R.id.quxiao);
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		button.setOnClickListener(new ImageGridCloseListener(this));
		gridAdapter = new ImageGridAdapter(ImageGridActivity.this, imageList,handler);
		gridAdapter.setMaxCount(maxImages);
		gridView.setAdapter(gridAdapter);
		// The count comes from the shared static path list; when it is zero, the done button is
		// hidden instead of showing a count.
		if(BitmapLoader.paths.size() > 0) {
			doneButton.setText("完成("+BitmapLoader.paths.size()+")");
		} else {
			doneButton.setVisibility(View.GONE);
		}
		gridAdapter.setListener(new ImageGridCountCallback(this));
		gridView.setOnItemClickListener(new ImageGridItemClickListener(this));
	}
}
