/*
 * Binds a list of Notice objects to message rows and colours each row's title, time and content by
 * its read flag. When no recycled view is given, getView inflates a row, stores a new
 * NoticeViewHolder as the view's tag and fills the holder with the row's child views. When a view
 * is recycled, it takes the same holder back from the tag, so the findViewById lookups run once
 * per inflated row. The list given to the constructor is kept as is, and getCount and getItem read
 * it directly.
 */
package com.garradex.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.bean.Notice;
import com.lamzuan.u.R;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {
    private Activity activity;
    private List<Notice> notices;

    public NoticeAdapter(Activity act, List<Notice> data) {
        super();
        this.activity = act;
        this.notices = data;
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder = null;
        // A null convertView means nothing is being recycled, so the layout is inflated and its
        // holder is built here.
        if (convertView == null) {
            holder = new NoticeViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.activity_message_item, null);
            convertView.setTag(holder);
            // The holder is already attached as the tag, so filling its fields here also fills
            // what the else branch reads back later.
            holder.image = (ImageView) convertView.findViewById(R.id.message_img); // 图片
            holder.name = (TextView) convertView.findViewById(R.id.message_name); // 标题
            holder.time = (TextView) convertView.findViewById(R.id.message_time); // 时间
            holder.detail = (TextView) convertView.findViewById(R.id.message_detail); // 内容
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }
        Notice data = notices.get(position);
        if (data == null) {
            return null;
        }
        Log.d("lhr", ">>>--" + data.getIsread());
        // Time and content are written only when they are neither null nor empty.
        if (!"".equals(data.getTime()) && data.getTime() != null) {

            holder.time.setText(data.getTime());
        }
        if (!"".equals(data.getContent()) && data.getContent() != null) {
            holder.detail.setText(data.getContent());
        }
        // 已读和未读的问题
        if (data.getIsread().equals("1")) {

            // Reached only when the read flag is exactly "1"; any other value, such as "0", takes
            // the red branch below.
            holder.name.setTextColor(Color.GRAY);
            holder.time.setTextColor(Color.GRAY);
            holder.detail.setTextColor(Color.GRAY);
        } else {
            holder.name.setTextColor(Color.RED);
            holder.time.setTextColor(Color.RED);
            holder.detail.setTextColor(Color.RED);
        }
        return convertView;
    }

}
