/*
 * Drives a product option picker. It inflates a panel, builds clickable rows for standards and for
 * each attribute group, and keeps one selection per group, which it matches against the SKU paths
 * to find the chosen SKU and its price. Callers must call inflateInto, then setProduct, then
 * setAttributes and setStandards, because each step reads views or the product set by an earlier
 * one. Click listeners write into the shared selectedAttrs, standardId and view tags, then call
 * back into the restyle methods. submit checks the quantity and the selection, passes the result
 * to the cart or buy-now callback, and stores the selection on the product.
 */
package com.garradex.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.activity.UProductDetailsActivity;
import com.garradex.bean.UBean;
import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;
import com.garradex.widget.AttrViewGroup;
import com.lamzuan.u.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格
 */	
public class SkuSelector{
	private Context context;
	private ImageView productImage;
	private TextView nameText;
	private TextView weightText;
	TextView priceText;
	private EditText amountEdit;
	
	/**
	 * Purchase quantity, kept at 1 or more by the buttons and by submit and mirrored into
	 * amountEdit.
	 */
	private int quantity =1;
	private UProduct.Product product;
	private List<UProductAttributeList.SkuPath> skuPaths;
	private LinearLayout standardGroup;
	private LinearLayout attrGroup;
	
	private List<UProductStandard> standards;
	/**
	 * Parallel to standards: standardViews[i] shows standards.get(i), and refreshStandardStates
	 * relies on that index match.
	 */
	private TextView[] standardViews;
	private UProductStandard selectedStandard;
	
	private List<UProductAttributeList.Attributes> attributes;
	/**
	 * attrViews[i][j] is value j of attribute group i, in the same order as attributes and their
	 * attributes_item lists.
	 */
	private TextView[][] attrViews;
	/**
	 * Chosen value index per group, rebuilt by markCheckedAttrs; a group with nothing chosen keeps
	 * 0. submit saves it on the product.
	 */
	private int[] checkIndexes;
	/**
	 * One entry per group: the chosen value followed by the group name, so "Red" in group "Color"
	 * gives "RedColor", or "" when nothing is chosen. SKU matching builds the same concatenation
	 * from attr_value and attr_name.
	 */
	String[] selectedAttrs;
	String[] attrNames;
	
	private View popupView;
	
	private UProductAttributeList.SkuPath currentSku = null;
	/**
	 * Id of the chosen standard, written by setStandards and the standard click listener and saved
	 * on the product by submit.
	 */
	String standardId;
	private boolean initialized = false;
	
	MessageCallback messageCallback = null;
	private AddCartCallback addCartCallback = null;
	private BuyNowCallback buyNowCallback = null;
	private ConfirmCallback confirmCallback = null;
	
	public SkuSelector(Context context, MessageCallback messageCallback) {
		this.context = context;
		this.messageCallback = messageCallback;
	}
	
	/**
	 * Needs a selected standard and a matched SKU. The price is standard num times SKU
	 * basic_price, formatted with at most two decimals, and a single decimal digit is padded: 2 ×
	 * 6.25 gives "12.5", which has length 4 and one digit after the dot, so it becomes "12.50". A
	 * whole result like "12" gives sub 2 and stays as it is, and a one-character result like "7"
	 * is left alone by the length check.
	 */
	private String formatPrice(float quantity, double price) {
		float standardPrice = (float) (getSelectedStandard().num * getMatchedSku().basic_price);
		
		DecimalFormat decimalFormat = new DecimalFormat("#0.##");
		
		String finalPrice = decimalFormat.format(standardPrice);
		
		int length = finalPrice.length();
		int index = finalPrice.indexOf(".") + 1;
		
		int sub = length - index;
		
		if (length != 1 && sub == 1)
			finalPrice += "0";
		
		return finalPrice;
	}
	
	/**
	 * Looks up the panel views that every later setter writes to, and scrolls the panel back to
	 * the top.
	 */
	private void bindViews(View convertView) {
		productImage	= (ImageView) 	ViewHolderUtil.findView(convertView, R.id.product_image);
		nameText 		= (TextView) 	ViewHolderUtil.findView(convertView, R.id.product_name);
		weightText 		= (TextView) 	ViewHolderUtil.findView(convertView, R.id.weight_text);
		priceText 		= (TextView) 	ViewHolderUtil.findView(convertView, R.id.price_text);
		amountEdit 		= (EditText) 	ViewHolderUtil.findView(convertView, R.id.amount_edit);
		
		ScrollView scrollView 			= (ScrollView) ViewHolderUtil.findView(convertView, R.id.scrollview);
		scrollView.smoothScrollTo(0, 0);
		
		standardGroup 	= (LinearLayout) ViewHolderUtil.findView(convertView, R.id.ll_stan_group);
		attrGroup 		= (LinearLayout) ViewHolderUtil.findView(convertView, R.id.ll_attr_group);
	}
	
