/*
 * Bottom-sheet dialog for choosing a product's standard, one value in each attribute group and a
 * quantity before adding the item to the cart. The caller works in a fixed order: build inflates
 * the views, then setProduct fills the header. setProduct must come before setAttributes and
 * setStandards because both read the product's saved selections. After that come the optional
 * listener setters and show. Attribute choices live in selectedValues; findMatchingSkuPath matches
 * them against skuPaths, and the matching path supplies the unit price.
 * ProductSkuDialogAttributeClickListener and ProductSkuDialogStandardClickListener update this
 * shared state and re-run the style passes, while DialogButtonListener routes the buttons to
 * decreaseAmount, increaseAmount and confirm.
 */
package com.garradex.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garradex.bean.UBean;
import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;
import com.garradex.widget.AttrViewGroup;
import com.lamzuan.u.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

//attributeViews  一个二维数组，一维分组，二维每组的值

/***
 * @parameter 上下文，
 * @parameter 提示信息回调
 */
public class ProductSkuDialog {
	private Context context;
	/**
	 * Created by build and package-visible so DialogButtonListener can dismiss it.
	 */
	Dialog dialog;
	private View dialogView;
	// 编辑框修改数量,imageview=商品图片
	private ImageView productImage;
	private TextView productNameText, weightText;
	// 商品名,规格,价格
	TextView priceText;
	private EditText amountEdit;

	private LinearLayout attributeGroup;
	private LinearLayout standardGroup;
	private UProduct.Product product;
	private List<UProductStandard> standards;
	/**
	 * Parallel to standards by index; refreshStandardStates relies on that pairing.
	 */
	private TextView[] standardViews;
	private UProductStandard selectedStandard;
	private List<UProductAttributeList.Attributes> attributes;
	private List<UProductAttributeList.SkuPath> skuPaths;
	/**
	 * Row i holds the labels of attribute group i, in the order of that group's attributes_item
	 * list.
	 */
	private TextView[][] attributeViews;
	/**
	 * One entry per attribute group: the chosen value text joined to the group name, or the empty
	 * string when nothing is chosen. For example, value "Red" in group "Color" is stored as
	 * "RedColor".
	 */
	String[] selectedValues;
	String[] attributeNames;

	/**
	 * Last validated quantity; it starts at 1.
	 */
	private int amount = 1;
	/**
	 * Cart entry being edited; confirm removes it before it writes the new quantity.
	 */
	private UProductAttributeList.SkuPath checkedSkuPath = null;
	/**
	 * For each group, the index of the label styled as selected. A group with no choice keeps 0,
	 * the array default. confirm saves this array onto the product.
	 */
	private int[] checkIndexes;
	String selectedStandardId;

	private boolean initialized = false;
	/**
	 * Package-visible for the click listeners. Validation calls it without a null check, so the
	 * constructor must receive a listener.
	 */
	ErrorListener errorListener = null;
	private AddedToCartListener addedToCartListener = null;
	private AddToCartListener confirmListener = null;
	private SelectionListener selectionListener = null;

	public ProductSkuDialog(Context context, ErrorListener listener) {
		this.context = context;
		this.errorListener = listener;
	}

	// 参数不参与计算,价格取自当前规格数量与匹配的SKU单价
	private String formatPrice(float number, double basicPrice) {
		// Needs a selected standard and a matching SKU path; if either is missing this line throws
		// NullPointerException. Example: num 3 times basic_price 2.5 gives 7.5.
		number = (float) (getSelectedStandard().num * findMatchingSkuPath().basic_price);
		// The pattern keeps at most two decimals and drops trailing zeros, so 7.5 formats as "7.5"
		// and 7.0 as "7".
		DecimalFormat df = new DecimalFormat("#0.##");
		String ss = df.format(number);

		int point = ss.indexOf(".");
		int count = ss.length() - (point + 1);

		// Without a decimal point, indexOf returns -1, so count becomes the whole length. The
		// length check stops a one-digit integer such as "7" from being padded to "70", while
		// "7.5" gets padded to "7.50".
		if (ss.length() != 1 && count == 1) {

			ss += "0";
		}
		return ss;
	}

