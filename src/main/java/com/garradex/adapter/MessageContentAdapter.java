/*
 * List adapter that draws one row per MssContent entry, showing the title, insert time and content
 * text, plus an icon whose visibility depends on the entry's status. Rows are recycled through a
 * MessageContentHolder kept in the view tag, so the child views are looked up only when a row is
 * first inflated. Each bound row's detail text gets a new MessageItemClickListener holding this
 * adapter, the position and the entry. When the row is clicked, that listener reads the adapter's
 * context and listType to decide which screen to open.
 */
package com.garradex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.bean.MmsContentListBean;
import com.lamzuan.u.R;

import java.util.List;

public class MessageContentAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and read by MessageItemClickListener to start activities, so it must be
     * an Activity.
     */
    Activity context;
    // 消息列表数据
    private List<MmsContentListBean.MssContent> contents;
    // 列表类型
    String listType;

    /**
     * 初始化
     */
    public MessageContentAdapter(Activity context,
                                 List<MmsContentListBean.MssContent> contents, String listType) {
        this.context = context;
        this.contents = contents;
        this.listType = listType;
    }


    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // contents must be non-null; an empty list gives an empty view.
        return contents.size();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return contents.get(position);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageContentHolder holder = null;
        View view = convertView;
        // A new row is inflated only when there is no recycled view; otherwise the holder comes
        // back from the tag.
        if (view == null) {
            holder = new MessageContentHolder(this);
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.activity_message_content_item,
                    null);
            holder.icon = (ImageView) view
                    .findViewById(R.id.message_img_content);
            holder.titleView = (TextView) view
                    .findViewById(R.id.message_name_content);
            holder.timeView = (TextView) view
                    .findViewById(R.id.message_time_content);
            holder.detailView = (TextView) view
                    .findViewById(R.id.message_detail_content);
            view.setTag(holder);
        } else {
            holder = (MessageContentHolder) view.getTag();
        }
        // Every field is written on each bind, so a recycled row shows nothing left over from its
        // previous entry.
        MmsContentListBean.MssContent content = contents.get(position);
        // A null entry is drawn as an empty row.
        if (content == null) {
            holder.icon.setVisibility(View.GONE);
            holder.titleView.setText("");
            holder.timeView.setText("");
            holder.detailView.setText("");
            // Removes the old listener so a reused row does not open the entry it showed before.
            holder.detailView.setOnClickListener(null);
        } else {
            String messageStatus = content.status;
            String messageTime = content.insert_time;
            String messageName = content.title;
            String messageDetail = content.content;
            String orderId = content.order_id;
            // 根据按钮状态
            if ("1".equals(messageStatus)) {
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.icon.setVisibility(View.GONE);
            }
            holder.titleView.setText(messageName);
            holder.timeView.setText(messageTime);
            holder.detailView.setText(messageDetail);
            // This check sets the icon's final visibility: it is shown only when status is "0". A
            // null or any other status hides it; for example, status "1" ends up hidden.
            if (messageStatus != null && messageStatus.equals("0")) {
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.icon.setVisibility(View.GONE);
            }

            // 绑定消息项点击事件
            MessageItemClickListener listener = new MessageItemClickListener(
                    this, position, content
            );
            // A new listener is made on each bind, so it holds this row's current position and
            // entry.
            holder.detailView.setOnClickListener(listener);
        }
        return view;
    }
}
