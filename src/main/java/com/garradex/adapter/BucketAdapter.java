/*
 * Lists photo albums (ProductCategory entries), one row per album showing its name, its
 * selectedIndex value and a thumbnail of its first item. Rows reuse their views through a
 * BucketViewHolder stored as the view tag. Thumbnails load through this adapter's own BitmapCache
 * and reach BucketImageCallback, which draws a bitmap only while it still matches the image view's
 * tag, so a recycled row doesn't show another album's cover.
 */
package com.garradex.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.activity.BitmapCache;
import com.garradex.activity.ImageDisplayer;
import com.garradex.util.ProductCategory;
import com.lamzuan.u.R;

import java.util.List;

/**
 * 
* FileName: BucketAdapter.java
* Description 显示相册相册列表页
 */
public class BucketAdapter extends BaseAdapter {

    final String TAG = getClass().getSimpleName();

    Activity activity;
    List<ProductCategory> buckets;
    BitmapCache bitmapCache;
    /**
     * One callback serves every row; it reads TAG from this adapter for its log messages.
     */
    ImageDisplayer callback = new BucketImageCallback(this);

    /**
     * 构造函数，传递上下午和数据
     */
    public BucketAdapter(Activity activity, List<ProductCategory> buckets) {
        this.activity = activity;
        this.buckets = buckets;
        bitmapCache = new BitmapCache();
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the view shows no rows.
        return buckets != null ? buckets.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Always null; callers reach an album through the list given to the constructor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BucketViewHolder holder = null;
        if (convertView == null) {
            holder = new BucketViewHolder(this);
            convertView = View.inflate(activity, R.layout.item_image_bucket,
                    null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.selectedIcon = (ImageView) convertView
                    .findViewById(R.id.isselected);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.countText = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        } else {
            holder = (BucketViewHolder) convertView.getTag();
        }

        ProductCategory bucket = buckets.get(position);
        // The int is turned into text by concatenation; passing it straight to setText would be
        // read as a string resource id.
        holder.countText.setText(bucket.selectedIndex + "");
        holder.nameText.setText(bucket.name);
        // The selection mark is hidden on every album row.
        holder.selectedIcon.setVisibility(View.GONE);
        if (bucket.items != null && bucket.items.size() > 0) {
            String path = bucket.items.get(0).thumbnailPath;
            String tag = bucket.items.get(0).imagePath;
            // The tag is set to the full image path before loading starts, and the same path goes
            // to loadBitmap as its tag; the callback compares its path parameter with the view's
            // tag and drops bitmaps meant for an earlier position.
            holder.image.setTag(tag);
            bitmapCache.loadBitmap(holder.image, path, tag, callback);
        } else {
            // An empty album clears the image so a recycled row doesn't keep the previous album's
            // thumbnail.
            holder.image.setImageBitmap(null);
            Log.e(TAG, "no images in bucket " + bucket.name);
        }
        return convertView;
    }

}