	private void bindViews(View view) {
		productImage = (ImageView) ViewHolderUtil.findView(view,
				R.id.product_image);
		// 商品名称,规格(重量),价格
		productNameText = (TextView) ViewHolderUtil.findView(view,
				R.id.product_name);
		weightText = (TextView) ViewHolderUtil.findView(view, R.id.weight_text);
		priceText = (TextView) ViewHolderUtil.findView(view, R.id.price_text);
		amountEdit = (EditText) ViewHolderUtil.findView(view, R.id.amount_edit);

		ScrollView view2 = (ScrollView) ViewHolderUtil.findView(view,
				R.id.scrollview);
		// Starts each newly built dialog scrolled to the top.
		view2.smoothScrollTo(0, 0);
		// 标签，标签组
		standardGroup = (LinearLayout) ViewHolderUtil.findView(view,
				R.id.ll_stan_group);
		attributeGroup = (LinearLayout) ViewHolderUtil.findView(view,
				R.id.ll_attr_group);
	}

	/**
	 * Tag 0 marks a selectable label; ProductSkuDialogAttributeClickListener reads the tag to
	 * decide what a click does.
	 */
	private void setNormalStyle(TextView tv) {
		tv.setTag(0);
		tv.setBackgroundResource(R.drawable.screening_tags_normal);
		tv.setTextColor(context.getResources().getColor(R.color.color_00));
	}

	private void bindClicks(View view) {
		// The buttons are looked up in dialogView, so build must assign that field before this
		// call. Each button gets its own DialogButtonListener, and every one of them dispatches on
		// the view id.
		ViewHolderUtil.findView(dialogView, R.id.close_btn).setOnClickListener(
				new DialogButtonListener(this));
		ViewHolderUtil.findView(dialogView, R.id.reduction_text)
				.setOnClickListener(new DialogButtonListener(this));
		ViewHolderUtil.findView(dialogView, R.id.add_text).setOnClickListener(
				new DialogButtonListener(this));
		ViewHolderUtil.findView(dialogView, R.id.confirm_btn)
				.setOnClickListener(new DialogButtonListener(this));
	}

	/**
	 * Tag -1 makes the attribute click listener report the value as unavailable.
	 */
	private void setDisabledStyle(TextView tv) {
		tv.setTag(-1);
		tv.setBackgroundResource(R.drawable.screening_tags_failure);
		tv.setTextColor(context.getResources().getColor(R.color.color_c6));
	}

	/**
	 * Reads the typed text first so manual edits count. Example: a typed 5 becomes 4, while 1
	 * would drop to 0, raise the error and be reset to 1.
	 */
	final void decreaseAmount() {
		readTypedAmount();
		amount--;
		if (amount < 1) {
			errorListener.onError("购买数量须大于 0");
			amount = 1;
		}
		amountEdit.setText("" + amount);
	}

	/**
	 * Has no upper limit of its own; confirm rejects quantities with more than eight digits.
	 */
	final void increaseAmount() {
		readTypedAmount();
		amount++;
		amountEdit.setText("" + amount);
	}

	private void readTypedAmount() {
		try {
			amount = Integer.parseInt(amountEdit.getText().toString());
		} catch (NumberFormatException e) {
			// Keeps the last stored amount.
		}
	}

	/**
	 * Tag 1 makes the next click on this label clear the group's choice.
	 */
	private void setSelectedStyle(TextView tv) {
		tv.setTag(1);
		tv.setBackgroundResource(R.drawable.screening_tags_selector);
		tv.setTextColor(context.getResources().getColor(R.color.color_00));
	}

