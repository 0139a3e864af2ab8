/*
 * Serves UCuttingBrand groups and their children to a pinned-header expandable list. Data enters
 * through setBrands, which resets the child choice and runs toggleGroup; header taps come back
 * through SecondBrandClickListener, which toggles, clears selectedChild and reports the parsed
 * brand id to brandSelectListener. The expandedGroup, selectedChild and showSelectedMark fields
 * are shared between those entry points and every view callback, so the group header, the pinned
 * header and the child rows are all drawn from them.
 */
package com.garradex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garradex.bean.UCuttingBrand;
import com.garradex.util.ViewHolderUtil;
import com.garradex.widget.PinnedHeaderAdapter;
import com.garradex.widget.PinnedHeaderExpandableListView;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Same structure as BrandExpandableAdapter but for UCuttingBrand. toggleGroup keeps at most one group
 * expanded, and a tick marks the expanded group or one chosen child.
 */
public class SecondBrandExpandableAdapter extends BaseExpandableListAdapter implements PinnedHeaderAdapter {
    private Context context;
    private PinnedHeaderExpandableListView expandableList;
    private LayoutInflater inflater;
    /**
     * Package-private so SecondBrandClickListener can report taps; stays null until
     * setBrandSelectListener is called.
     */
    SecondBrandSelectListener brandSelectListener;
    /**
     * Starts empty so every count is 0; setBrands stores the caller's list by reference.
     */
    private List<UCuttingBrand> brands;
    /**
     * True lets the expanded header show its tick; setSelectedChild clears it and toggleGroup sets
     * it again.
     */
    private boolean showSelectedMark = true;
    /**
     * Child index only, -1 meaning none; because no group is stored, the child at this index is
     * ticked in whichever group is drawn.
     */
    int selectedChild = -1;
    /**
     * Currently open group as recorded by toggleGroup, or -1.
     */
    private int expandedGroup = -1;

