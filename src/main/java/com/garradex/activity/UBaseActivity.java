/*
 * Runs the main screen with four bottom tabs: home, market, cart and me. onCreate builds the
 * TabManager and finds the tab views. It then lists the icons and texts in tab order and hands
 * them, with the normal and selected drawables, to TabSwitcher. Finally it opens tab 0 and
 * registers the message receiver. A given index must mean the same tab in tabIconViews,
 * tabTextViews, both drawable arrays and onClick. The badge TextViews are static so the static
 * update methods can be called from other classes; they point at the views of the most recently
 * created instance.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.garradex.AppManager;
import com.garradex.presenter.TabManager;
import com.garradex.util.ProductCart;
import com.garradex.util.TabSwitcher;
import com.garradex.util.ViewHolderUtil;
import com.garradex.view2.PageCallback;
import com.garradex.widget.CTripLinearLayoutScale;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

public class UBaseActivity extends BaseActivity implements View.OnClickListener, PageCallback {

    private TabSwitcher tabSelector;
    private List<ImageView> tabIconViews;
    private List<TextView> tabTextViews;
    /**
     * Entry i is the unselected icon of tab i and pairs with selectedTabIcons[i].
     */
    private Integer[] normalTabIcons = {
            R.drawable.shouye_moren,
            R.drawable.fenlei_moren,
            R.drawable.gouwu_moren,
            R.drawable.wode_moren,};
    private Integer[] selectedTabIcons = {
            R.drawable.shouye_dianji,
            R.drawable.fenlei_dianji,
            R.drawable.gouwu_dianji,
            R.drawable.wode_dianji};  

    private ImageView homepageImage;
    private TextView homepageText;

    private ImageView marketImage;
    private TextView marketText;
    private ImageView shopcartImage;
    private TextView shopcartText;
    /**
     * Static so updateShopcartBadge can reach it without an instance; it is assigned in
     * initTabViews.
     */
    private static TextView shopcartAmountText;
    private ImageView myselfImage;
    private static TextView myselfAmountText;
    private TextView myselfText;
    TabManager tabManager;

    /**
     * Set true in onResume and false in onPause, so other code can check statically whether this
     * screen is in the foreground.
     */
    public static boolean isResumed = false;
    private UBaseActivity$MessageReceiver messageReceiver;

    private void initTabViews(View mainview) {
        // 底部四个tab
        //homepage 首页
        ((CTripLinearLayoutScale) ViewHolderUtil.findView(mainview, R.id.homepage_layout)).setOnItemClickListener(this);
        homepageImage = (ImageView) ViewHolderUtil.findView(mainview, R.id.homepage_image);
        homepageText = (TextView) ViewHolderUtil.findView(mainview, R.id.homepage_text);

        //营销
        ((CTripLinearLayoutScale) ViewHolderUtil.findView(mainview, R.id.market_layout)).setOnItemClickListener(this);
        marketImage = (ImageView) ViewHolderUtil.findView(mainview, R.id.market_image);
        marketText = (TextView) ViewHolderUtil.findView(mainview, R.id.market_text);

        // shopcart
        ((CTripLinearLayoutScale) ViewHolderUtil.findView(mainview, R.id.shopcart_layout)).setOnItemClickListener(this);
        shopcartImage = (ImageView) ViewHolderUtil.findView(mainview, R.id.shopcart_image);
        shopcartText = (TextView) ViewHolderUtil.findView(mainview, R.id.shopcart_text);

        // my/uzone
        ((CTripLinearLayoutScale) ViewHolderUtil.findView(mainview, R.id.myself_layout)).setOnItemClickListener(this);
        myselfImage = (ImageView) ViewHolderUtil.findView(mainview, R.id.myself_image);
        myselfText = (TextView) ViewHolderUtil.findView(mainview, R.id.myself_text);

        shopcartAmountText = (TextView) ViewHolderUtil.findView(mainview, R.id.shopcart_amount);
        myselfAmountText = (TextView) ViewHolderUtil.findView(mainview, R.id.myself_amount);


        // Must come after shopcartAmountText is assigned above, since the update uses that view.
        updateShopcartBadge();

    }

    //hiding keyboard when press any place the outside EditText
    private boolean isOutsideEditText(View v, MotionEvent event) {
        boolean isOutside = false;
        if (v != null && (v instanceof EditText)) {
            int[] location = new int[2];
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            isOutside = !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return isOutside;
    }

    /**
     * A null token, from a focus that has no window, is skipped instead of being handed to the
     * input method manager.
     */
    private void hideSoftKeyboard(IBinder iBinder) {
        if (iBinder != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Shows the "me" badge for any count string other than "0" and leaves its text unchanged.
     * count must not be null.
     */
    public static void updateMyselfBadge(String count) {
        if (!count.equals("0")) {
            myselfAmountText.setVisibility(View.VISIBLE);
        } else {
            myselfAmountText.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the cart badge for a size of zero or less; otherwise it shows the size, so 3 items
     * display "3".
     */
    public static void updateShopcartBadge() {
        int count = ProductCart.getInstance().size();
        if (count <= 0)
            shopcartAmountText.setVisibility(View.GONE);
        else {
            shopcartAmountText.setVisibility(View.VISIBLE);
            shopcartAmountText.setText(String.valueOf(count));
        }
    }

    private void initTabLists() {
        // The add order below fixes the tab indexes, 0 to 3, that TabSwitcher and onClick rely on.
        tabIconViews = new ArrayList<ImageView>();
        tabIconViews.add(homepageImage);
        tabIconViews.add(marketImage);
        tabIconViews.add(shopcartImage);  //tab顺序 购物车 --》我的
        tabIconViews.add(myselfImage);
        tabTextViews = new ArrayList<TextView>();
        tabTextViews.add(homepageText);
        tabTextViews.add(marketText);
        tabTextViews.add(shopcartText);  //按照字面 购物车 --》我的
        tabTextViews.add(myselfText);
    }

    /**
     * Highlights the tab and selects its fragment with the same index.
     */
    public void switchTab(int index) {
        highlightTab(index);
        tabManager.selectTab(getTabPosition(index));
    }

    /**
     * Maps a tab index to the position handed to TabManager; it returns the index unchanged.
     */
    public int getTabPosition(int index) {
        return index;
    }

    @Override
    public void highlightTab(int position) {
        tabSelector.select(position);
    }  

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN, so each gesture checks once, and the event is always passed on
        // so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                hideSoftKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // for receive customer register msg
    public void registerMessageReceiver() {
        messageReceiver = new UBaseActivity$MessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        // Priority 1000 ranks this receiver high among the receivers of an ordered broadcast for
        // this action.
        filter.setPriority(1000);
        filter.addAction("com.garradex.MESSAGE_RECEIVED_ACTION");
        registerReceiver(messageReceiver, filter);
    }

    @Override
    public void onClick(View view) {
        // Any view not listed, the home layout included, falls through to index 0.
        int index = 0;
        switch (view.getId()) {
            case R.id.market_layout:
                index = 1;
                break;
            case R.id.shopcart_layout:
                index = 2;
                break;
            case R.id.myself_layout:
                index = 3;
                break;
            default:
                break;
        }
        tabManager.selectTab(getTabPosition(index));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are made afresh below, so the fragments of a recreated home are not restored
        // beside them.
        super.onCreate(null);
        View rootview = View.inflate(this, R.layout.activity_ubase, null);
        setContentView(rootview);
        // Adds this screen to AppManager's tracked activities before the tabs are built.
        AppManager.getInstance().addActivity(this);
        baseContext = UBaseActivity.this;

        // The manager must exist before any tab is selected below.
        tabManager = new TabManager(this, getSupportFragmentManager());
        initTabViews(rootview);
        initTabLists();
        tabSelector = new TabSwitcher(tabIconViews, normalTabIcons, selectedTabIcons, tabTextViews, 1);
        // Opens the home tab through the manager alone.
        tabManager.selectTab(getTabPosition(0));

        registerMessageReceiver();

    }

    @Override
    protected void onPause() {
        isResumed = false;
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        isResumed = true;
        super.onResume();
        Log.d("rrcc", ">>>-uBaseA--onResume-7788--");
        JPushInterface.onResume(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.i("rrcc", "hasFocus--" + hasFocus);
    }
}
