/*
 * Runs a bottom-sheet product picker where the user chooses one standard, one value per attribute
 * group and a quantity, then confirms. Each chosen attribute is stored as its value text followed
 * by its group name. findMatchedSku compares those strings with the attr_value plus attr_name of
 * each SKU path. After an attribute click, selectedAttrs is updated and disableAllAttributes,
 * updateAttributeAvailability and markSelectedAttributes run in that order; a standard click goes
 * through refreshStandardStyles and markSelected. confirmAmount checks the typed quantity and,
 * once a standard and a full SKU path are chosen, passes them to the cart and to whichever
 * callbacks are set.
 */
package com.garradex.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.bean.UBean;
import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductAttributeList.SkuPath;
import com.garradex.bean.UProductAttributeList.SkuPath.SkuAttrInfo;
import com.garradex.bean.UProductStandard;
import com.garradex.widget.AttrViewGroup;
import com.lamzuan.u.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-sheet dialog for picking a standard, attribute values and quantity. Call build() first,
 * then setProduct(). setStandards() and setAttributes() read the product. Setters return null on
 * rejected input.
 */
public class ProductAttributeDialog {

	private TextView productNameText;
	private TextView weightText;
	/**
	 * Package-private so the attribute click listener can reset it to "--".
	 */
	TextView priceText;
	private EditText amountEdit;
	private ImageView productImage;
	private Context context;

	/**
	 * Quantity, starting at 1; readTypedAmount copies the field into it before a +/- step changes
	 * it.
	 */
	private int amount = 1;
	/**
	 * For each attribute group, the index of the chosen item; rebuilt by markSelectedAttributes
	 * and saved on the product in confirmAmount.
	 */
	private int[] checkIndexes;

	private View rootView;
	/**
	 * Package-private so ActionClickListener can dismiss it.
	 */
	Dialog dialog;
	private LinearLayout standardGroup;
	private LinearLayout attributeGroup;

	private UProduct.Product product;
	private UProductAttributeList.SkuPath matchedSkuPath = null;
	/**
	 * Set only by markSelected; null until a standard view has been marked.
	 */
	private UProductStandard selectedStandard;

	private List<UProductStandard> standards;
	private List<UProductAttributeList.Attributes> attributes;
	private List<UProductAttributeList.SkuPath> skuPaths;

	/**
	 * Index-aligned with standards; both are built in setStandards.
	 */
	private TextView[] standardViews;
	/**
	 * One row per attribute group and one TextView per item, in the order of attributes.
	 */
	private TextView[][] attributeViews;

	private boolean loaded = false;

	/**
	 * Must not be null: confirmAmount, decreaseAmount and the click listeners call it directly.
	 */
	ToastCallback toastCallback = null;
	private CartCallback cartCallback = null;
	private PurchaseCallback purchaseCallback = null;
	private SkuSelectCallback skuSelectCallback = null;

	/**
	 * One entry per attribute group: "" when nothing is chosen in the group, otherwise the item
	 * text plus the group name. For example, "Red" + "Color" gives "RedColor".
	 */
	String[] selectedAttrs;
	String[] attrNames;
	/**
	 * Id of the standard last marked selected; confirmAmount saves it on the product.
	 */
	String selectedStandardId;

	/**
	 * 用于产生两位小数
	 * 
	 * @param num
	 * @param basic_price
	 * @return
	 */
	private String formatPrice(float num, double basic_price) {
		// The result is the selected standard's num times the matched SKU's basic_price, so both
		// must exist, and callers check first. Example: 2 × 6.25 = 12.5 formats as "12.5", which
		// has one digit after the point, so a "0" is added to give "12.50". A whole number such as
		// 12 has no point, indexOfPoint is -1, and nothing is added.
		float price = (float) (getSelectedStandard().num * (findMatchedSku().basic_price));
		DecimalFormat bd = new DecimalFormat("#0.##");

		String str2 = bd.format(price);
		int length = str2.length();
		int indexOfPoint = str2.indexOf(".");
		int Pointpos = indexOfPoint + 1;
		int qipianlen = length - Pointpos;
		if (length != 1 && qipianlen == 1) {
			str2 = str2 + "0";
		}

		return str2;
	}

