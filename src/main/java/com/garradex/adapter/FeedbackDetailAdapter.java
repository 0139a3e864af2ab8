/*
 * Lists the entries of one feedback thread. Each row shows one of two sides, chosen by request
 * time, with an avatar, text and time, and, when the entry has images, a nested grid driven by a
 * FeedbackImageAdapter built for that row.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.bean.UFeedbackDetailBean;
import com.lamzuan.u.R;

import java.util.List;

public class FeedbackDetailAdapter extends BaseAdapter {

    private Context context;
    private List<UFeedbackDetailBean.FeedbackDetail> details;
    /**
     * Overwritten on every getView that finds images, so it refers only to the adapter of the last
     * such row.
     */
    FeedbackImageAdapter imageAdapter;

    public FeedbackDetailAdapter( Context ctx, List<UFeedbackDetailBean.FeedbackDetail> details) {
        this.context = ctx;
        this.details = details;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(context, R.layout.activity_ufeedbackdetail_item, null);

        ImageView mgistview = (ImageView) convertView.findViewById(R.id.user_img);
        TextView question = (TextView) convertView.findViewById(R.id.question);
        TextView question_date = (TextView) convertView.findViewById(R.id.question_date);
        GridView mgridview = (GridView) convertView.findViewById(R.id.mgridview);

        // An empty request time selects the response side with the kefutouxiang avatar, response
        // text and response time; anything else shows the request side with touxiang, request text
        // and request time.
        if (details.get(position).getRequest_time().equals("")) {
            mgistview.setImageResource(R.drawable.kefutouxiang);
            question.setText(details.get(position).getResponse());
            question_date.setText(details.get(position).getResponse_time());
        }else {
            mgistview.setImageResource(R.drawable.touxiang);
            question.setText(details.get(position).getRequest());
            question_date.setText(details.get(position).getRequest_time());
        }
        // The grid gets a new adapter only when the row has at least one image; a null or empty
        // list clears the grid's adapter.
        if (details.get(position).getImg_list() != null && details.get(position).getImg_list().size() > 0){

            imageAdapter = new FeedbackImageAdapter(context,details.get(position).getImg_list());
            mgridview.setAdapter(imageAdapter);
            imageAdapter.notifyDataSetChanged();
        } else {
            // Needed because a recycled convertView would otherwise keep the previous row's grid
            // of images.
            mgridview.setAdapter(null);
        }

        return convertView;
    }
}
