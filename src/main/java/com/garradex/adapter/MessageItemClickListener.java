/*
 * Click handler for a message row that opens a screen for the entry it holds, chosen by the
 * adapter's listType. For "business" lists it opens order details when order_type is "1" and
 * refund details otherwise, passing order_id under the extra key each screen reads. For any other
 * list type it opens UMessageDetail with the entry's status, title, time, content and id, plus the
 * list type.
 */
package com.garradex.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.garradex.activity.UMessageDetail;
import com.garradex.activity.UOrderDetailsActivity;
import com.garradex.activity.UOrderRefundDetailsActivity;
import com.garradex.bean.MmsContentListBean;

class MessageItemClickListener implements View.OnClickListener {
    final MessageContentAdapter adapter;
    /**
     * Used only in the log line.
     */
    private final int position;
    private final MmsContentListBean.MssContent content;

    MessageItemClickListener(MessageContentAdapter adapter, int position, MmsContentListBean.MssContent content) {
        this.adapter = adapter;
        this.position = position;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        Log.d("rrcc", ">>>--AAABBB--position=" + position);
        if (content != null) {//消息为空时不处理
            // listType must be non-null, since equals is called on it.
            if (adapter.listType.equals("business")) {//私信跳转订单详情
                String type = content.order_type;
                String orderId = content.order_id;

                // order_type must be non-null. Any value other than "1", for example "2", goes to
                // the refund screen, with order_id sent as RefundId.
                if (type.equals("1")) {
                    Intent intent = new Intent(adapter.context,
                            UOrderDetailsActivity.class);
                    intent.putExtra("OrderId", orderId);
                    adapter.context.startActivity(intent);
                } else {//订单退款详情
                    Intent intent = new Intent(adapter.context,
                            UOrderRefundDetailsActivity.class);
                    intent.putExtra("RefundId", orderId);
                    adapter.context.startActivity(intent);
                }

            } else {
                // 消息状态
                String messageStatus = content.status;
                String messageName = content.title;
                String messageTime = content.insert_time;
                String messageDetail = content.content;
                String id = content.id;
                Intent intent = new Intent();
                intent.setClass(adapter.context, UMessageDetail.class);
                intent.putExtra("message_status", messageStatus);
                intent.putExtra("message_name", messageName);
                intent.putExtra("message_time", messageTime);
                intent.putExtra("message_detail", messageDetail);
                // Passes the adapter's listType through unchanged, which here is never "business".
                intent.putExtra("message_type", adapter.listType);
                intent.putExtra("id", id);
                adapter.context.startActivity(intent);
            }
        }
    }
}