	/**
	 * Lowers the count by one but never below 1; pressing minus at 1 shows a message and keeps 1.
	 */
	final void decreaseQuantity() { //count 数量
		quantity -= 1;
		if (quantity < 1) {
			messageCallback.show("购买数量须大于 0");
			quantity = 1;
		}
		amountEdit.setText(String.valueOf(quantity));
	}
	
	/**
	 * Each button gets a ButtonClickListener, which dispatches by view id.
	 */
	private void bindButtons(View convertView) {
		View closeButton = ViewHolderUtil.findView(popupView, R.id.close_btn);
		closeButton.setOnClickListener(new ButtonClickListener(this));
		
		View subtractText = ViewHolderUtil.findView(popupView, R.id.reduction_text);
		subtractText.setOnClickListener(new ButtonClickListener(this));

		View addText = ViewHolderUtil.findView(popupView, R.id.add_text);
		addText.setOnClickListener(new ButtonClickListener(this));
		
		View confirmButton = ViewHolderUtil.findView(popupView, R.id.confirm_btn);
		confirmButton.setOnClickListener(new ButtonClickListener(this));
	}
	
	/**
	 * No upper bound here; submit rejects quantity text longer than 8 characters.
	 */
	final void increaseQuantity() {
		quantity += 1;
		amountEdit.setText(String.valueOf(quantity));
	}
	
	/**
	 * First restyle step: marks every value disabled, so disableUnavailableAttrs re-enables only
	 * values that some SKU path still allows.
	 */
	final void resetAttrStyles() {  //规格是指商品的性能、商品容量、配置容量、大小等
		for (int i = 0; i < attrViews.length; i++)
			for (int j = 0; j < attrViews[i].length; j++)
				setDisabledStyle(attrViews[i][j]);
	}
	
	/**
	 * Last restyle step: any value whose text plus group name equals that group's selection gets
	 * the checked style, and its index is recorded.
	 */
	final void markCheckedAttrs() {
		checkIndexes = new int[attrViews.length];
		for (int i = 0; i < attrViews.length; i++) // 属性
			for (int j = 0; j < attrViews[i].length; j++) { //规格
				TextView tv = attrViews[i][j];
				String txt = tv.getText().toString()+  attrNames[i]; // 0M内存
				for (int k = 0; k < selectedAttrs.length; k++)
					if (selectedAttrs[k].equals(txt)) {
						checkIndexes[i] = j;
						setCheckedStyle(tv);
					}
			}
	}
	
	/**
	 * For each group i and each SKU path, tests whether the path agrees with the selections of all
	 * other groups; if it does, the value that path holds for group i is made selectable. Example:
	 * with "Red" chosen for Color, a path Red/Large enables Large in the size group even while
	 * Small is chosen.
	 */
	final void disableUnavailableAttrs() {
		for (int i = 0; i < attributes.size(); i++)
			for (int j = 0; j < skuPaths.size(); j++) { //skuPath 库存路径
				List<UProductAttributeList.SkuPath.SkuAttrInfo> skuAttrInfo = skuPaths.get(j).sku_attr_info;
				boolean flag = false;
				for (int k = 0; k < selectedAttrs.length; k++) {
					// Compares the path's k-th attribute info with group k's selection, so
					// sku_attr_info must follow the order of attributes. Group i itself and groups
					// with nothing chosen are skipped.
					if (i != k && !TextUtils.isEmpty(selectedAttrs[k])) {
						String attrValue1 ="" ;
						// While the selection matches a SKU, the shown price is refreshed here and
						// in the else branch below.
						if(getMatchedSku() != null){
							attrValue1 = formatPrice(getSelectedStandard().num, getMatchedSku().basic_price);
							priceText.setText("¥" + attrValue1);
							notifyPriceChanged();
						}
						
						if (k < skuAttrInfo.size()) {
							String attrValue = skuAttrInfo.get(k).attr_value + skuAttrInfo.get(k).attr_name;
							if (!selectedAttrs[k].equals(attrValue)) {
								flag = true; //类型不符;不会进行下一步;
								break;
							}
						}
					} else {
						if(getMatchedSku() != null){
							String attrValue0 = formatPrice(getSelectedStandard().num, getMatchedSku().basic_price);
							priceText.setText("¥" + attrValue0);
							notifyPriceChanged();
						}
					}
				}
				
				if (!flag) {
					for (int k = 0; k < attrViews[i].length; k++) {
						TextView tv = attrViews[i][k];
						if (i < skuAttrInfo.size()) {
							String txt = tv.getText().toString() + skuAttrInfo.get(i).attr_name;
							String attr_value = skuAttrInfo.get(i).attr_value + skuAttrInfo.get(i).attr_name;
							
							if (txt.equals(attr_value))
								setNormalStyle(tv);
						}
					}
				}
			}
	}
	