	private void bindViews(View dialogView) {
		productImage = (ImageView) ViewHolderUtil.findView(dialogView, R.id.product_image);
		productNameText = (TextView) ViewHolderUtil.findView(dialogView, R.id.product_name);
		weightText = (TextView) ViewHolderUtil.findView(dialogView, R.id.weight_text);
		priceText = (TextView) ViewHolderUtil.findView(dialogView, R.id.price_text);
		amountEdit = (EditText) ViewHolderUtil.findView(dialogView, R.id.amount_edit);
		ScrollView sv = (ScrollView) ViewHolderUtil.findView(dialogView, R.id.scrollview);
		// The sheet opens scrolled to the top.
		sv.smoothScrollTo(0, 0);
		standardGroup = (LinearLayout) ViewHolderUtil.findView(dialogView, R.id.ll_stan_group);
		attributeGroup = (LinearLayout) ViewHolderUtil.findView(dialogView, R.id.ll_attr_group);
	}

	/**
	 * Tag 1 means selected, 0 normal, -1 unavailable. ProductAttributeDialogAttributeClickListener
	 * toggles on these tags. The standard is found by matching the view text against
	 * standard.name, and the last match wins. Price updates only when a SKU matches.
	 */
	final void markSelected(TextView skuView) {
		// 选中
		skuView.setTag(1);
		skuView.setBackgroundResource(R.drawable.screening_tags_selector);
		skuView.setTextColor(context.getResources().getColor(R.color.color_00));
		String weight = skuView.getText().toString();
		for (UProductStandard standard : standards) {
			if (weight.equals(standard.name)) {
				selectedStandard = standard;
			}
		}
		weightText.setText(weight + "");
		if (findMatchedSku() != null) {
			priceText.setText("¥"
					+ formatPrice(getSelectedStandard().num, (findMatchedSku()).basic_price));
		}

	}

	/**
	 * Same look and tag as markSelected, but it leaves selectedStandard, the weight text and the
	 * price alone; it is used for attribute views.
	 */
	private void markMatched(TextView skuView) {

		skuView.setTag(1);
		skuView.setBackgroundResource(R.drawable.screening_tags_selector);
		skuView.setTextColor(context.getResources().getColor(R.color.color_00));

	}

	private void markNormal(TextView skuView) {
		// 如果未选中
		skuView.setTag(0);
		skuView.setBackgroundResource(R.drawable.screening_tags_normal);
		skuView.setTextColor(context.getResources().getColor(R.color.color_00));

	}

	/**
	 * Tag -1 makes the attribute listener refuse the tap; the standard listener checks is_enable
	 * instead.
	 */
	private void markFailure(TextView skuView) {
		// 不可选
		skuView.setTag(-1);
		skuView.setBackgroundResource(R.drawable.screening_tags_failure);
		skuView.setTextColor(context.getResources().getColor(R.color.color_c6));
	}

	private void bindActions(View customView) {
		// Each button gets its own ActionClickListener, which dispatches on the view id.
		ViewHolderUtil.findView(rootView, R.id.close_btn).setOnClickListener(
				new ActionClickListener(this));
		ViewHolderUtil.findView(rootView, R.id.reduction_text).setOnClickListener(
				new ActionClickListener(this));
		ViewHolderUtil.findView(rootView, R.id.add_text).setOnClickListener(
				new ActionClickListener(this));
		ViewHolderUtil.findView(rootView, R.id.confirm_btn).setOnClickListener(
				new ActionClickListener(this));
	}

	/**
	 * 减购买数量
	 */
	final void decreaseAmount() {
		// The typed text is read first, so the step starts from what the field shows. Example: 1
		// becomes 0, which is below 1, so a message is shown and the amount goes back to 1.
		readTypedAmount();
		if (--amount < 1) {
			toastCallback.onToast("购买数量须大于 0");
			amount = 1;
		}
		amountEdit.setText(amount + "");
	}

