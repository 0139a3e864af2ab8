/*
 * Supplies category rows, each with an icon, a name and an underline, and highlights the row at
 * selectedPosition. setCategories replaces the list and the highlight, then redraws; taps go
 * through a CategoryClickListener per row, which reads categories, listener and selectedPosition
 * directly, so those fields are package-private.
 */
package com.garradex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.bean.UCategory;
import com.garradex.util.ImageOptions;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    List<UCategory.brand> categories;
    private Context context;
    CategorySelectListener listener;
    /**
     * -1 highlights no row until setCategories or a tap sets it.
     */
    int selectedPosition = -1;

    public CategoryAdapter( Context ctx, CategorySelectListener listener) {
        this.context = ctx;
        this.listener = listener;
        categories = new ArrayList<>();
    }

    public void setCategories( List<UCategory.brand> categories, int selectedPosition) {
        // Keeps the caller's list by reference, not a copy.
        this.categories = categories;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView( int index, View convertView, ViewGroup parent) {
        Log.i("rrcc", "getView--");
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_category_item, null);
        }

        LinearLayout linear = (LinearLayout) ViewHolderUtil.getCachedView(convertView, R.id.ly_category);
        ImageView img = (ImageView) ViewHolderUtil.getCachedView(convertView, R.id.img_category);
        TextView txt_name = (TextView) ViewHolderUtil.getCachedView(convertView, R.id.tv_category);
        TextView txt_line = (TextView) ViewHolderUtil.getCachedView(convertView, R.id.line_check);

        // Rebound on each call because convertView may be recycled from another index; the
        // listener must carry this one.
        linear.setOnClickListener(new CategoryClickListener(this, index));
        // The selected row gets the visible underline, getIcon_url and color_5f; every other row
        // gets getClick_icon_url and color_00, with the underline INVISIBLE so it keeps its space
        // in the layout.
        if (selectedPosition==index) {
            txt_line.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(categories.get(index).getIcon_url(), img, ImageOptions.createDisplayOptions());
            txt_name.setTextColor(context.getResources().getColor(R.color.color_5f));

        }else{
            txt_line.setVisibility(View.INVISIBLE);
            ImageLoader.getInstance().displayImage(categories.get(index).getClick_icon_url(), img, ImageOptions.createDisplayOptions());
            txt_name.setTextColor(context.getResources().getColor(R.color.color_00));
        }
        txt_name.setText(categories.get(index).getName());

        return convertView;
    }
}
