/*
 * List adapter that draws one row per NoticeType: an icon chosen by message type, the type's name,
 * and an unread dot. Rows are recycled through a NoticeTypeHolder stored in the view tag. The
 * child views are looked up only when a row is first inflated.
 */
package com.garradex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garradex.bean.TypeListBean;
import com.lamzuan.u.R;

import java.util.List;

public class NoticeTypeAdapter extends BaseAdapter {
    private Context context;
    // 消息列表数据
    private List<TypeListBean.NoticeType> types;

    /**
     * 初始化
     */
    public NoticeTypeAdapter(Context context,
                             List<TypeListBean.NoticeType> types) {
        this.context = context;
        this.types = types;
    }


    @Override
    public int getCount() {
        // types must be non-null; an empty list gives an empty view.
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeTypeHolder holder = null;
        View view = convertView;
        if (view == null) {
            holder = new NoticeTypeHolder(this);
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.activity_message_notice_type_item,
                    null);
            // The tag is set before the lookups below, which works because the same holder object
            // is then filled in.
            view.setTag(holder);
            // item=message_img_notice
            holder.iconView = (TextView) view
                    .findViewById(R.id.message_img_notice);
            // 是否读取item=message_notice_circle
            holder.unreadDot = (TextView) view
                    .findViewById(R.id.message_notice_circle);
            // 消息类型item=message_title
            holder.titleView = (TextView) view
                    .findViewById(R.id.message_title);
            // 更多消息
            holder.actionView = (TextView) view
                    .findViewById(R.id.message_notice_btn);
        } else {
            holder = (NoticeTypeHolder) view.getTag();
        }

        TypeListBean.NoticeType type = types.get(position);

        if (type == null) {
            view = null;
        } else {
            // getMessage_type must be non-null, because equals is called on it below.
            String msgType = type.getMessage_type();
            Log.d("rrcc", ">>>--type=" + msgType + "---name=" + type.getName());
            // 图标
            if (msgType.equals("business")) {//私信
                holder.iconView.setBackgroundResource(R.drawable.icon_message);
            } else {//通知
                holder.iconView.setBackgroundResource(R.drawable.icon_notify);
            }
            // item消息类型
            holder.titleView.setText(type.getName());
            // 根据是否读取的状态
            if (type.getHave_unread().equals("0")) {
                holder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                holder.unreadDot.setVisibility(View.GONE);
            }

        }
        return view;
    }
}
