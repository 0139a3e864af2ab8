/*
 * Builds one full-screen page per image and shows the pages in a ViewPager through
 * PicturePreviewPagerAdapter, starting at the "index" extra. ImageLoader fills each page's view.
 * The exit button and the back key both close the activity.
 */
package com.garradex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.bean.UFeedbackDetailBean;
import com.garradex.util.ImageOptions;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of the images of the "ImageUrlBundle" extra (a feedback's), opened at
 * "index", or else of the single image whose path comes from the "ID" extra.
 */
public class PicturePreviewActivity extends Activity {
    int pageIndex;
    RelativeLayout photoLayout;
    private ViewPager viewPager;
    private PicturePreviewPagerAdapter pagerAdapter;
    private ArrayList<View> pageViews = null;
    private ViewPager.OnPageChangeListener pageChangeListener = new PicturePreviewPageListener(this);

    /**
     * Creates pageViews on first use and appends a black-backed ImageView that fills the page;
     * ImageLoader loads the path into it with the options from ImageOptions.
     */
    private void addImage(String path) {
        if (pageViews == null)
            pageViews = new ArrayList<View>();
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(0xff000000);
        ImageLoader.getInstance().displayImage(path, imageView, ImageOptions.createDisplayOptions());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        pageViews.add(imageView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedbackphoto);

        // Used only when no ImageUrlBundle extra is given.
        String path = getIntent().getStringExtra("ID");
        photoLayout = ((RelativeLayout) findViewById(R.id.photo_relativeLayout));
        photoLayout.setBackgroundColor(0x70000000);

        ((Button) findViewById(R.id.photo_bt_exit))
                .setOnClickListener(new PicturePreviewCloseListener(this));

        this.viewPager = ((ViewPager) findViewById(R.id.viewpager));
        this.viewPager.setOnPageChangeListener(this.pageChangeListener);
        // Unchecked cast: the extra must be a serialized List of Imageurl, which gives one page
        // per entry in list order.
        List<UFeedbackDetailBean.Imageurl> imageUrls =
                (List<UFeedbackDetailBean.Imageurl>) getIntent().getSerializableExtra("ImageUrlBundle");
        if (imageUrls == null) {
            addImage(path);
        } else {
            for (UFeedbackDetailBean.Imageurl imageUrl : imageUrls) {
                addImage(imageUrl.getImgurl());
            }
        }
        this.pagerAdapter = new PicturePreviewPagerAdapter(this, this.pageViews);
        this.viewPager.setAdapter(this.pagerAdapter);

        // Defaults to 0; in the single-image case only page 0 exists.
        int index = getIntent().getIntExtra("index", 0);
        this.viewPager.setCurrentItem(index);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and returns true, so the default back handling does
        // not run; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