	/**
	 * Removes any checked look from the standards, setting each to normal or disabled by
	 * is_enable. It runs before a new standard is marked, so only one looks checked.
	 */
	final void refreshStandardStates() {
		for (int i = 0; i < standardViews.length; i++) { //standardViews: 产品规格，即型号
			TextView tv = standardViews[i];
			if (standards.get(i).is_enable == 0)
				setDisabledStyle(tv);
			else
				setNormalStyle(tv);
		}
	}
	
	private UProductStandard getSelectedStandard() {
		return selectedStandard;
	}
	
	/**
	 * Returns the first SKU path whose attribute infos all match a current selection, or null if
	 * none does.
	 */
	private UProductAttributeList.SkuPath getMatchedSku() { //返回符合自己要求的-规格
		if (skuPaths == null)
			return null;
		
		for (int i = 0; i < skuPaths.size(); i++) {
			List<UProductAttributeList.SkuPath.SkuAttrInfo> skuAttrInfo = skuPaths.get(i).sku_attr_info;
			UProductAttributeList.SkuPath sku = skuPaths.get(i);
			int count = 0;
			for (int j = 0; j < skuAttrInfo.size(); j++) {
				String attrValue = skuAttrInfo.get(j).attr_value + skuAttrInfo.get(j).attr_name;
				for (int k = 0; k < selectedAttrs.length; k++)
					if (attrValue.equals(selectedAttrs[k])) {
						count++;
						// Example: with "Red" for Color and "Large" for Size chosen, a path
						// holding RedColor and LargeSize reaches count 2, equal to its size, and
						// is returned. A path with an empty sku_attr_info never matches.
						if (count == skuAttrInfo.size())
							return sku;
					}
			}
		}
		return null;
	}
	
	/**
	 * Marks the view checked and finds the standard by name, so if two standards share a name the
	 * later one in the list wins. It also shows the name in weightText and refreshes the price
	 * when a SKU matches.
	 */
	final void setSelectedStandard(TextView tv) {
		tv.setTag(Integer.valueOf(1));
		tv.setBackgroundResource(R.drawable.screening_tags_selector);
		tv.setTextColor(context.getResources().getColor(R.color.color_00));
		String standardValue = tv.getText().toString();
		for (UProductStandard standard : standards)
			if (standardValue.equals(standard.name))
				selectedStandard = standard;
		
		weightText.setText(standardValue);
		
		if(getMatchedSku() != null){
			String strPrice = formatPrice(getSelectedStandard().num, getMatchedSku().basic_price);
			priceText.setText("¥" + strPrice);
			notifyPriceChanged();
		}
	}
	
	/**
	 * View tags encode state: 1 checked, 0 selectable, -1 disabled. SkuSelectorAttributeClickListener
	 * branches on them.
	 */
	private void setNormalStyle(TextView tv) {
		tv.setTag(Integer.valueOf(0));
		tv.setBackgroundResource(R.drawable.screening_tags_normal);
		tv.setTextColor(context.getResources().getColor(R.color.color_00));
	}
	
	private void setDisabledStyle(TextView tv) {
		tv.setTag(Integer.valueOf(-1));
		tv.setBackgroundResource(R.drawable.screening_tags_failure);
		tv.setTextColor(context.getResources().getColor(R.color.color_c6));
	}
	
	private void setCheckedStyle(TextView tv) {
		tv.setTag(Integer.valueOf(1));
		tv.setBackgroundResource(R.drawable.screening_tags_selector);
		tv.setTextColor(context.getResources().getColor(R.color.color_00));
	}

