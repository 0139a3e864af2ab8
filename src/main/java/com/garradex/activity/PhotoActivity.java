/*
 * Shows the bitmaps held in BitmapLoader's static lists as full-screen pages of a ViewPager,
 * opening at the page given by the "ID" extra. The bitmaps and their paths are copied into this
 * activity's public lists. The exit, delete and save button listeners and the page-change listener
 * each receive this activity. Page i shows bitmaps.get(i).
 */
package com.garradex.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garradex.util.BitmapLoader;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends Activity {

    ViewPager viewPager;
    PhotoPagerAdapter pagerAdapter;
    RelativeLayout photoLayout;
    ArrayList<View> pageViews = null;
    public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public List<String> photoPaths = new ArrayList<String>();
    public List<String> photoUrls = new ArrayList<String>();
    /**
     * Starts as BitmapLoader.index; the page shown first comes from the "ID" extra instead.
     */
    public int currentPosition;
    int currentIndex;

    private ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        photoLayout = (RelativeLayout) findViewById(R.id.photo_relativeLayout);
        photoLayout.setBackgroundColor(0x70000000);

        // The lists are copied element by element, so adding to or removing from them leaves
        // BitmapLoader's lists unchanged; the bitmaps themselves are shared.
        for (int i = 0; i < BitmapLoader.bitmaps.size(); i++) {
            bitmaps.add(BitmapLoader.bitmaps.get(i));
        }
        for (int i = 0; i < BitmapLoader.paths.size(); i++) {
            photoPaths.add(BitmapLoader.paths.get(i));
        }

        currentPosition = BitmapLoader.index;

        ((Button) findViewById(R.id.photo_bt_exit)).setOnClickListener(new PhotoCloseListener(this));
        ((Button) findViewById(R.id.photo_bt_del)).setOnClickListener(new PhotoDeleteClickListener(this));
        ((Button) findViewById(R.id.photo_bt_enter)).setOnClickListener(new PhotoSaveClickListener(this));

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(pageChangeListener);

        // With no bitmaps, addPage never runs and pageViews is still null when passed to the
        // adapter.
        for (int i = 0; i < bitmaps.size(); i++) {
            addPage(bitmaps.get(i));
        }
        pagerAdapter = new PhotoPagerAdapter(this, pageViews);
        viewPager.setAdapter(pagerAdapter);

        int id = getIntent().getIntExtra("ID", 0);
        Log.i("rrcc", "图片id--" + id);
        viewPager.setCurrentItem(id);
    }

    /**
     * Wraps one bitmap in a black-backed ImageView that fills the page and appends it, creating
     * pageViews on first use.
     */
    private void addPage(Bitmap bitmap) {
        if (pageViews == null)
            pageViews = new ArrayList<View>();
        ImageView image = new ImageView(this);
        image.setBackgroundColor(0xff000000);
        image.setImageBitmap(bitmap);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        pageViews.add(image);
    }
}
