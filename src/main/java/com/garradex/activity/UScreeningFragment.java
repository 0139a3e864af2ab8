/*
 * Filter popup shown over the market, acting as the view of ProductScreenPresenter. The
 * constructor inflates the layout, wires a grid of default-group tags and a list of tag groups,
 * and asks the presenter for the tags at once. show records the market's current category and
 * drops the popup under an anchor. Reset and confirm clicks go to ScreeningClickListener. Product
 * results and the no-result state are forwarded to the MarketCallback.
 */
package com.garradex.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.garradex.adapter.ChildTagAdapter;
import com.garradex.adapter.TagGroupAdapter;
import com.garradex.bean.UBean;
import com.garradex.bean.UProduct;
import com.garradex.bean.UTag;
import com.garradex.presenter.ProductScreenPresenter;
import com.garradex.util.ViewHolderUtil;
import com.garradex.view2.TagPanelView;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选: a popup over the market with the product tags (the default group's tags, then one grid per
 * group) and a price range; 确定 lists the matching products on the market.
 */
public class UScreeningFragment implements TagPanelView {

	Context context;
	PopupWindow filterPopup;
	ChildTagAdapter categoryAdapter;
	TagGroupAdapter brandAdapter;
	ScreeningCallback callback;
	ProductScreenPresenter presenter;
	/**
	 * Set from UBean.mCategoryId on each show, so it follows the category the market is on when
	 * the popup opens.
	 */
	String categoryId;
	private MarketCallback market;
	private EditText minPriceEdit;
	private EditText maxPriceEdit;

	public UScreeningFragment(Context context, MarketCallback market) {
		this.context = context;
		this.market = market;
		View view = View.inflate(context, R.layout.fragment_uscreening, null);
		// The grid and the group list stay empty until the presenter answers requestTags.
		categoryAdapter = new ChildTagAdapter(context);
		((GridView) ViewHolderUtil.findView(view, R.id.gv_default_tags)).setAdapter(categoryAdapter);
		brandAdapter = new TagGroupAdapter(context);
		((ListView) ViewHolderUtil.findView(view, R.id.lv_tag_groups)).setAdapter(brandAdapter);
		minPriceEdit = ViewHolderUtil.findView(view, R.id.et_min_price);
		maxPriceEdit = ViewHolderUtil.findView(view, R.id.et_max_price);
		ViewHolderUtil.findView(view, R.id.tv_reset).setOnClickListener(new ScreeningClickListener(this));
		// Both buttons get their own ScreeningClickListener bound to this popup.
		ViewHolderUtil.findView(view, R.id.tv_sure).setOnClickListener(new ScreeningClickListener(this));
		// The popup is focusable (the last argument is true) so the price fields can take the
		// keyboard. The background drawable, together with setOutsideTouchable, lets a touch
		// outside close it.
		filterPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		filterPopup.setBackgroundDrawable(new ColorDrawable(0xffffffff));
		filterPopup.setOutsideTouchable(true);
		// requestTags runs last, after both adapters are set, because the presenter's answers fill
		// them.
		callback = new ScreeningSubmitCallback(this);
		presenter = new ProductScreenPresenter(this);
		presenter.requestTags(context);
	}

	/** Opens the popup under the anchor, on the market's category. */
	public void show(View anchor) {
		// Concatenating with "" turns the category id into a string.
		categoryId = UBean.mCategoryId + "";
		filterPopup.showAsDropDown(anchor);
	}

	void resetFilters() {
		minPriceEdit.setText("");
		maxPriceEdit.setText("");
	}

	/** The lowest price typed. */
	String getSelectedFilters() {
		return minPriceEdit.getText().toString().trim();
	}

	/** The highest price typed. */
	String getSelectedValues() {
		return maxPriceEdit.getText().toString().trim();
	}

	@Override
	public void showFilterLoading() {
		market.stopLoading();
	}

	@Override
	public void showNoFilterResult() {
		market.showNoFilterResult();
	}

	@Override
	public void showEmptyTags() {
		// When there are no tags, both adapters are cleared the same way resetTags does it.
		resetTags();
	}

	@Override
	public void resetTags() {
		// The adapters receive new empty lists, with 0 as the default grid's group id.
		categoryAdapter.setChildTags(new ArrayList<UTag.ChildTag>(), 0);
		brandAdapter.setGroups(new ArrayList<UTag.GroupTags>());
	}

	@Override
	public void showGroupTags(List<UTag.GroupTags> groupTagsList) {
		brandAdapter.setGroups(groupTagsList);
	}

	@Override
	public void showChildTags(List<UTag.ChildTag> childTagList, int groupId) {
		categoryAdapter.setChildTags(childTagList, groupId);
	}

	@Override
	public void showError(String msg) {
		((BaseActivity) context).dismissLoading();
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showProducts(List<UProduct.Product> productList) {
		market.showProducts(productList);
	}
}
