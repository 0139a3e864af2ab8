/*
 * Shows each cutting item's name in a cutting_item row, with no buttons or click handling. A
 * LabelHolder stored as the view's tag keeps the row's TextView, so findViewById runs only when a
 * row is first inflated.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garradex.bean.CuttingListBean;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

public class CuttingSimpleAdapter extends BaseAdapter {

	private List<CuttingListBean.Cutting.CuttinItem> items = new ArrayList<CuttingListBean.Cutting.CuttinItem>();  
	private Context context;

	public CuttingSimpleAdapter(Context context, List<CuttingListBean.Cutting.CuttinItem> items) {  
		this.context = context;  
		this.items = items;  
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
		LabelHolder labelHolder = null;  
		if(convertView==null){  
			labelHolder = new LabelHolder(this);  
	
			convertView = LayoutInflater.from(context).inflate(R.layout.cutting_item, null);  
			convertView.setTag( labelHolder );
			labelHolder.label = (TextView) convertView.findViewById(R.id.tv_cutting);  

		} else {
			// Recycled rows were inflated by this adapter with a LabelHolder tag, so the cast
			// holds.
			labelHolder = (LabelHolder) convertView.getTag();  
		}
		CuttingListBean.Cutting.CuttinItem item = items.get(position);
		if(item == null) return null;
		
		//设置内容
		if(!"".equals(item.name)&&item.name!=null){
			// Empty and null names both end up as a blank label, which also clears text left by a
			// recycled row.
			labelHolder.label.setText(item.name);  
		} else {
			labelHolder.label.setText("");
		}
		
		return convertView;  
	}
	
	

}
