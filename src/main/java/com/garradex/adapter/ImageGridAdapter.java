/*
 * Shows the photos of one album in a grid, each cell with a thumbnail, a selection mark and a
 * framed background when selected. Thumbnails load through the adapter's own BitmapCache and are
 * drawn by ImageGridImageCallback only if the cell's image view still carries the same image path
 * as its tag. Tapping a thumbnail goes to a ProductSelectClickListener given the adapter, the
 * position, the item and the holder, so the selection fields and the listener and handler set here
 * are reachable from it.
 */
package com.garradex.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.activity.BitmapCache;
import com.garradex.activity.ImageDisplayer;
import com.garradex.util.AttributeValue;
import com.lamzuan.u.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* FileName: ImageGridAdapter.java
* Description: 展示所点击的相册显示相册内的具体照片
 */

public class ImageGridAdapter extends BaseAdapter {

    final String TAG = getClass().getSimpleName();

    /**
     * Null until setListener is called.
     */
    SelectCountListener listener = null;

    Activity activity;
    List<AttributeValue> images;

    public Map<String, String> selectedImages = new HashMap<String, String>();
    int count = 0;
    // 最大选择的数目
    int maxCount = 5;

    BitmapCache bitmapCache;
    ImageDisplayer callback = new ImageGridImageCallback(this);

    Handler handler;

    /**
     * 构造函数，需要确定上下文
     */
    public ImageGridAdapter(Activity activity, List<AttributeValue> images,
                            Handler handler) {
        this.activity = activity;
        this.images = images;
        bitmapCache = new BitmapCache();
        this.handler = handler;
    }

    /**
     * Replaces the default maximum of five; the value isn't checked here.
     */
    public void setMaxCount(int max) {
        maxCount = max;
    }

    public void setListener(SelectCountListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return images != null ? images.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Always null; items are reached through the images list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectHolder holder = null;
        if (convertView == null) {
            holder = new SelectHolder(this);
            convertView = View.inflate(activity, R.layout.item_image_grid, null);
            holder.leftIcon = (ImageView) convertView.findViewById(R.id.image);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.isselected);
            holder.rowView = (TextView) convertView.findViewById(R.id.item_image_grid_text);
            convertView.setTag(holder);
        } else {
            holder = (SelectHolder) convertView.getTag();
        }

        AttributeValue item = images.get(position);
        // Tag first, then load: the callback compares its path with this tag and discards a bitmap
        // that arrives after the cell was reused for another image.
        holder.leftIcon.setTag(item.imagePath);
        bitmapCache.loadBitmap(holder.leftIcon, item.thumbnailPath, item.imagePath, callback);

        // The mark and background follow item.selected, so a recycled row never keeps the
        // previous image's selection.
        if (item.selected) {
            holder.selectIcon.setImageResource(R.drawable.icon_data_select);
            holder.rowView.setBackgroundResource(R.drawable.bgd_relatly_line);
        } else {
            holder.selectIcon.setImageResource(-1);
            holder.rowView.setBackgroundColor(0x00000000);
        }
        // A new click listener is bound on every bind so it holds this cell's current position,
        // item and holder.
        holder.leftIcon.setOnClickListener(new ProductSelectClickListener(this,position,item,holder));

        return convertView;
    }
}
