/*
 * Binds the line items of an order into list rows, each with product info, a quantity read from
 * the shared order cart, and a right-hand action area. Clicks on the action area and the two
 * quantity buttons go through small listener classes that read the package-visible listener field;
 * the quantity text has its own click handler. Call setListener before users can tap rows, because
 * each forwarding class does nothing while that field is null.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garradex.bean.UOrderDetails;
import com.garradex.util.ImageOptions;
import com.garradex.util.OrderCart;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OrderBodyAdapter extends BaseAdapter {

    private Context context = null;
    private
    List<UOrderDetails.orderBody> bodies;
    /**
     * Fixed width given to the right-hand action area of every row; the left area fills the rest.
     */
    private int width = 0;
    /**
     * Package-visible so the forwarding click classes in this package can reach it; it stays null
     * until setListener is called.
     */
    OrderBodyListener listener = null;

    public OrderBodyAdapter(Context context, int width) {
        this.context = context;
        this.width = width;
        bodies = new ArrayList<>();
    }

    public void setListener(OrderBodyListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the given list reference itself and redraws; a null list would make getCount throw.
     */
    public void setBodies(List<UOrderDetails.orderBody> bodies) {
        this.bodies = bodies;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bodies.size();
    }

    @Override
    public Object getItem(int i) {
        return bodies.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        UOrderDetails.orderBody orderBody = bodies.get(i);

        //复用convertView
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_urefund_body_item, null);
        }

        RelativeLayout item_left = ViewHolderUtil.getCachedView(convertView, R.id.item_left);
        RelativeLayout item_right = ViewHolderUtil.getCachedView(convertView, R.id.item_right);
        ImageView iv_body = ViewHolderUtil.getCachedView(convertView, R.id.iv_body);
        TextView tv_name = ViewHolderUtil.getCachedView(convertView, R.id.tv_name);
        TextView tv_spec = ViewHolderUtil.getCachedView(convertView, R.id.tv_spec);
        TextView tv_price = ViewHolderUtil.getCachedView(convertView, R.id.tv_price);
        TextView tv_amount = ViewHolderUtil.getCachedView(convertView, R.id.tv_amount);
        TextView btn_jian = ViewHolderUtil.getCachedView(convertView, R.id.btn_jian);
        TextView btn_jia = ViewHolderUtil.getCachedView(convertView, R.id.btn_jia);
        TextView et_amount = ViewHolderUtil.getCachedView(convertView, R.id.et_amount);
        TextView item_right_txt = ViewHolderUtil.getCachedView(convertView, R.id.item_right_txt);

        // Layout params are set on every bind, for new and recycled rows alike, so each row's left
        // and right parts use the current width.
        item_left.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        item_right.setLayoutParams(new LinearLayout.LayoutParams(width,
                LinearLayout.LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().displayImage(orderBody.getImg(), iv_body, ImageOptions.createDisplayOptions());
        tv_name.setText(orderBody.getProduct_name());
        // The spec line joins the SKU attribute and the mass packing, e.g. "Red" and "12 bottles"
        // become "Red; 12 bottles".
        tv_spec.setText(orderBody.getProduct_sku_attr() + "; " + orderBody.getMass_packing());
        tv_price.setText("¥" + orderBody.getPrice());
        // tv_amount shows the ordered amount from the body, while et_amount below shows the
        // quantity the OrderCart singleton holds for the same body, so the two can differ.
        tv_amount.setText("购买数量：" + orderBody.getAmount());
        et_amount.setText(OrderCart.getInstance().getQuantity(orderBody)+"");
        item_right_txt.setText("删除");

        // New listener objects are attached on each bind and replace those of a recycled row, so a
        // click reports the body now shown in that row.
        item_right.setOnClickListener(new OrderBodyItemClickListener(this, orderBody));
        // The minus button reports through onBodyDelete and the plus button through onBodyClick.
        btn_jian.setOnClickListener(new OrderBodyMinusListener(this, orderBody));
        btn_jia.setOnClickListener(new OrderBodyPlusListener(this, orderBody));
        et_amount.setOnClickListener(new OrderCountClickListener(this, orderBody, et_amount));

        return convertView;
    }
}
