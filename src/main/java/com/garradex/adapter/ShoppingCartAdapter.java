/*
 * Binds the shopping cart list. Each row shows a product's image, name, standard, the price for
 * its sku, its quantity from the shared ProductCart and its activity icons. Each row switches
 * between a display layout and an edit layout with sku and count controls. Products, standards and
 * sku paths are parallel lists read at the same position, so the standards and sku paths must
 * cover every product. Row taps go to small listener classes that read the package-visible fields
 * and report to the ShoppingCartAdapterListener, and a static map holds each row's checked state
 * by position.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;
import com.garradex.util.ImageOptions;
import com.garradex.util.ProductCart;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoppingCartAdapter extends BaseAdapter {
	/**
	 * Receives every row action. The row listeners call it without a null check.
	 */
	ShoppingCartAdapterListener listener;
	/**
	 * The cart singleton. getView reads each sku path's quantity from it, and ProductCheckListener
	 * uses it to set product select flags.
	 */
	ProductCart cart = ProductCart.getInstance();
	Context context;
	List<UProductStandard> standards;
	List<UProductAttributeList.SkuPath> skuPaths;
	private boolean editMode = false;
	/**
	 * A shared scratch value: getView sets it to the row's quantity, and the plus and minus
	 * listeners reload it from the cart before changing it.
	 */
	int count = 0;
	/**
	 * Width of the delete area on the right of each row; while it is 0, that area gets no width.
	 */
	private int deleteWidth = 0;

	/**
	 * Static, so all instances share it. Each constructor replaces it with a new empty map, and
	 * ProductCheckListener writes into it through getCheckedMap.
	 */
	private static HashMap<Integer, Boolean> checkedMap;

	public static HashMap<Integer, Boolean> getCheckedMap() {
		return checkedMap;
	}

	/**
	 * Marks every row position checked in the map only; the products' own select flags are left as
	 * they are.
	 */
	private void selectAll() {
		getCheckedMap().clear();
		for (int i = 0; i < products.size(); i++) {
			getCheckedMap().put(i, true);
		}
	}

	private List<UProduct.Product> products;

	public ShoppingCartAdapter(Context context, ShoppingCartAdapterListener listener) {
		this.context = context;
		this.listener = listener;
		products = new ArrayList<UProduct.Product>();
		standards = new ArrayList<UProductStandard>();
		skuPaths = new ArrayList<UProductAttributeList.SkuPath>();
		checkedMap = new HashMap<Integer, Boolean>();
	}

	public void setDeleteWidth(int deleteWidth) {
		this.deleteWidth = deleteWidth;
	}

	public void setStandards(List<UProductStandard> standards) {
		this.standards = standards;
	}

	/**
	 * Replaces the products and the edit mode, and refills the map for every position so that
	 * getView finds a value when it unboxes the checked state.
	 */
	public void setProducts(List<UProduct.Product> products, boolean editMode) {
		this.editMode = editMode;
		this.products = products;
		// Each row's box shows its product's own select flag.
		getCheckedMap().clear();
		for (int i = 0; i < products.size(); i++) {
			getCheckedMap().put(i, products.get(i).getSelect());
		}
		notifyDataSetChanged();
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		notifyDataSetChanged();
	}

	public void setSkuPaths(List<UProductAttributeList.SkuPath> skuPaths) {
		this.skuPaths = skuPaths;
	}

	/**
	 * Works like setProducts but leaves the edit mode as it was.
	 */
	public void refreshProducts(List<UProduct.Product> products) {
		this.products = products;
        getCheckedMap().clear();
        for (int i = 0; i < this.products.size(); i++) {
            getCheckedMap().put(i, this.products.get(i).getSelect());
        }
		notifyDataSetChanged();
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
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.fragment_ushopcart_item, null);
		}
		UProduct.Product product = products.get(position);
		// A sku path entry may be null; that gives a zero price and hides the sku controls.
		UProductAttributeList.SkuPath skuPath = skuPaths.get(position);
		UProductStandard standard = standards.get(position);

		LinearLayout leftLayout = ViewHolderUtil.getCachedView(convertView, R.id.item_left);
		// -1 is MATCH_PARENT for both width and height.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
		leftLayout.setLayoutParams(params);

		RelativeLayout rightLayout = ViewHolderUtil.getCachedView(convertView, R.id.item_right);
		LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(deleteWidth, -1);
		rightLayout.setLayoutParams(rightParams);

		TextView deleteText = ViewHolderUtil.getCachedView(convertView, R.id.item_right_txt);
		deleteText.setText("删除");

		CheckBox checkBox = ViewHolderUtil.getCachedView(convertView, R.id.checkbox);
		ImageView productImage = ViewHolderUtil.getCachedView(convertView, R.id.product_image);
		ImageLoader.getInstance().displayImage(product.getIcon_url(), productImage, ImageOptions.createDisplayOptions());

		LinearLayout activityLayout = ViewHolderUtil.getCachedView(convertView, R.id.sales_layout);
		TextView nameText = ViewHolderUtil.getCachedView(convertView, R.id.name_text);
		nameText.setText(product.getName());
		TextView standardText = ViewHolderUtil.getCachedView(convertView, R.id.tv_weight);
		String standardName = standards.get(position).name;
		standardText.setText(standardName);
		TextView attributeText = ViewHolderUtil.getCachedView(convertView, R.id.attribute_text);
		TextView priceText = ViewHolderUtil.getCachedView(convertView, R.id.price_text);
		// The price is the standard's num times the sku's basic price, so a num of 2 and a basic
		// price of 6.25 give 12.5.
		float priceValue = skuPath == null ? 0 : (float) (standards.get(position).num * skuPath.basic_price);
		DecimalFormat df = new DecimalFormat("#0.##");
		String priceString = df.format(priceValue);
		// 只有一位小数时补0
		int diff = priceString.length() - (priceString.indexOf(".") + 1);
		// diff counts the characters after the point. "12.5" has its point at index 2 and a length
		// of 4, so diff is 1 and it becomes "12.50". "12" has no point, so diff is 2 and it stays
		// as it is. A single digit such as "5" also gives diff 1, and the length check keeps it
		// from becoming "50".
		if (priceString.length() != 1 && diff == 1) {
			priceString += "0";
		}
		priceText.setText("¥" + priceString);
		TextView amountText = ViewHolderUtil.getCachedView(convertView, R.id.amount_text);
		// The value is kept in count, which the count text below reuses.
		count = cart.getSelectedSkuQuantity(skuPath);
		amountText.setText("x" + count);

		List<UProduct.activityInfo> activityInfos = product.getActivity_info();
		// Cleared first because a recycled row still holds the icons added for its earlier
		// product.
		activityLayout.removeAllViews();
		ImageView activityIcon;
		for (int i = 0; i < activityInfos.size(); i++) {
			activityIcon = new ImageView(context);
			UProduct.activityInfo activityInfo = activityInfos.get(i);
			int resource = 0;
			// Types 1, 2 and 3 each pick an icon; any other type leaves the resource at 0.
			if (activityInfo.getType() == 1) {
				resource = R.drawable.sales_icon1;
			} else if (activityInfo.getType() == 2) {
				resource = R.drawable.sales_icon2;
			} else if (activityInfo.getType() == 3) {
				resource = R.drawable.sales_icon3;
			}
			activityIcon.setImageResource(resource);
			activityLayout.addView(activityIcon);
		}

		RelativeLayout typeLayout = ViewHolderUtil.getCachedView(convertView, R.id.check_attribute_layout);
		TextView skuText = ViewHolderUtil.getCachedView(convertView, R.id.check_attribute_text);
		LinearLayout countLayout = ViewHolderUtil.getCachedView(convertView, R.id.amount_layout);
		TextView countText = ViewHolderUtil.getCachedView(convertView, R.id.amount_edit);
		countText.setText(count + "");
		RelativeLayout rightPriceLayout = ViewHolderUtil.getCachedView(convertView, R.id.price_layout);

		// Without a sku path, the attribute text and sku selector stay hidden in both modes, and
		// edit mode swaps the price and x-count for the count controls.
		if (skuPath == null) {
			attributeText.setVisibility(View.GONE);
			typeLayout.setVisibility(View.GONE);
			if (editMode) {
				rightPriceLayout.setVisibility(View.GONE);
				amountText.setVisibility(View.GONE);
				countLayout.setVisibility(View.VISIBLE);
			} else {
				rightPriceLayout.setVisibility(View.VISIBLE);
				amountText.setVisibility(View.VISIBLE);
				countLayout.setVisibility(View.GONE);
			}
		} else {
			// With a sku path, edit mode also shows the sku selector in place of the attribute
			// text.
			if (editMode) {
				attributeText.setVisibility(View.GONE);
				typeLayout.setVisibility(View.VISIBLE);
				rightPriceLayout.setVisibility(View.GONE);
				amountText.setVisibility(View.GONE);
				countLayout.setVisibility(View.VISIBLE);
			} else {
				attributeText.setVisibility(View.VISIBLE);
				typeLayout.setVisibility(View.GONE);
				rightPriceLayout.setVisibility(View.VISIBLE);
				amountText.setVisibility(View.VISIBLE);
				countLayout.setVisibility(View.GONE);
			}
			attributeText.setText(skuPath.attr);
			skuText.setText(skuPath.attr);
		}

		// The tag is set before setChecked because a recycled box may still carry the previous
		// ProductCheckListener. If setChecked fires that listener, it reads this row's position
		// and writes this row's own checked value back.
		checkBox.setTag(position);
		// Unboxing throws if the map has no entry for the position; setProducts and
		// refreshProducts fill an entry for every product.
		checkBox.setChecked(getCheckedMap().get(position));
		checkBox.setOnCheckedChangeListener(new ProductCheckListener(this));
		// Each bind creates new listeners, so they hold this row's product, sku path, standard and
		// count text rather than a recycled row's.
		typeLayout.setOnClickListener(new SkuClickListener(this, product, skuPath));
		View reduceText = ViewHolderUtil.getCachedView(convertView, R.id.reduction_text);
		reduceText.setOnClickListener(new ReduceClickListener(this, skuPath, countText));
		View increaseText = ViewHolderUtil.getCachedView(convertView, R.id.add_text);
		increaseText.setOnClickListener(new IncreaseClickListener(this, skuPath, countText, product, standard));
		countText.setOnClickListener(new CountEditClickListener(this, countText, product, standard, skuPath));
		leftLayout.setOnClickListener(new DetailsClickListener(this, product));
		rightLayout.setOnClickListener(new SkuPathSelectListener(this, skuPath));
		return convertView;
	}
}
