package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.bean.UFeedbackBean;
import com.garradex.jpush.BadgeView;
import com.lamzuan.u.R;

import java.util.List;

/**
 * Feedback list showing an unread badge and a reply-state icon and label per row.
 */
public class FeedbackAdapter extends BaseAdapter {

    Context context;
    List<UFeedbackBean.Feedback> feedbacks;

    public FeedbackAdapter( Context context, List<UFeedbackBean.Feedback> feedbacks) {
        this.context = context;
        this.feedbacks = feedbacks;
    }

    @Override
    public int getCount() {
        return feedbacks.size();
    }

    @Override
    public Object getItem(int position) {
        return feedbacks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are found again on every bind, since no holder is cached.
        if (convertView == null)
            convertView = View.inflate(context, R.layout.activity_ufeedback_item, null);

        TextView question = (TextView) convertView.findViewById(R.id.question);
        TextView question_date = (TextView) convertView.findViewById(R.id.question_date);
        TextView question_style = (TextView) convertView.findViewById(R.id.question_style);
        ImageView mread_img = (ImageView) convertView.findViewById(R.id.read_img);
        ImageView mquestion_img = (ImageView) convertView.findViewById(R.id.question_img);

        LinearLayout feedback_layout = (LinearLayout) convertView.findViewById(R.id.feedback_layout);

        // A new BadgeView is attached to read_img on every bind.
        BadgeView badgeView = new BadgeView(context, mread_img);
        badgeView.setBadgePosition(2);
        badgeView.setWidth(20);
        badgeView.setHeight(20);
        /*设置大小*/
        badgeView.setTextSize(2);

        question.setText(feedbacks.get(position).getRequest());
        question_date.setText(feedbacks.get(position).getRequest_time());
        // Only "0" shows the badge. getIs_read must not be null, or equals throws.
        if (feedbacks.get(position).getIs_read().equals("0")){
            badgeView.show();
        }else{
            badgeView.hide();
        }
        // "0" means unanswered and "1" means answered; any other value, including empty, is shown
        // as closed. getIs_response must not be null.
        if (feedbacks.get(position).getIs_response().equals("0")){
            mquestion_img.setImageResource(R.drawable.daihuifu_icon);
            question_style.setText("未回复");
        }else if (feedbacks.get(position).getIs_response().equals("1")){
            mquestion_img.setImageResource(R.drawable.yihuifu_icon);
            question_style.setText("已回复");
        }else{
            mquestion_img.setImageResource(R.drawable.yiguanbi_icon);
            question_style.setText("已关闭");
        }
        // Set on every bind so a recycled row opens the right item.
        feedback_layout.setOnClickListener(new FeedbackClickListener(this, position));

        return convertView;
    }
}