    public SecondBrandExpandableAdapter(Context context, PinnedHeaderExpandableListView expandableList)
    {
        this.context = context;
        this.expandableList = expandableList;

        this.inflater = LayoutInflater.from(context);
        brands = new ArrayList<UCuttingBrand>();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return brands.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertview, ViewGroup parent) {
        View v;
        if (convertview == null) {
            v = newChildView();
        } else {
            v = convertview;
        }

        bindView(v, groupPosition, childPosition);
        ImageView imageView = (ImageView) ViewHolderUtil.getCachedView(v, R.id.iv_selected);

        if(childPosition == selectedChild){

            imageView.setVisibility(View.VISIBLE);
        }else{
            imageView.setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 while the list is empty; once data exists, groupPosition must index into
        // brands.
        if(brands.size() > 0){
            return brands.get(groupPosition).getChildList().size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return brands.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.brands.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertview, ViewGroup parent) {
        View v;

        if(convertview == null){
            v = newGroupView();
        }else{
            v = convertview;
        }

        UCuttingBrand brand = (UCuttingBrand) getGroup(groupPosition);
        TextView textView = (TextView) v.findViewById(R.id.tv_group);

        textView.setText(brand.getBrandName());

        // 弹出、关闭分组，触发分组选择监听器
        View.OnClickListener clickListener = new SecondBrandClickListener(this, groupPosition, brand);
        // Set on each bind: recycled header views need a listener holding the current position and
        // brand, not a stale one.
        textView.setOnClickListener(clickListener);

        // 右边小勾勾的显示
        ImageView imageView = (ImageView) ViewHolderUtil.getCachedView(v, R.id.iv_selected);
        if (isExpanded) {
            //如果分组是展开的，显示小勾勾说明选中
            if (showSelectedMark) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            //设置下颜色
            textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            // A collapsed header always gets the grey background and no tick, whatever
            // showSelectedMark is.
            textView.setBackgroundColor(Color.parseColor("#F5F5F5"));
            imageView.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getPinnedHeaderType(int position) {
        return 0;
    }

    // 设置PinnedHeader
    @Override
    public void configurePinnedHeader(View v, int groupPosition, int childPosition, int alpha) {
        UCuttingBrand brand = brands.get(groupPosition);
        ((TextView)v.findViewById(R.id.tv_group)).setText(brand.getBrandName());

        ImageView imageView = (ImageView)v.findViewById(R.id.iv_selected);
        // Only showSelectedMark decides this tick; whether groupPosition is expanded is not
        // checked here.
        if (showSelectedMark) {

            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    //更新PinnedHeader的触发事件
    @Override
    public void onPinnedHeaderChanged(int sectionId, int position) {
    }

    @Override
    public int getPinnedHeaderState(int groupPosition, int childPosition) {
        // Example with 3 children: childPosition 2 returns 2, -1 on a collapsed group returns 0, 0
        // or 1 return 1. For an empty group the last index is -1, so -1 returns 2 there.
        if(childPosition == getChildrenCount(groupPosition) - 1) {
            // 最后一项PinnedHeader推出
            return 2;
        }else if(childPosition == -1 && !expandableList.isGroupExpanded(groupPosition)){

            return 0;
        }else {
            // 其它情况PinnedHeader在最上面
            return 1;
        }
    }

    public void setBrandSelectListener(SecondBrandSelectListener brandSelectListener) {
        this.brandSelectListener = brandSelectListener;
    }
    /**
     * Reset and swap happen before toggleGroup so its redraw uses the new list. If expandedGroup
     * already equals groupPosition, e.g. 0 and 0, the group is closed and expandedGroup becomes -1
     * instead of being opened.
     */
    public void setBrands(List<UCuttingBrand> brands, int groupPosition) {
        this.selectedChild = -1;
        this.brands = brands;
        toggleGroup(groupPosition);
    }

    /**
     * Ticks the child at childPos, hides the header tick, then redraws.
     */
    public void setSelectedChild( int childPos) {
        this.selectedChild = childPos;
        this.showSelectedMark = false;
        notifyDataSetChanged();
    }

    /**
     * Changes only the recorded index, not the view, so it decides whether the next toggleGroup
     * opens or closes a group.
     */
    public void setExpandedGroup( int expandedGroup) {
        this.expandedGroup = expandedGroup;
    }

    private View newGroupView() {
        return inflater.inflate(R.layout.group_head, null);
    }
    private View newChildView() {
        return inflater.inflate(R.layout.group_child, null);
    }
    /**
     * List.get throws IndexOutOfBoundsException if either position is outside brands or the
     * group's child list.
     */
    private void bindView(View view,int groupPosition, int childPosition){
        TextView textView = (TextView) ViewHolderUtil.getCachedView(view, R.id.tv_child);

        UCuttingBrand brand2 = brands.get(groupPosition);

        textView.setText(brand2.getChildList().get(childPosition).getChildName());
    }

    /**
     * The loop closes groups 0 to brands.size() - 1 first, so the view holds no open group before
     * the branch runs. Tapping group 3 with expandedGroup -1 opens and selects 3; tapping 3 again
     * closes it and stores -1; tapping 5 while 3 is open closes 3 and opens and selects 5.
     * notifyDataSetChanged comes last so headers redraw with showSelectedMark already true.
     */
    final void toggleGroup(int groupPosition) {
        for (int i = 0; i < brands.size(); i++) {
            expandableList.collapseGroup(i);
        }

        if (this.expandedGroup == -1) {
            expandableList.expandGroup(groupPosition);
            expandableList.setSelectedGroup(groupPosition);
            this.expandedGroup = groupPosition;
        } else if (this.expandedGroup == groupPosition) {
            expandableList.collapseGroup(expandedGroup);
            this.expandedGroup = -1;
        } else {
            expandableList.collapseGroup(expandedGroup);
            expandableList.expandGroup(groupPosition);
            expandableList.setSelectedGroup(groupPosition);
            this.expandedGroup = groupPosition;
        }

        this.showSelectedMark = true;
        this.notifyDataSetChanged();
    }
}