	final void confirm() {
		UProductStandard standard;
		// Only setAttributes assigns attributes, so without a call to it nothing can be confirmed.
		if (attributes == null) {
			errorListener.onError("该商品没有属性信息");
		} else {
			String amountText = amountEdit.getText().toString();
			if ("".equals(amountText)) {
				amount = 1;
				amountEdit.setText("" + amount);
				errorListener.onError("购买数量须大于 0");
				return;
			} else {
				// The eight-digit limit keeps the text inside int range before parsing: 99999999
				// passes and 123456789 is rejected.
				if (amountText.length() > 8) {
					amount = 1;
					amountEdit.setText("" + amount);
					errorListener.onError("购买数量不能大于8位数 ");
					return;
				} else {
					amount = Integer.valueOf((amountEdit.getText()).toString());
					if (amount <= 0) {
						amount = 1;
						amountEdit.setText("" + amount);
						errorListener.onError("购买数量须大于 0");
						return;
					}
				}
			}

			standard = getSelectedStandard();
			if (standard == null) {
				errorListener.onError("该商品规格有误");

				return;
			}
			// A path matches only when all of its attribute pairs are chosen. The size comparison
			// also requires that the path cover every attribute group.
			if (findMatchingSkuPath() == null
					|| findMatchingSkuPath().sku_attr_info.size() < attributes
							.size()) {
				errorListener.onError("请选择商品属性");
				return;
			}

			if (addedToCartListener != null) {
				// The edited entry is removed first, so changing the selection does not leave the
				// previous SKU in the cart.
				if (checkedSkuPath != null) {
					ProductCart.getInstance().removeSku(checkedSkuPath);
				}
				ProductCart.getInstance().getSelectedSkuQuantity(
						findMatchingSkuPath());
				ProductCart.getInstance().setQuantity(product, standard,
						findMatchingSkuPath(), amount);
				addedToCartListener.onAddedToCart("添加购物车成功");
				Log.i("rrcc", "233333333");

			}
			if (confirmListener != null) {
				confirmListener.onAddToCart(standard, findMatchingSkuPath(),
						amount);
			}
			// Stores the chosen indexes and standard id on the product so setAttributes and
			// setStandards preselect them next time.
			if (selectionListener != null) {
				product.setCheckIndex(checkIndexes);
				product.setStandardCheckIndex(selectedStandardId);
				selectionListener.onSelectionSaved(standard,
						findMatchingSkuPath());
			}
			// Refreshes the shared cart count before closing, whichever listeners ran.
			UBean.updateShopCartAmount();
			dialog.dismiss();
		}
	}

	/**
	 * Clears the previous standard highlight before selectStandard marks the new one: disabled
	 * standards keep the disabled style and every other standard returns to normal.
	 */
	final void refreshStandardStates() {
		for (int i = 0; i < standardViews.length; i++) {
			TextView itemTextView = standardViews[i];
			if (standards.get(i).is_enable == 0) {
				setDisabledStyle(itemTextView);
			} else {
				setNormalStyle(itemTextView);
			}
		}
	}

	/**
	 * First of three passes that always run in this order after an attribute change. Here every
	 * label starts disabled, updateAttributeStates then re-enables the reachable labels, and
	 * restoreCheckedAttributes marks the chosen ones.
	 */
	final void resetAttributeStyles() {
		for (int i = 0; i < attributeViews.length; i++) {
			for (int j = 0; j < attributeViews[i].length; j++) {
				setDisabledStyle(attributeViews[i][j]);
			}
		}
	}

	final void restoreCheckedAttributes() {

		// Rebuilt from scratch on each pass, so only current choices are recorded.
		checkIndexes = new int[attributeViews.length];
		for (int i = 0; i < attributeViews.length; i++) {
			for (int j = 0; j < attributeViews[i].length; j++) {
				TextView tv = attributeViews[i][j];
				// Appending the group name ties a label to its own group's entry, even though
				// every entry is scanned.
				String s = tv.getText().toString() + attributeNames[i];
				for (int q = 0; q < selectedValues.length; q++) {
					if (selectedValues[q].equals(s)) {
						checkIndexes[i] = j;
						setSelectedStyle(tv);
					}
				}
			}
		}
	}