	/**
	 * 增购买数量
	 */
	final void increaseAmount() {
		// No upper bound here; confirmAmount rejects text longer than eight characters.
		readTypedAmount();
		++amount;
		amountEdit.setText(amount + "");
	}

	private void readTypedAmount() {
		String amountStr = amountEdit.getText().toString();
		// Empty text, or text longer than eight characters, leaves amount unchanged; eight digits
		// always fit in an int.
		if (!"".equals(amountStr) && amountStr.length() <= 8) {
			amount = Integer.valueOf(amountStr);
		}
	}

	/**
	 * 确定购买数量
	 */
	final void confirmAmount() {
		// setAttributes must have run first; without it nothing is added.
		if (attributes == null) {
			toastCallback.onToast("该商品没有属性信息");
			return;
		}
		// An empty field, more than eight characters, or a value not above zero each reset the
		// field to 1 with a message and keep the dialog open.
		String amountStr = amountEdit.getText().toString();
		if ("".equals(amountStr)) {
			// 若输入为空，默认为1
			amount = 1;
			amountEdit.setText(amount + "");
			toastCallback.onToast("购买数量须大于 0");
		} else if (amountStr.length() > 8) {
			// 若输入位数大于8，默认为1
			amount = 1;
			amountEdit.setText(amount + "");
			toastCallback.onToast("购买数量不能大于8位数 ");
		} else {
			// 若符合条件，加入购物车
			amount = Integer.valueOf(amountStr);
			if (amount > 0) {
				// A SKU path counts as chosen only when it matches and has at least as many
				// entries as there are attribute groups, so a partial selection is refused.
				if (getSelectedStandard() == null) {
					toastCallback.onToast("该商品规格有误");
				} else if (findMatchedSku() != null
						&& findMatchedSku().sku_attr_info.size() >= attributes.size()) {
					// 若规格和属性正确，加入购物车
					if (cartCallback != null) {
						// The cart quantity adds to what is already stored for this SKU: 2 already
						// in the cart plus 3 typed sets it to 5.
						int beforeQuantity = ProductCart.getInstance().getSelectedSkuQuantity(
								findMatchedSku());
						ProductCart.getInstance().setQuantity(product, getSelectedStandard(),
								findMatchedSku(), beforeQuantity + amount);
						cartCallback.onCartMessage("添加购物车成功");
					}

					if (purchaseCallback != null) {
						purchaseCallback
								.onPurchase(getSelectedStandard(), findMatchedSku(), amount);

					}

					if (skuSelectCallback != null) {
						// Saving the indexes and the standard id lets setAttributes and
						// setStandards restore this selection next time.
						product.setCheckIndex(checkIndexes);
						product.setStandardCheckIndex(selectedStandardId);
						skuSelectCallback.onSkuSelected(getSelectedStandard(), findMatchedSku());
					}

					// This is reached whether or not any callback is set: the cart badge is
					// refreshed and the sheet closes.
					UBean.updateShopCartAmount();
					dialog.dismiss();
				} else {
					toastCallback.onToast("请选择商品属性");

				}

			} else {
				// 若输入数量不大于0，默认为1
				amount = 1;
				amountEdit.setText(amount + "");
				toastCallback.onToast("购买数量须大于 0");
			}
		}
	}

	/**
	 * 选择规格前，按是否可用重置所有规格的样式
	 */
	final void refreshStandardStyles() {
		// Resets every standard so the next markSelected leaves only one tagged 1; disabled
		// standards (is_enable 0) stay greyed.
		for (int i = 0; i < standardViews.length; i++) {
			TextView child = standardViews[i];
			if (standards.get(i).is_enable == 0) {
				markFailure(child);
			} else {
				markNormal(child);
			}
		}
	}

	/**
	 * 当选择了属性之后，更新所有属性为失效状态
	 */
	final void disableAllAttributes() {
		// First of the three passes after a change: every attribute view gets tag -1 until
		// updateAttributeAvailability re-enables it.
		for (int i = 0; i < attributeViews.length; i++) {
			for (int j = 0; j < attributeViews[i].length; j++) {
				markFailure(attributeViews[i][j]);
			}
		}
	}