	// Public API
	public SkuSelector inflateInto(LinearLayout parentLayout) {
		popupView = LayoutInflater.from(context).inflate(R.layout.view_action_attribute2, null);
		bindViews(popupView);
		bindButtons(popupView);
		
		parentLayout.addView(popupView);
		
		return this;
	}
	

	/**
	 * Returns null instead of this when the product has no SKU info, so a chained call must check
	 * the result. The price shows "--" until a SKU is matched.
	 */
	public SkuSelector setProduct(UProduct.Product product) {
		if (product.getSku_info().size() == 0)
			return null;
		
		this.product = product;
		ImageLoader.getInstance().displayImage(product.getIcon_url(), productImage, ImageOptions.createDisplayOptions());
		nameText.setText(product.getName());
		amountEdit.setText(String.valueOf(quantity));
		priceText.setText("--");
		
		notifyPriceChanged();
		
		return this;
	}
	
	/**
	 * Set up attributes
	 */
	public SkuSelector setAttributes(UProductAttributeList attributesList) { //属性：如尺寸大小，颜色、内存
		// A null list returns null and leaves attributes null; submit then reports that the
		// product has no attribute data.
		if(attributesList == null)
			return null;
		
		attributes = new ArrayList<UProductAttributeList.Attributes>();
		attributes.addAll(attributesList.attributes);
		
		skuPaths = new ArrayList<UProductAttributeList.SkuPath>();
		skuPaths.addAll(attributesList.sku_path);
		
		attrViews = new TextView[attributes.size()][0];
		selectedAttrs = new String[attributes.size()];
		attrNames = new String[attributes.size()];
		for (int i = 0; i < attributes.size(); i++) {  //进行规格条目设置
			selectedAttrs[i] = "";
			
			UProductAttributeList.Attributes attr = attributes.get(i);
			View groupView = LayoutInflater.from(context).inflate(R.layout.view_action_attribute_group_item, null);
			TextView tvGroup = (TextView) groupView.findViewById(R.id.tv_group);
			String attrName = attr.attr_name + "：";
			tvGroup.setText(attrName);
			AttrViewGroup attrViewGroup = (AttrViewGroup) groupView.findViewById(R.id.vg_sku_item);
			
			List<String> ls = attr.attributes_item;
			attrNames[i] = attr.attr_name;
			attrViews[i] = new TextView[ls.size()];
			for (int j = 0; j < ls.size(); j++) { //条目设置,即一条属性中所对应的规格;attrViews:属性,如尺寸大小;attrViewGroup:每个属性中条目设置的；
				View itemView = LayoutInflater.from(context).inflate(R.layout.view_action_attribute_sku_item, null);
				TextView tvItem = (TextView) itemView.findViewById(R.id.tv_item);
				tvItem.setText(ls.get(j));
				tvItem.setTag(Integer.valueOf(0));
				attrViewGroup.addView(itemView);
				attrViews[i][j] = tvItem;
				
				itemView.setOnClickListener(new SkuSelectorAttributeClickListener(this, tvItem, i, ls, j));

				// Default choice per group: the index saved by an earlier submit, or else the
				// first value. The saved array must hold an index in range for every group.
				if(this.product.getCheckIndex() != null){
					selectedAttrs[i] = ls.get(this.product.getCheckIndex()[i]) + attrNames[i];
				}else{
					selectedAttrs[i] = ls.get(0) + attrNames[i];
				}
			}
			
			attrGroup.addView(groupView);
		}
		
		// The order matters: disable everything, re-enable the reachable values, then put the
		// checked style on the chosen ones.
		resetAttrStyles();
		disableUnavailableAttrs();
		markCheckedAttrs();
		
		return this;
	}
	
