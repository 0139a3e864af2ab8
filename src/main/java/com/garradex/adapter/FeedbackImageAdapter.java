/*
 * Feeds image URLs to a grid, loading each into its cell through ImageLoader with
 * ImageOptions.createDisplayOptions() and giving the cell a FeedbackImageClickListener for its
 * position. context and imageUrls are package-private because that listener reads them.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.bean.UFeedbackDetailBean;
import com.garradex.util.ImageOptions;
import com.lamzuan.u.R;

import java.util.List;

public class FeedbackImageAdapter extends BaseAdapter {

    Context context;
    List<UFeedbackDetailBean.Imageurl> imageUrls;

    public FeedbackImageAdapter( Context ctx, List<UFeedbackDetailBean.Imageurl> imageUrls) {
        this.context = ctx;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(context, R.layout.item_published_grida, null);

        ImageView iv_gridImage = (ImageView) convertView.findViewById(R.id.item_grida_image);

        if (imageUrls!=null && imageUrls.size()>0) {
            // Any exception from the load is caught and dropped, so getView still binds the click
            // listener and returns the cell.
            try {
                ImageLoader.getInstance().displayImage(imageUrls.get(position).getImgurl(), iv_gridImage, ImageOptions.createDisplayOptions());
            } catch (Exception e) {

            }
        }

        // Rebound per call so a recycled cell carries its current position, not an old one.
        iv_gridImage.setOnClickListener(new FeedbackImageClickListener(this, position));

        return convertView;
    }
}