	/**
	 * 当选择了属性之后，标识所选的属性
	 */
	final void markSelectedAttributes() {
		// A fresh array of zeros, so a group with nothing chosen records index 0. Each view's text
		// plus its group name is compared with every selectedAttrs entry.
		checkIndexes = new int[attributeViews.length];
		for (int i = 0; i < attributeViews.length; i++) {
			for (int j = 0; j < attributeViews[i].length; j++) {
				TextView child = attributeViews[i][j];
				String str = child.getText().toString() + attrNames[i];
				for (int k = 0; k < selectedAttrs.length; k++) {
					if (selectedAttrs[k].equals(str)) {
						checkIndexes[i] = j;
						markMatched(child);
					}
				}

			}
		}
	}

	/**
	 * 选择属性后，更新所有属性为生效状态（根据当前选择的属性来决定）
	 */
	final void updateAttributeAvailability() {

		// For group i, a SKU path is kept when, for every other group k with a choice, its k-th
		// entry equals selectedAttrs[k]. Group i itself and empty groups are skipped, so a group's
		// own choice never hides its alternatives. Each kept path re-enables the view in group i
		// whose text equals the path's i-th value; entry k of a path is taken to belong to group
		// k. Example: with Color chosen as Red and Size empty, path [Red, M] is kept for Size and
		// M is enabled, while path [Blue, L] fails at k = 0 and L stays greyed.
		for (int i = 0; i < attributes.size(); i++) {
			for (int l = 0; l < skuPaths.size(); l++) {
				List<SkuAttrInfo> info1 = skuPaths.get(l).sku_attr_info;
				boolean breakOut = false;
				for (int k = 0; k < selectedAttrs.length; k++) {
					if (i == k || TextUtils.isEmpty(selectedAttrs[k])) {
						// Whenever a full SKU match exists, the price text is rewritten, whichever
						// branch runs.
						if (findMatchedSku() != null && getSelectedStandard() != null) {
							priceText.setText("¥"
									+ formatPrice(getSelectedStandard().num,
											(findMatchedSku()).basic_price));
						}

					} else {
						if (findMatchedSku() != null && getSelectedStandard() != null) {
							priceText.setText("¥"
									+ formatPrice(getSelectedStandard().num,
											(findMatchedSku()).basic_price));
						}
						// A path with no entry at position k is not tested against group k.
						if (info1.size() > k) {
							if (!selectedAttrs[k].equals(info1.get(k).attr_value
									+ info1.get(k).attr_name)) {
								breakOut = true;
							}
						}

					}
					if (breakOut) {
						break;
					}
				}
				if (!breakOut) {

					for (int j = 0; j < attributeViews[i].length; j++) {
						TextView child = attributeViews[i][j];

						if (info1.size() > i) {
							String str = child.getText().toString() + info1.get(i).attr_name;
							if (str.equals(info1.get(i).attr_value + info1.get(i).attr_name)) {
								markNormal(child);
							}
						}

					}
				}
			}
		}
	}

	/**
	 * @return 当前选择的规格，未选择时为空
	 */
	private UProductStandard getSelectedStandard() {
		UProductStandard standardResult = null;

		standardResult = selectedStandard;

		return standardResult;
	}

	/**
	 * 查找当前商品选择的属性是否确定到了某个属性组合，如果已确定，返回此SkuPath
	 * 
	 * @return
	 */
	private UProductAttributeList.SkuPath findMatchedSku() {
		// For each path, counts the entries whose value plus name appears anywhere in
		// selectedAttrs, and returns the first path whose count reaches its entry count. Example:
		// path [Red/Color, M/Size] with selectedAttrs ["RedColor", "MSize"] reaches 2 and is
		// returned. A path with no entries is never returned. Null means that no path matches or
		// that setAttributes has not run.
		if (skuPaths != null) {
			for (int i = 0; i < skuPaths.size(); i++) {
				List<SkuAttrInfo> infoList = skuPaths.get(i).sku_attr_info;
				SkuPath skuAttr = skuPaths.get(i);
				int sum = 0;
				for (int j = 0; j < infoList.size(); j++) {
					String str = infoList.get(j).attr_value + infoList.get(j).attr_name;
					for (int k = 0; k < selectedAttrs.length; k++) {
						if (str.equals(selectedAttrs[k])) {
							sum++;
							if (sum == infoList.size()) {
								return skuAttr;
							}
						}
					}
				}
			}
		}
		return null;
	}

