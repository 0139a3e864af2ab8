/*
 * Binds a list of BProductBean.Product entries to rows of the fragment_bproduct_item layout,
 * showing packing, name, a stock-warning label and collected stock for each. Tapping a row's
 * productlayout opens BProductDetailActivity for that product through ProductItemClickListener,
 * which reads this adapter's context.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.bean.BProductBean;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.List;

public class BProductListAdapter extends BaseAdapter {

	private List<BProductBean.Product> products;  
	/**
	 * Package-private so ProductItemClickListener can start the detail activity from it.
	 */
	Context context;
	
	public BProductListAdapter(Context context, List<BProductBean.Product> products) {  
		this.context = context;
		this.products = products;  
	}  

	@Override  
	public int getCount() {  
		return products.size();  
	}  

	@Override  
	public Object getItem(int position) {  
		return products.get(position);  
	}  

	@Override  
	public long getItemId(int position) {  
		return position;  
	}  
	
	@Override  
	public View getView(int position, View convertView, ViewGroup parent) {  
		if(convertView==null){  
			convertView = View.inflate(context,  
					R.layout.fragment_bproduct_item, null);  
		} 
		/* 查找一个控件 */  
		LinearLayout name_layout=ViewHolderUtil.getCachedView(convertView,  
				R.id.productlayout);		
		TextView nameText = ViewHolderUtil.getCachedView(convertView,  
				R.id.product_name);

		TextView warnText = ViewHolderUtil.getCachedView(convertView,  
				R.id.product_warning);
		TextView numText = ViewHolderUtil.getCachedView(convertView,  
				R.id.product_num);
		TextView specText = ViewHolderUtil.getCachedView(convertView,  
				R.id.productspec);
		
		/* 设置控件内容 */
		BProductBean.Product product = products.get(position);   
			if(product!=null){
				specText.setText(product.getMass_packing());
				nameText.setText(product.getName());  
				
				// Any stock_warning other than "0", null included, shows the warning label; "0"
				// blanks it, so a recycled row loses a label left from an earlier product.
				if("0".equals(product.getStock_warning())){
					warnText.setText("");
				}else{
					warnText.setText("库存预警");
				}
				if(product.getCollect_stock()!=null){
					numText.setText(product.getCollect_stock());
				}else{
					numText.setText("");
				}							
			
				// A fresh listener on each bind replaces the one the recycled view carried, so a
				// tap opens the product bound last.
				name_layout.setOnClickListener(new ProductItemClickListener(this, product));
				
			}
	
		return convertView;
	}
	

}