	/**
	 * For group i, a SKU path is reachable when it agrees with every other group's non-empty
	 * choice. The choice in group i itself is ignored, so other values in the group being edited
	 * stay clickable. Example: with Color=Red chosen and paths (Red,S) and (Blue,M), group Size
	 * enables only S, and with Size empty group Color enables both Red and Blue. Entries are
	 * compared by position, so each path must list its attributes in group order.
	 */
	final void updateAttributeStates() {
		for (int i = 0; i < attributes.size(); i++) {
			for (int j = 0; j < skuPaths.size(); j++) {
				List<UProductAttributeList.SkuPath.SkuAttrInfo> skuAttrInfo = skuPaths
						.get(j).sku_attr_info;
				boolean notLike = false;
				for (int k = 0; k < selectedValues.length; k++) {
					if (i != k && !TextUtils.isEmpty(selectedValues[k])) {
						if (findMatchingSkuPath() != null && getSelectedStandard() != null) {
							// Refreshes the price whenever the selection matches a path. This
							// reads getSelectedStandard().num, so it waits until a standard is
							// selected.
							priceText.setText("¥"
									+ formatPrice(getSelectedStandard().num,
											findMatchingSkuPath().basic_price));
						}
						// A path with fewer entries than group k places no limit on that group.
						if (skuAttrInfo.size() <= k)
							continue;
						if (selectedValues[k].equals(skuAttrInfo.get(k).attr_value
								+ skuAttrInfo.get(k).attr_name)) {
							continue;
						} else {
							notLike = true;
							break;
						}
					} else {
						if (findMatchingSkuPath() != null && getSelectedStandard() != null) {
							priceText.setText("¥"
									+ formatPrice(getSelectedStandard().num,
											findMatchingSkuPath().basic_price));
						}
						continue;
					}
				}
				// Labels of group i that equal the reachable path's value for that group become
				// selectable.
				if (!notLike) {
					for (int m = 0; m < attributeViews[i].length; m++) {
						TextView tv = attributeViews[i][m];
						if (skuAttrInfo.size() <= i)
							continue;
						String s = tv.getText().toString()
								+ skuAttrInfo.get(i).attr_name;
						if (s.equals(skuAttrInfo.get(i).attr_value
								+ skuAttrInfo.get(i).attr_name)) {
							setNormalStyle(tv);
						}
					}
				}
			}
		}
	}

	private UProductStandard getSelectedStandard() {
		return selectedStandard;
	}

	/**
	 * Returns the first path whose attribute pairs all appear among selectedValues, counting
	 * matches across the entries without regard to order. A path with no attribute pairs never
	 * matches. The result is null when nothing matches or when setAttributes never ran.
	 */
	private UProductAttributeList.SkuPath findMatchingSkuPath() {
		if (skuPaths != null) {
			for (int i = 0; i < skuPaths.size(); i++) {
				List<UProductAttributeList.SkuPath.SkuAttrInfo> skuAttrInfo = skuPaths
						.get(i).sku_attr_info;
				UProductAttributeList.SkuPath skuPath = skuPaths.get(i);
				int k = 0;
				for (int j = 0; j < skuAttrInfo.size(); j++) {
					String s = skuAttrInfo.get(j).attr_value
							+ skuAttrInfo.get(j).attr_name;
					for (int n = 0; n < selectedValues.length; n++) {
						if (s.equals(selectedValues[n])) {
							k++;
							if (k == skuAttrInfo.size()) {
								return skuPath;
							}
						}
					}
				}
			}
			return null;
		}
		return null;
	}

