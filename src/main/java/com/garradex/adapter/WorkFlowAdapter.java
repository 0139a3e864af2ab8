/*
 * Draws an order's workflow as a timeline of nodes. Each row is a point with a connecting line on
 * each side and a title and time placed above or below it. setWorkFlows supplies the nodes and the
 * index whose right-hand line keeps color_e9. Node status picks the point icon and line colors,
 * position parity picks whether labels sit above or below, and the first and last positions hide
 * their outer line.
 */
package com.garradex.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.bean.UOrderDetails;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

public class WorkFlowAdapter extends BaseAdapter {


    private Context context;
    private List<UOrderDetails.WorkFlowList> workFlows;
    /**
     * -1 means no node gets the split line coloring; it is set only together with the list in
     * setWorkFlows.
     */
    private int selectedIndex = -1;

    public WorkFlowAdapter(Context context) {
        this.context = context;
        workFlows = new ArrayList<>();
    }

    /**
     * Keeps the given list reference itself; a null list would make getCount throw.
     */
    public void setWorkFlows(List<UOrderDetails.WorkFlowList> workFlows, int selectedIndex) {
        this.workFlows = workFlows;
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return workFlows.size();
    }

    @Override
    public Object getItem(int i) {
        return workFlows.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        UOrderDetails.WorkFlowList workFlow = workFlows.get(i);

        //复用convertView
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_uorderdetails_type_item, null);
        }

        Resources resources = context.getResources();

        TextView title_t = ViewHolderUtil.getCachedView(convertView, R.id.tv_title_t);
        TextView time_t = ViewHolderUtil.getCachedView(convertView, R.id.tv_time_t);
        TextView title_b = ViewHolderUtil.getCachedView(convertView, R.id.tv_title_b);
        TextView time_b = ViewHolderUtil.getCachedView(convertView, R.id.tv_time_b);
        View v_line_left = ViewHolderUtil.getCachedView(convertView, R.id.v_line_left);
        ImageView iv_point = ViewHolderUtil.getCachedView(convertView, R.id.iv_point);
        View v_line_right = ViewHolderUtil.getCachedView(convertView, R.id.v_line_right);

        // Status 1 gets blue_down and color_16 lines, except that the node at selectedIndex keeps
        // its right line color_e9. For example, nodes 0 to 2 with status 1 and selectedIndex 2
        // give a line that changes color right after node 2. Any other status gets blue_up and
        // both lines color_e9.
        if (workFlow.status == 1) {
            iv_point.setImageResource(R.drawable.blue_down);
            time_t.setVisibility(View.VISIBLE);
            time_b.setVisibility(View.VISIBLE);
            if (selectedIndex == i) {
                v_line_left.setBackgroundColor(resources.getColor(R.color.color_16));
                v_line_right.setBackgroundColor(resources.getColor(R.color.color_e9));
            } else {
                v_line_left.setBackgroundColor(resources.getColor(R.color.color_16));
                v_line_right.setBackgroundColor(resources.getColor(R.color.color_16));
            }
        } else {
            iv_point.setImageResource(R.drawable.blue_up);
            time_t.setVisibility(View.INVISIBLE);
            time_b.setVisibility(View.INVISIBLE);
            v_line_left.setBackgroundColor(resources.getColor(R.color.color_e9));
            v_line_right.setBackgroundColor(resources.getColor(R.color.color_e9));
        }

        // Runs after the status block and sets all four label views in every case, so labels
        // alternate: index 0 above, 1 below, 2 above. The time shows with its title whatever the
        // status.
        if ((i % 2) == 0) {
            title_t.setVisibility(View.VISIBLE);
            time_t.setVisibility(View.VISIBLE);
            title_b.setVisibility(View.INVISIBLE);
            time_b.setVisibility(View.INVISIBLE);
        } else {
            title_t.setVisibility(View.INVISIBLE);
            time_t.setVisibility(View.INVISIBLE);
            title_b.setVisibility(View.VISIBLE);
            time_b.setVisibility(View.VISIBLE);
        }

        // The first node has no left neighbour, so its left line is hidden; the last node's right
        // line is hidden below, and a single node shows neither line.
        if (i == 0) {
            v_line_left.setVisibility(View.INVISIBLE);
        } else {
            v_line_left.setVisibility(View.VISIBLE);
        }

        if (i == workFlows.size() - 1) {
            v_line_right.setVisibility(View.INVISIBLE);
        } else {
            v_line_right.setVisibility(View.VISIBLE);
        }

        // Both label pairs get the same text; only the visibility set above decides which pair is
        // seen.
        title_t.setText(workFlow.node_name);
        time_t.setText(workFlow.time);
        title_b.setText(workFlow.node_name);
        time_b.setText(workFlow.time);

        return convertView;
    }
}
