/*
 * Click handler for one ImageGridAdapter cell that toggles the image's selection while keeping the
 * total number of picked images under maxCount. The limit adds BitmapLoader.paths to the adapter's
 * count, so earlier picks and this grid's picks share one cap. A toggle updates the item's
 * AttributeValue, the cell's icon and background, the adapter's count and selectedImages map, and
 * notifies the optional count listener. A refused pick instead sends message 0 to the adapter's
 * handler.
 */
package com.garradex.adapter;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.garradex.util.AttributeValue;
import com.garradex.util.BitmapLoader;
import com.lamzuan.u.R;

class ProductSelectClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    private final int position;
    private final AttributeValue itemState;
    private final SelectHolder holder;

    ProductSelectClickListener(ImageGridAdapter adapter, int position, AttributeValue itemState, SelectHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.itemState = itemState;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String path = adapter.images.get(position).imagePath;
        // Toggling is allowed only while the total is below the cap; for example, 3 paths + 5
        // counted < 9 allows it. From 8 of 9, one more selection reaches 9, and later clicks fall
        // into the at-cap branch below.
        if (BitmapLoader.paths.size() + adapter.count < adapter.maxCount) {// 判断是否超过可选上限
            // The flag is flipped first, and the branches below act on its new value.
            itemState.selected = !itemState.selected;

            if (itemState.selected) {// 选中
                holder.selectIcon.setImageResource(
                        R.drawable.icon_data_select);
                holder.rowView.setBackgroundResource(R.drawable.bgd_relatly_line);
                adapter.count++;
                if (adapter.listener != null)
                    adapter.listener.onCountChanged(adapter.count);
                // Keyed and valued by the image path, so the same path is held once.
                adapter.selectedImages.put(path, path);

            } else if (!itemState.selected) {
                holder.selectIcon
                        .setImageResource(-1);
                holder.rowView
                        .setBackgroundColor(Color.TRANSPARENT);
                adapter.count--;
                if (adapter.listener != null)
                    adapter.listener.onCountChanged(adapter.count);
                adapter.selectedImages.remove(path);
            }
        } else if ((BitmapLoader.paths.size() + adapter.count) >= adapter.maxCount) {
            if (itemState.selected) {
                itemState.selected = !itemState.selected;
                holder.selectIcon
                        .setImageResource(-1);
                holder.rowView.setBackgroundColor(Color.TRANSPARENT);
                adapter.count--;
                if (adapter.listener != null)
                    adapter.listener.onCountChanged(adapter.count);
                adapter.selectedImages.remove(path);
            } else {
                // Sends message what=0 to the adapter's handler; selection state, count and map
                // stay unchanged.
                Message message = Message.obtain(adapter.handler, 0);
                message.sendToTarget();
            }
        }
    }

}