	public ProductSkuDialog build() {
		dialogView = LayoutInflater.from(context).inflate(
				R.layout.view_action_attribute, null);
		RelativeLayout layout = (RelativeLayout) ViewHolderUtil.findView(
				dialogView, R.id.content_layout);
		this.bindViews(dialogView);
		this.bindClicks(dialogView);
		ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
		layoutParams.width = ScreenUtils.getScreenWidth(context);
		// The content is sized to the full screen width and two thirds of the screen height,
		// dividing first: 1920 / 3 * 2 = 1280.
		layoutParams.height = ScreenUtils.getScreenHeight(context) / 3 * 2;
		layout.setLayoutParams(layoutParams);
		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(dialogView);
		// Adjust-resize keeps the quantity field visible above the soft keyboard, and state-hidden
		// keeps the keyboard closed when the dialog opens.
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = ScreenUtils.getScreenWidth(context);

		dialogWindow.setAttributes(lp);
		return this;
	}

	public ProductSkuDialog setProduct(UProduct.Product product) {
		// A product without SKU info returns null and leaves the dialog unfilled.
		if (product.getSku_info().size() == 0) {
			return null;
		}
		this.product = product;
		ImageLoader.getInstance().displayImage(product.getIcon_url(), productImage,
				ImageOptions.createDisplayOptions());
		productNameText.setText(product.getName());
		amountEdit.setText(amount + "");
		// The price shows "--" until a selected standard and a full attribute choice produce a
		// match.
		priceText.setText("--");
		return this;
	}

	public ProductSkuDialog setCheckedSkuPath(
			UProductAttributeList.SkuPath checkedSkuPath) {
		this.checkedSkuPath = checkedSkuPath;
		return this;
	}

	public ProductSkuDialog setAttributes(
			UProductAttributeList itemAttributeList) {
		if (itemAttributeList == null) {
			return null;
		}
		// Copies the lists into new ones, so later changes to the caller's lists do not alter the
		// dialog's state.
		attributes = new ArrayList<UProductAttributeList.Attributes>();
		attributes.addAll(itemAttributeList.attributes);
		skuPaths = new ArrayList<UProductAttributeList.SkuPath>();
		skuPaths.addAll(itemAttributeList.sku_path);
		// 标签初始化,标签值和属性名
		attributeViews = (TextView[][]) Array.newInstance(TextView.class,
				new int[] { attributes.size(), 0 });
		selectedValues = new String[attributes.size()];
		attributeNames = new String[attributes.size()];

		for (int i = 0; i < attributes.size(); i++) {
			selectedValues[i] = "";
			// 标签
			UProductAttributeList.Attributes attribute = attributes.get(i);
			View itemAttributeGroupView = LayoutInflater.from(context).inflate(
					R.layout.view_action_attribute_group_item, null);
			// 属性名
			TextView tv_group = (TextView) itemAttributeGroupView
					.findViewById(R.id.tv_group);
			tv_group.setText(attribute.attr_name + "：");
			AttrViewGroup groupSKu = (AttrViewGroup) itemAttributeGroupView
					.findViewById(R.id.vg_sku_item);
			// 属性值
			List<String> skus = attribute.attributes_item;
			attributeNames[i] = attribute.attr_name;
			TextView[] views = new TextView[skus.size()];
			for (int j = 0; j < skus.size(); j++) {
				View itemSkuView = LayoutInflater.from(context).inflate(
						R.layout.view_action_attribute_sku_item, null);
				TextView textView = (TextView) itemSkuView
						.findViewById(R.id.tv_item);
				textView.setText(skus.get(j));
				textView.setTag(0);
				groupSKu.addView(itemSkuView);
				views[j] = textView;
				itemSkuView.setOnClickListener(new ProductSkuDialogAttributeClickListener(
						this, textView, i, skus, j));
				// Each group's default choice is the product's saved index, or else the first
				// value; the saved array needs an entry for every group. A group with an empty
				// value list keeps the empty string.
				if (product.getCheckIndex() != null) {
					selectedValues[i] = skus.get(product.getCheckIndex()[i])
							+ attributeNames[i];
				} else {
					selectedValues[i] = skus.get(0) + attributeNames[i];
				}
			}
			attributeViews[i] = views;
			attributeGroup.addView(itemAttributeGroupView);
		}
		// Runs the three style passes in the same order the attribute click listener uses.
		resetAttributeStyles();
		updateAttributeStates();
		restoreCheckedAttributes();
		return this;
	}