	public ProductAttributeDialog(Context context, ToastCallback callback) {
		this.context = context;
		toastCallback = callback;
	}

	public ProductAttributeDialog build() {
		// Must run before any setter, since the setters use the views and the dialog created here.
		rootView = LayoutInflater.from(context).inflate(R.layout.view_action_attribute, null);
		RelativeLayout contentLayout = (RelativeLayout) ViewHolderUtil
				.findView(rootView, R.id.content_layout);
		bindViews(rootView);
		bindActions(rootView);

		ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
		layoutParams.width = ScreenUtils.getScreenWidth(context);
		// Integer division: a 1920-pixel screen gives 1920 / 3 * 2 = 1280 for the content height.
		layoutParams.height = ScreenUtils.getScreenHeight(context) / 3 * 2;
		contentLayout.setLayoutParams(layoutParams);

		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(rootView);

		// The keyboard starts hidden, and the window resizes when the keyboard opens.
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = ScreenUtils.getScreenWidth(context); // 宽度
		dialog.getWindow().setAttributes(params);

		return this;
	}

	public ProductAttributeDialog setProduct(UProduct.Product product) {
		// A product with no sku_info returns null and keeps no product, so setAttributes and
		// setStandards, which read the product, must not follow.
		if (product.getSku_info().size()==0) {
			return null;
		}
		this.product = product;
		ImageLoader.getInstance().displayImage(product.getIcon_url(), productImage, ImageOptions.createDisplayOptions());
		productNameText.setText(product.getName());
		// Shows the current amount, 1 on a new dialog, and "--" for the price until a SKU matches.
		amountEdit.setText(amount + "");
		// 未选择
		priceText.setText("--");
		return this;
	}

	/**
	 * 设置商品属性值
	 * 
	 * @return
	 */
	public ProductAttributeDialog setAttributes(UProductAttributeList buProductAttributeList) {

		// The input lists are copied into new ArrayLists, so later additions to or removals from
		// the bean's lists do not reach the dialog.
		if (buProductAttributeList == null) {
			return null;
		}

		attributes = new ArrayList<UProductAttributeList.Attributes>();
		attributes.addAll(buProductAttributeList.attributes);

		skuPaths = new ArrayList<UProductAttributeList.SkuPath>();
		skuPaths.addAll(buProductAttributeList.sku_path);

		attributeViews = new TextView[attributes.size()][0];
		selectedAttrs = new String[attributes.size()];
		attrNames = new String[attributes.size()];

		for (int index = 0; index < attributes.size(); ++index) {
			// Starts empty; a group with no items keeps "" and so has no choice.
			selectedAttrs[index] = "";

			UProductAttributeList.Attributes attribute = attributes.get(index);

			View standardView = LayoutInflater.from(context).inflate(
					R.layout.view_action_attribute_group_item, null);
			TextView titleView = (TextView) standardView.findViewById(R.id.tv_group);
			titleView.setText(attribute.attr_name + "：");
			AttrViewGroup standardsView = (AttrViewGroup) standardView
					.findViewById(R.id.vg_sku_item);

			List<String> skuList = attribute.attributes_item;

			attrNames[index] = attribute.attr_name;
			TextView[] standardTextViews = new TextView[skuList.size()];
			for (int j = 0; j < skuList.size(); ++j) {
				View itemView = LayoutInflater.from(context).inflate(
						R.layout.view_action_attribute_sku_item, null);
				TextView itemText = (TextView) itemView.findViewById(R.id.tv_item);
				itemText.setText(skuList.get(j));
				itemText.setTag(0);
				standardsView.addView(itemView);
				standardTextViews[j] = itemText;

				itemView.setOnClickListener(new ProductAttributeDialogAttributeClickListener(this, itemText, index, skuList,
						j));

				// Runs once per item and writes the same value each time: the index saved by an
				// earlier confirm when there is one, otherwise the first item. Every non-empty
				// group therefore starts with a choice.
				if (product.getCheckIndex() != null) {
					selectedAttrs[index] = skuList.get(product.getCheckIndex()[index])
							+ attrNames[index];
				} else {
					selectedAttrs[index] = skuList.get(0) + attrNames[index];
				}

			}
			attributeViews[index] = standardTextViews;
			attributeGroup.addView(standardView);
		}
		// The same three passes as an attribute click, so the restored selection is shown.
		disableAllAttributes();
		updateAttributeAvailability();
		markSelectedAttributes();

		return this;
	}

