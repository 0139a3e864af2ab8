/*
 * Lists cutting items in cutting_item_me rows, each with a name, an edit/delete strip and a
 * tappable content area, and reports taps to a CuttingActionListener. A MyCuttingViewHolder stored
 * as the row tag keeps the five child views found at inflation. The strip is shown only while the
 * static FastBoardCutActivity.needReload is true. Edit and delete taps carry the item's id, while
 * a content tap carries the row position.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.activity.FastBoardCutActivity;
import com.garradex.bean.CuttingListBean;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

public class MyCuttingAdapter extends BaseAdapter {

	private List<CuttingListBean.Cutting.CuttinItem> items = new ArrayList<CuttingListBean.Cutting.CuttinItem>();  
	private Context context;
	/**
	 * Package-private so the three click listener classes can call it.
	 */
	CuttingActionListener listener;
	public MyCuttingAdapter(Context context, List<CuttingListBean.Cutting.CuttinItem> items,
			CuttingActionListener listener) {  
		this.context = context;  
		this.items = items;  
		this.listener = listener;
	}  

	@Override  
	public int getCount() {  
		return items.size();  
	}  

	@Override  
	public Object getItem(int position) {  
		return items.get(position);  
	}  

	@Override  
	public long getItemId(int position) {  
		return position;  
	}  
	
	@Override  
	public View getView(int position, View convertView, ViewGroup parent) {  
		MyCuttingViewHolder cuttingViewHolder = null;  
		if(convertView==null){  
			cuttingViewHolder = new MyCuttingViewHolder(this);  
	
			convertView = LayoutInflater.from(context).inflate(R.layout.cutting_item_me, null);  
			convertView.setTag( cuttingViewHolder );
			cuttingViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_cutting);
			cuttingViewHolder.editButton= (TextView) convertView.findViewById(R.id.bill_edit);
			cuttingViewHolder.deleteButton= (TextView) convertView.findViewById(R.id.bill_del);
			cuttingViewHolder.contentLayout= (LinearLayout) convertView.findViewById(R.id.ll_cutting);
			cuttingViewHolder.editLayout= (LinearLayout) convertView.findViewById(R.id.ll_del_edit);
			
		} else {
			cuttingViewHolder = (MyCuttingViewHolder) convertView.getTag();
		}
		
		CuttingListBean.Cutting.CuttinItem item = items.get(position);
		if(item == null) return null;
		
		if(FastBoardCutActivity.needReload){
			cuttingViewHolder.editLayout.setVisibility(View.VISIBLE);
			// The edit button appears only for items whose is_edit is exactly "1"; this code
			// leaves the delete button's visibility as the layout sets it.
			if(item.is_edit!=null && item.is_edit.equals("1")){
				cuttingViewHolder.editButton.setVisibility(View.VISIBLE);
				
			}else{
				cuttingViewHolder.editButton.setVisibility(View.GONE);
			}
			
		}else{
			// INVISIBLE, unlike GONE, keeps the strip's space, so the row layout does not shift
			// when the mode flips.
			cuttingViewHolder.editLayout.setVisibility(View.INVISIBLE);
		}
		
		//设置内容
		cuttingViewHolder.nameView.setText("");
		if(!"".equals(item.name)&&item.name!=null){
			cuttingViewHolder.nameView.setText(item.name);  
		}		  
		// New listeners on every bind replace those from the row's previous item, so taps on a
		// recycled row report the current item.
		cuttingViewHolder.editButton.setOnClickListener(new CuttingEditClickListener(this, item));
		cuttingViewHolder.deleteButton.setOnClickListener(new CuttingDeleteClickListener(this, item));
		cuttingViewHolder.contentLayout.setOnClickListener(new CuttingItemClickListener(this, position));		
		return convertView;  
	}

}
