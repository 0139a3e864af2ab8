/*
 * Fills include_product_detail_item rows from the product's sku list, showing attribute, cost,
 * sell price and stock, and gives each row's edit button a SkuEditClickListener for its position.
 * skus and context are package-private because that listener reads them on tap. The listener casts
 * the context to BProductDetailActivity, so the adapter must be built with that activity.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garradex.bean.BProductDetailBean.sku;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.List;

public class SkuListAdapter extends BaseAdapter {

	List<sku> skus;  
	Context context;
	
	public SkuListAdapter(Context context, List<sku> skus) {  
		this.context = context;
		this.skus = skus;  
	}  

	@Override  
	public int getCount() {  
		return skus.size();  
	}  

	@Override  
	public Object getItem(int position) {  
		return skus.get(position);  
	}  

	@Override  
	public long getItemId(int position) {  
		return position;  
	}  
	
	@Override  
	public View getView(int position, View convertView, ViewGroup parent) {  
		if(convertView==null){  
			convertView = View.inflate(context,  
					R.layout.include_product_detail_item, null);  
		} 
		/* 查找一个控件 */  
		TextView type_name = ViewHolderUtil.getCachedView(convertView,  
				R.id.product_type);		
		TextView procut_cost = ViewHolderUtil.getCachedView(convertView,  
				R.id.procut_cost);
	 
		TextView prodcut_price = ViewHolderUtil.getCachedView(convertView,  
				R.id.prodcut_price);
		TextView prodcut_stock = ViewHolderUtil.getCachedView(convertView,  
				R.id.prodcut_stock);
	 
		Button btn_edit = ViewHolderUtil.getCachedView(convertView,  
				R.id.btn_edit);		

		
		/* 设置控件内容 */
			type_name.setText("");
			// All four fields are blanked here first, so a recycled row never keeps text from
			// another SKU whose field is null here.
			procut_cost.setText("");
			prodcut_price.setText("");
			prodcut_stock.setText("");
			if(skus.get(position).getAttr()!=null){
				type_name.setText(skus.get(position).getAttr() );
			}
			// Null fields are left blank. Cost and sell price get a currency sign, so a cost of
			// "12.5" shows as "¥12.5", while stock is shown as given.
			if(skus.get(position).getCost()!=null){
				procut_cost.setText("¥"+skus.get(position).getCost()); 
			}
		 
			if(skus.get(position).getSellprice()!=null){
				prodcut_price.setText("¥"+skus.get(position).getSellprice()); 
			}
			if(skus.get(position).getStock()!=null){
				prodcut_stock.setText(skus.get(position).getStock()); 
			}
			
			// Setting a fresh listener on each bind points the edit button at the current position
			// rather than the one the recycled row held before.
			btn_edit.setOnClickListener( new SkuEditClickListener(this, position));
			
 
		return convertView;
	}
	

}
