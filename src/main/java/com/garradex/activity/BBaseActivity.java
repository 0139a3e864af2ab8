/*
 * Hosts a five-tab bottom bar over one fragment container and keeps one fragment per tab. Each
 * fragment is created lazily and tagged "tab0" to "tab4". A tap on a tab goes through onClick to
 * tabController.select and then showFragment, which hides every existing fragment in one
 * transaction and adds or shows the chosen one. onCreate must bind views, wire listeners and build
 * the tab lists before creating the TabSwitcher; after a recreation it reattaches fragments by tag
 * instead of adding duplicates. A receiver registered for the activity's whole life calls
 * refreshCurrentFragment when a push message arrives, and the lifecycle methods keep a static
 * isForeground flag and forward pause and resume to JPush.
 */
package com.garradex.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.garradex.AppManager;
import com.garradex.app.PrefKeys;
import com.garradex.util.TabSwitcher;
import com.lamzuan.u.R;

import java.util.ArrayList;
import java.util.List;

public class BBaseActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Created and registered in registerMessageReceiver from onCreate, and unregistered in
     * onDestroy.
     */
    private BBaseActivity$MessageReceiver messageReceiver;
    /**
     * Static, so it is shared by every instance: true from onResume until onPause.
     */
    public static boolean isForeground = false;

    private RelativeLayout homepageLayout;
    private RelativeLayout orderLayout;
    private RelativeLayout userLayout;//管理
    private RelativeLayout productLayout;
    private RelativeLayout myselfLayout;

    private ImageView homepageImage;
    private ImageView orderImage;
    private ImageView userImage;
    private ImageView productImage;
    private ImageView myselfImage;

    private TextView homepageText;
    private TextView orderText;
    private TextView userText;
    private TextView productText;
    private TextView myselfText;

    /**
     * Tab order 0..4 here must match normalIcons, selectedIcons and the indices used by
     * showFragment and onClick.
     */
    private List<ImageView> tabImages;
    private List<TextView> tabTexts;

    /**
     * Drawable ids in the same tab order as tabImages; index i pairs with selectedIcons[i].
     */
    private Integer[] normalIcons = {R.drawable.homepage_normal, R.drawable.order_normal, R.drawable.user_normal, R.drawable.product_normal, R.drawable.myself_normal};
    private Integer[] selectedIcons = {R.drawable.homepage_selected, R.drawable.order_selected, R.drawable.user_selected, R.drawable.product_selected, R.drawable.myself_selected};

    private FragmentManager fragmentManager;

    /**
     * Each tab fragment stays null until its tab is first shown, or until restoreFragments finds
     * it by tag.
     */
    private BMainFragment mainFragment;
    private BOrderFragment orderFragment;
    private BCustomerFragment customerFragment;
    private BProductFragment productFragment;
    private BMyselfFragment myselfFragment;
    TabSwitcher tabController;

    //隐藏所有Fragment，再显示选中的
    void showFragment(int index) {
        // One transaction hides every fragment already created and then adds or shows the selected
        // one, so after commit at most one tab fragment is visible.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (mainFragment != null) {
            ft.hide(mainFragment);
        }
        if (orderFragment != null) {
            ft.hide(orderFragment);
        }
        if (customerFragment != null) {
            ft.hide(customerFragment);
        }
        if (productFragment != null) {
            ft.hide(productFragment);
        }
        if (myselfFragment != null) {
            ft.hide(myselfFragment);
        }
        switch (index) {
            case 0:
                // Tabs 0 to 3 clear both shared PrefKeys flags on every switch; tab 4 leaves them
                // as they were.
                PrefKeys.handlerPaused = false;
                PrefKeys.popupShown = false;

                if (mainFragment == null) {
                    mainFragment = new BMainFragment();
                    // The tag "tab" + index is what restoreFragments looks up after recreation, so
                    // the two must stay in step.
                    ft.add(R.id.fragment_content, mainFragment, "tab0");
                } else {
                    // An existing fragment is shown again and reloaded; a newly added one gets no
                    // reload call here.
                    ft.show(mainFragment);
                    mainFragment.resetData();
                    mainFragment.updateBadge();
                    mainFragment.resetData();
                    mainFragment.loadData();
                }
                break;
            case 1:
                PrefKeys.handlerPaused = false;
                PrefKeys.popupShown = false;

                if (orderFragment == null) {
                    orderFragment = new BOrderFragment();
                    ft.add(R.id.fragment_content, orderFragment, "tab1");
                } else {
                    ft.show(orderFragment);
                    android.util.Log.d("rrcc","case1--mOrderFragment--");
                    orderFragment.resetList();
                    // Reloads from offset 0 with the fragment's page size, so the list restarts at
                    // its first page.
                    orderFragment.loadOrders(0, BOrderFragment.pageSize);
                    orderFragment.clearBadge();
                    orderFragment.updateBadge();
                }
                break;
            case 2:
                PrefKeys.handlerPaused = false;
                PrefKeys.popupShown = false;

                if (customerFragment == null) {
                    customerFragment = new BCustomerFragment();
                    ft.add(R.id.fragment_content, customerFragment, "tab2");
                } else {
                    ft.show(customerFragment);
                    android.util.Log.d("rrcc","case2-BCustomerFragment--");
                    customerFragment.resetList();
                    customerFragment.loadCustomers(0, BCustomerFragment.pageSize);
                    customerFragment.hideMessageBadge();
                    customerFragment.refreshMessageBadge();
                }
                break;
            case 3:
                PrefKeys.handlerPaused = false;
                PrefKeys.popupShown = false;

                if (productFragment == null) {
                    productFragment = new BProductFragment();
                    ft.add(R.id.fragment_content, productFragment, "tab3");
                } else {
                    ft.show(productFragment);
                    productFragment.resetList();
                    productFragment.loadProducts(0, BProductFragment.pageSize);
                    productFragment.clearBadge();
                    productFragment.updateBadge();
                }
                break;
            case 4:
                if (myselfFragment == null) {
                    myselfFragment = new BMyselfFragment();
                    ft.add(R.id.fragment_content, myselfFragment, "tab4");
                } else {
                    ft.show(myselfFragment);
                    myselfFragment.refreshUserInfo();
                    myselfFragment.updateBadge();
                }
                break;
            // An index outside 0..4 still commits the hides, which leaves the container empty.
            default:
                break;
        }
        // commit schedules the transaction rather than applying it at once, so isHidden() reflects
        // this change only after it runs.
        ft.commit();
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its on-screen rectangle;
     * null or any other view type gives false. Example: an EditText at window position (100, 200)
     * sized 300x50 counts a touch as inside only for 100 < x < 400 and 200 < y < 250. The strict
     * comparisons put a touch exactly on an edge outside.
     */
    public boolean isOutsideEditText(View v, MotionEvent ev) {
        boolean isOutside = false;
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Window coordinates of the view are compared with the event's x and y, which at
            // activity dispatch level are relative to the window too.
            isOutside = !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return isOutside;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the first event of a gesture is checked, so a drag that starts inside the field
        // never closes the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Touch down happened, see if it's outside of the edit text and we might need to close the soft keyboard.
            View v = getCurrentFocus();
            if (isOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);// 获取系统输入法服务
                if (imm != null) {
                    // v is non-null here because isOutsideEditText returns false for null.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // For every other action this sends the event to the window first and falls back to
        // onTouchEvent when nothing consumed it.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Checks the fragments in tab order and refreshes at most one: the first non-null fragment
     * whose isHidden() returns false. The order, customer and product branches reset the list and
     * load its first page again.
     */
    public void refreshCurrentFragment() {
        if (mainFragment != null && !mainFragment.isHidden()) {
            android.util.Log.d("rrcc",">>>>--mMainFragment--");
            mainFragment.resetData();
            mainFragment.loadData();
        } else if (orderFragment != null && !orderFragment.isHidden()) {
            android.util.Log.d("rrcc",">>>>--mOrderFragment--");
            orderFragment.clearBadge();
            orderFragment.resetList();
            orderFragment.loadOrders(0, BOrderFragment.pageSize);
            orderFragment.updateBadge();
        } else if (customerFragment != null && !customerFragment.isHidden()) {
            android.util.Log.d("rrcc",">>>>---mUserFragment--");
            customerFragment.hideMessageBadge();
            customerFragment.resetList();
            customerFragment.loadCustomers(0, BCustomerFragment.pageSize);
            customerFragment.refreshMessageBadge();
        } else if (productFragment != null && !productFragment.isHidden()) {
            android.util.Log.d("rrcc",">>>>---mProductFragment--");
            productFragment.clearBadge();
            productFragment.resetList();
            productFragment.loadProducts(0, BProductFragment.pageSize);
            productFragment.updateBadge();
        } else if (myselfFragment != null && !myselfFragment.isHidden()) {
            android.util.Log.d("rrcc",">>>>--mMyselfFragment--");
            myselfFragment.refreshUserInfo();
            myselfFragment.updateBadge();
        }
    }

    /**
     * Must run after setContentView; otherwise findViewById returns null and setClickListeners and
     * the TabSwitcher would get null views.
     */
    void bindViews() {
        homepageLayout = (RelativeLayout) findViewById(R.id.homepage_layout);
        homepageImage = (ImageView) findViewById(R.id.homepage_image);
        homepageText = (TextView) findViewById(R.id.homepage_text);

        orderLayout = (RelativeLayout) findViewById(R.id.order_layout);
        orderImage = (ImageView) findViewById(R.id.order_image);
        orderText = (TextView) findViewById(R.id.order_text);

        userLayout = (RelativeLayout) findViewById(R.id.user_layout);
        userImage = (ImageView) findViewById(R.id.user_image);
        userText = (TextView) findViewById(R.id.user_text);

        productLayout = (RelativeLayout) findViewById(R.id.product_layout);
        productImage = (ImageView) findViewById(R.id.product_image);
        productText = (TextView) findViewById(R.id.product_text);

        myselfLayout = (RelativeLayout) findViewById(R.id.myself_layout);
        myselfImage = (ImageView) findViewById(R.id.myself_image);
        myselfText = (TextView) findViewById(R.id.myself_text);
    }

    /**
     * All five tab layouts share this activity's onClick, which tells them apart by view id.
     */
    void setClickListeners() {
        homepageLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        userLayout.setOnClickListener(this);
        productLayout.setOnClickListener(this);
        myselfLayout.setOnClickListener(this);
    }

    /**
     * Insertion order here defines each tab's index for TabSwitcher.
     */
    void initTabLists() {
        //图标
        tabImages = new ArrayList<ImageView>();
        tabImages.add(homepageImage);
        tabImages.add(orderImage);
        tabImages.add(userImage);
        tabImages.add(productImage);
        tabImages.add(myselfImage);
        //文字
        tabTexts = new ArrayList<TextView>();
        tabTexts.add(homepageText);
        tabTexts.add(orderText);
        tabTexts.add(userText);
        tabTexts.add(productText);
        tabTexts.add(myselfText);
    }

    public void registerMessageReceiver() {
        messageReceiver = new BBaseActivity$MessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        // The action added below must equal the string the receiver compares against, or onReceive
        // will ignore the broadcast.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.garradex.MESSAGE_RECEIVED_ACTION");

        // Registered in onCreate rather than onResume, so messages are still handled while the
        // activity is paused, until onDestroy.
        registerReceiver(messageReceiver, filter);
    }

    @Override
    public void onClick(View v) {
        // Each layout id maps to an index; select updates the tab bar first, then showFragment
        // swaps the content.
        switch (v.getId()) {
            case R.id.homepage_layout:
                tabController.select(0);
                showFragment(0);
                break;
            case R.id.order_layout:
                tabController.select(1);
                showFragment(1);
                break;
            case R.id.user_layout:
                tabController.select(2);
                showFragment(2);
                break;
            case R.id.product_layout:
                tabController.select(3);
                showFragment(3);
                break;
            case R.id.myself_layout:
                tabController.select(4);
                showFragment(4);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbase);

        bindViews();
        setClickListeners();
        initTabLists();

        // The last argument is the starting tab index, and it matches the explicit select(0) on
        // the next line.
        tabController = new TabSwitcher(tabImages, normalIcons, selectedIcons, tabTexts, 0);
        tabController.select(0);

        fragmentManager = getSupportFragmentManager();
        // On a fresh start, or when no "tab0" fragment survived recreation, tab 0 is shown.
        // Otherwise the fragments the manager already holds are reused, so no duplicate fragments
        // are added.
        if (savedInstanceState == null || !restoreFragments()) {
            showFragment(0);
        }

        // Registered after the fragments are set up, so a message that arrives early finds the
        // fields ready to refresh.
        registerMessageReceiver();

        //加入到Activity管理器中
        AppManager.getInstance().addActivity(this);
    }

    private boolean restoreFragments() {
        // After recreation the fragment manager still holds the fragments under their tags, and
        // these lookups rebind the fields to them.
        mainFragment = (BMainFragment) fragmentManager.findFragmentByTag("tab0");
        orderFragment = (BOrderFragment) fragmentManager.findFragmentByTag("tab1");
        customerFragment = (BCustomerFragment) fragmentManager.findFragmentByTag("tab2");
        productFragment = (BProductFragment) fragmentManager.findFragmentByTag("tab3");
        myselfFragment = (BMyselfFragment) fragmentManager.findFragmentByTag("tab4");
        // Without the main fragment this returns false, and onCreate then calls showFragment(0).
        // That call also hides any other fragments found above, because their fields are already
        // set.
        if (mainFragment == null) {
            return false;
        }
        PrefKeys.handlerPaused = false;
        PrefKeys.popupShown = false;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Every restored fragment except the main one is hidden, so tab 0 is always shown after
        // recreation, which matches the earlier select(0).
        for (Fragment f : new Fragment[]{orderFragment, customerFragment, productFragment, myselfFragment}) {
            if (f != null) {
                ft.hide(f);
            }
        }
        ft.show(mainFragment);
        ft.commit();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy; each registration made in onCreate is removed once
        // here.
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Cleared before the superclass and JPush pause handling run.
        isForeground = false;
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        // Set before the superclass and JPush resume handling run.
        isForeground = true;
        super.onResume();
        JPushInterface.onResume(this);
    }
}