	public ProductSkuDialog setStandards(List<UProductStandard> standards) {
		if (standards == null) {
			return null;
		}
		this.standards = new ArrayList<UProductStandard>();
		this.standards.addAll(standards);
		this.standardViews = new TextView[standards.size()];
		// Clearing first means a second call rebuilds the labels instead of appending to them.
		standardGroup.removeAllViews();

		View itemAttributeGroupView = LayoutInflater.from(context).inflate(
				R.layout.view_action_attribute_group_item, null);
		TextView tv_group = (TextView) itemAttributeGroupView
				.findViewById(R.id.tv_group);
		tv_group.setVisibility(View.GONE);
		AttrViewGroup groupSKu = (AttrViewGroup) itemAttributeGroupView
				.findViewById(R.id.vg_sku_item);
		for (int i = 0; i < standards.size(); i++) {
			UProductStandard standard = standards.get(i);

			View itemSkuView = LayoutInflater.from(context).inflate(
					R.layout.view_action_attribute_sku_item, null);
			TextView textView = (TextView) itemSkuView
					.findViewById(R.id.tv_item);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins here are in pixels.
			p.setMargins(0, 30, 0, 0);
			itemSkuView.setLayoutParams(p);
			textView.setText(standard.name);

			standardViews[i] = textView;

			// 选择首先选状态是否可被选，其次查看id与product里面的checkid是否相同，或者-1时取默认选中项
			if (standard.is_enable == 1) {
				if (product.getStandardCheckIndex() != null) {
					// A saved id of "-1" means there is no saved choice, so the default flagged by
					// is_check 1 applies, the same as when no id is saved.
					if (product.getStandardCheckIndex().equals(standard.id)) {
						selectStandard(textView);
						selectedStandardId = standard.id;
					} else if (product.getStandardCheckIndex()
							.equalsIgnoreCase("-1")
							&& standard.is_check == 1) {
						selectStandard(textView);
						selectedStandardId = standard.id;
					} else {
						setNormalStyle(textView);

					}
				} else {
					if (standard.is_check == 1) {
						selectStandard(textView);
						selectedStandardId = standard.id;
					} else {
						setNormalStyle(textView);
					}
				}
			} else {
				setDisabledStyle(textView);
			}

			groupSKu.addView(itemSkuView);
			itemSkuView.setOnClickListener(new ProductSkuDialogStandardClickListener(this,
					standard, textView));
		}
		standardGroup.addView(itemAttributeGroupView);
		return this;
	}

	/**
	 * build must have run first, because it creates dialog.
	 */
	public ProductSkuDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	/**
	 * Unlike the other setters it returns nothing, so it ends a call chain.
	 */
	public void setCartListener(AddedToCartListener addedToCartListener) {
		this.addedToCartListener = addedToCartListener;
	}

	public ProductSkuDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show() {
		dialog.show();
	}

	final void selectStandard(TextView itemTextView) {
		itemTextView.setTag(1);
		itemTextView.setBackgroundResource(R.drawable.screening_tags_selector);
		itemTextView
				.setTextColor(context.getResources().getColor(R.color.color_00));
		
		String string = itemTextView.getText().toString();
		// Finds the standard by its display name; when names repeat, the last one in the list
		// wins.
		for (UProductStandard standard : this.standards) {
			if (string.equals(standard.name)) {
				selectedStandard = standard;
			}
		}
		weightText.setText(string + "");
		// Updates the price only when the current attribute choice already matches a path;
		// otherwise the price text stays as it was.
		if (findMatchingSkuPath() != null) {
			priceText.setText("¥"
					+ formatPrice(getSelectedStandard().num,
							findMatchingSkuPath().basic_price));
		}
	}
}