	/**
	 * Sets up the standards
	 */
	public SkuSelector setStandards(List<UProductStandard> sl) {	
		// A null list returns null and builds no standard rows.
		if(sl == null)
			return null;
		
		standards = new ArrayList<UProductStandard>();
		standards.addAll(sl);
		standardViews = new TextView[sl.size()];

		// Clears rows left by an earlier call so standards are not stacked twice.
		standardGroup.removeAllViews();
		View groupView = LayoutInflater.from(context).inflate(R.layout.view_action_attribute_group_item, null);
		TextView tv = (TextView) groupView.findViewById(R.id.tv_group);
		tv.setVisibility(View.GONE);

		AttrViewGroup attrViewGroup = (AttrViewGroup) groupView.findViewById(R.id.vg_sku_item);
		for (int i = 0; i < sl.size(); i++) {
			UProductStandard standard = sl.get(i);
			View itemView = LayoutInflater.from(context).inflate(
					R.layout.view_action_attribute_sku_item, null);
			TextView tvItem = (TextView) itemView.findViewById(R.id.tv_item);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
	        // Top margin of 30, in pixels, separates the standard chips.
	        params.setMargins(0, 30, 0, 0);
	        itemView.setLayoutParams(params);
			
			tvItem.setText(standard.name);
			standardViews[i] = tvItem;
			// Sets the starting standard. A stored id other than "-1" selects only the standard
			// with that id; a stored "-1", or no stored id, falls back to the one flagged
			// is_check. A disabled standard is never selected.
			if (standard.is_enable == 1) {
				if(this.product.getStandardCheckIndex() != null){
					if (this.product.getStandardCheckIndex().equals(standard.id)) {
						setSelectedStandard(tvItem);
						this.standardId = standard.id;
					
					} else if (this.product.getStandardCheckIndex().equalsIgnoreCase("-1") && standard.is_check == 1) {
						setSelectedStandard(tvItem);
						this.standardId = standard.id;
					} else
						setNormalStyle(tvItem);
					
				} else if (standard.is_check == 1) {
					setSelectedStandard(tvItem);
					this.standardId = standard.id;
					
				} else
					setNormalStyle(tvItem);
			} else
				setDisabledStyle(tvItem);

			attrViewGroup.addView(itemView);
			
			itemView.setOnClickListener(new SkuSelectorStandardClickListener(this, standard, tvItem));
		}
		
		standardGroup.addView(groupView);

		return this;
	}

	/**
	 * Copies the shown price to the details screen through a static setter; the returned string is
	 * always empty.
	 */
	public String notifyPriceChanged() {
		String price = priceText.getText().toString();
		UProductDetailsActivity.setPriceText(price);
		return "";
	}

	// SKU was selected: Add to cart
	public void setAddCartCallback(AddCartCallback addCartCallback) {
		this.addCartCallback = addCartCallback;
	}

	// SKU was selected: Buy now
	public void setBuyNowCallback(BuyNowCallback buyNowCallback) {
		this.buyNowCallback = buyNowCallback;
	}

	/**
	 * The checks run in order: attributes loaded, quantity text present, at most 8 characters,
	 * positive, a standard chosen, and a SKU that covers every attribute group. The first check
	 * that fails shows a message and returns without calling any callback.
	 */
	public void submit(String actionType) {
		if(attributes == null) {
			messageCallback.show("该商品没有属性信息");
			return;
		}
		
		String amountValue = amountEdit.getText().toString();
		if ("".equals(amountValue)) {
			quantity = 1;
			amountEdit.setText(String.valueOf(quantity));
			messageCallback.show("购买数量须大于 0");
			return;
		} else if(amountValue.length() > 8) {
			quantity = 1;
			amountEdit.setText(String.valueOf(quantity));
			messageCallback.show("购买数量不能大于8位数 ");
			return;
		}
		
		quantity = Integer.valueOf(amountValue);
		if (quantity <= 0) {
			quantity = 1;
			amountEdit.setText(String.valueOf(quantity));
			messageCallback.show("购买数量须大于 0");
			return;
		}
		
		if (getSelectedStandard() == null) { //尺寸大小
			messageCallback.show("该商品规格有误");
			return;
		}
		
		if (getMatchedSku() == null || getMatchedSku().sku_attr_info.size() < attributes.size()) {
			messageCallback.show("请选择商品属性");
			return;
		}

		// Adds to what the cart already holds for this SKU: 2 already stored plus 3 chosen here
		// stores 5.
		if (actionType.equals("addShopCart")) {
			int dbQuantity = ProductCart.getInstance().getSelectedSkuQuantity(getMatchedSku());
			
			ProductCart.getInstance().setQuantity(product, getSelectedStandard(), getMatchedSku(), dbQuantity + quantity);
			addCartCallback.onAddedToCart("添加购物车成功");
		}

		if (actionType.equals("buyNow")) {
			buyNowCallback.onBuyNow(getSelectedStandard(), getMatchedSku(), quantity);
		}

		// Storing the indexes and the standard id lets a later setAttributes and setStandards
		// restore this selection.
		product.setCheckIndex(checkIndexes);
		product.setStandardCheckIndex(standardId);
		
		if (confirmCallback != null) {
			confirmCallback.onConfirm(getSelectedStandard(), getMatchedSku());
		}
		
		UBean.updateShopCartAmount();
	}
	
}