	/**
	 * 设置商品规格值
	 * 
	 * @return
	 */
	public ProductAttributeDialog setStandards(List<UProductStandard> buProductStandards) {
		if (buProductStandards == null) {
			return null;
		}
		standards = new ArrayList<UProductStandard>();
		standards.addAll(buProductStandards);
		standardViews = new TextView[buProductStandards.size()];
		// Earlier standard views are removed, so a repeated call replaces them.
		standardGroup.removeAllViews();

		View standardView = LayoutInflater.from(context).inflate(
				R.layout.view_action_attribute_group_item, null);
		TextView titleView = (TextView) standardView.findViewById(R.id.tv_group);
		titleView.setVisibility(View.GONE);

		AttrViewGroup standardsView = (AttrViewGroup) standardView.findViewById(R.id.vg_sku_item);
		for (int j = 0; j < buProductStandards.size(); ++j) {
			UProductStandard standard = buProductStandards.get(j);

			View itemView = LayoutInflater.from(context).inflate(
					R.layout.view_action_attribute_sku_item, null);
			TextView itemText = (TextView) itemView.findViewById(R.id.tv_item);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// 30-pixel top margin above each standard.
			layoutParams.setMargins(0, 30, 0, 0);
			itemView.setLayoutParams(layoutParams);
			itemText.setText(standard.name);
			standardViews[j] = itemText;

			// An enabled standard is selected when it matches the saved id; with no saved id, or a
			// saved "-1", the standards with is_check 1 are selected instead. Other enabled
			// standards are normal, and disabled ones are greyed. If several are selected, the
			// last one sets selectedStandard.
			if (standard.is_enable == 1) {
				if (product.getStandardCheckIndex() != null) {
					if (product.getStandardCheckIndex().equals(standard.id)) {
						markSelected(itemText);
						selectedStandardId = standard.id;
					} else {
						if (product.getStandardCheckIndex().equalsIgnoreCase("-1")) {
							if (standard.is_check == 1) {
								markSelected(itemText);
								selectedStandardId = standard.id;
							} else {
								markNormal(itemText);
							}
						} else {
							markNormal(itemText);
						}

					}
				} else {
					if (standard.is_check == 1) {
						markSelected(itemText);
						selectedStandardId = standard.id;
					} else {
						markNormal(itemText);
					}
				}

			} else {
				markFailure(itemText);
			}

			standardsView.addView(itemView);
			itemView.setOnClickListener(new ProductAttributeDialogStandardClickListener(this, standard, itemText));

		}
		standardGroup.addView(standardView);
		return this;
	}

	public ProductAttributeDialog setCancelable(boolean cancelable) {
		// build must have run first, since it creates dialog.
		dialog.setCancelable(cancelable);
		return this;
	}

	public void setCartCallback(CartCallback callback) {
		this.cartCallback = callback;
	}

	public void setSkuSelectCallback(SkuSelectCallback callback) {
		this.skuSelectCallback = callback;
	}

	public ProductAttributeDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		return this;
	}

	public void show() {
		// 显示dialog
		dialog.show();
	}
}
