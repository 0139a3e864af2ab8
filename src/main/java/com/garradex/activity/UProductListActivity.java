/*
 * Lists products from an API chosen by the caller. The "res" intent extra names the API through
 * getApiName, and the "title" extra sets the heading. The presenter is created in onCreate and
 * loads again on every onResume. It reports back through showProducts, showNoProducts, showMessage
 * or showEmpty, and the adapter holds the list. Refresh ends with state 0 on success or an empty
 * result and state 1 on failure. One failure layout serves both the empty text and the
 * network-error text.
 */
package com.garradex.activity;

import static com.garradex.util.ViewHolderUtil.findView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.UProductListAdapter;
import com.garradex.bean.UProduct;
import com.garradex.app.NoticeManager;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.presenter.UProductListPresenter;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.AppCleaner;
import com.garradex.util.ProductCart;
import com.garradex.view2.ProductListView;
import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullableListView;
import com.lamzuan.u.R;

import java.util.List;

public class UProductListActivity extends BaseActivity implements ProductListView{
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    UProductListAdapter adapter;
    Context context;
    UProductListPresenter presenter;
    private LinearLayout loadFailureLayout;
    private TextView loadFailureText;
    /**
     * When true, showToast drops messages; it starts false and nothing in this class sets it.
     */
    boolean suppressErrors = false;

    private void bindViews(View rootView){
        TextView titleName = findView(rootView,  R.id.tv_collection);
        titleName.setText(getPageTitle());
        loadFailureLayout = findView(rootView, R.id.load_failure_layout);
        loadFailureText = findView(rootView, R.id.tv_load_failure);
        // 获取下拉刷新/上拉加载更多控件
        refreshLayout = findView(rootView, R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new ProductListRefreshListener(this));
    }

    private void bindListView(View rootView){
        listView = findView(rootView, R.id.lv_collection);
        // Load-more is off, so pull-to-refresh is the only gesture that triggers a reload.
        listView.setLoadMore(false);
        adapter = new UProductListAdapter(context,new ProductListItemListener(this));
        listView.setAdapter(adapter);
    }

    /**
     * Wipes the session the same way as on the detail screen, then opens LoginActivity and
     * finishes so Back cannot return here.
     */
    private void logout() {
        Intent i = new Intent(context, LoginActivity.class);
        PrefKeys.isLoggedIn = false;
        PrefUtils.putBoolean(context, PrefKeys.KEY_AUTO_LOGIN,false);
        PrefUtils.putString(context, PrefKeys.KEY_PASSWORD, "");
        ProductCart.getInstance().clear();
        NoticeManager.getInstance().clear();
        AppCleaner.clean();

        PrefUtils.putString(context, PrefKeys.KEY_USER_NAME, "");
        PrefUtils.putString(context, PrefKeys.KEY_TOKEN, "");
        PrefUtils.putString(context, PrefKeys.KEY_USER_TYPE, "");
        PrefUtils.putString(context, PrefKeys.KEY_UID, "");
        PrefUtils.putString(context, PrefKeys.KEY_ENTERPRISE_ID, "");
        PrefUtils.putString(context, PrefKeys.KEY_PHONE, "");
        PrefUtils.putString(context, PrefKeys.KEY_ADDRESS, "");
        PrefUtils.putString(context, PrefKeys.KEY_CONTACT, "");
        startActivity(i);
        finish();
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void hideLoading() {
    }
    @Override
    public void showEmpty() {
        Toast.makeText(context,"登陆失效，重新登陆",Toast.LENGTH_SHORT).show();
        logout();
    }

    @Override
    public void showProducts(List<UProduct.Product> products) {
        // Ends the refresh and hides the failure layout left behind by an earlier error or empty
        // result before handing over the new list.
        refreshLayout.finishRefresh(0);
        loadFailureLayout.setVisibility(View.GONE);
        adapter.setProducts(products);
    }

    @Override
    public void showToast(String msg) {
        if(!suppressErrors){
            showLoading(msg);
        }

    }

    public void back(View v){
        finish();
    }

    @Override
    public void showMessage(String msg) {
        showLoading();
        // The failure path ends the refresh with state 1 and shows the network-error text in the
        // shared failure layout, followed by the server message as a toast.
        refreshLayout.finishRefresh(1);
        loadFailureLayout.setVisibility(View.VISIBLE);
        loadFailureText.setText("亲，网络开小车咯~_~");//设置加载失败界面
        Toast.makeText(context,msg, Toast.LENGTH_SHORT).show();
    }

    //显示错误提示信息
    public void showDialog(String msg) {
        new AlertDialogBuilder(context).builder().setTitle("提示").setMessage(msg)
                .setPositiveButton("确定", new ProductListClickListener(this)).show();

    }

    /**
     * Returns null when the "title" extra is absent.
     */
    public String getPageTitle()
    {
        return getIntent().getStringExtra("title");
    }


    @Override
    public String getApiName() {
        // The API name is the "res" extra and is null when absent.
        return getIntent().getStringExtra("res");
    }

    @Override
    public void showNoProducts() {
        // The empty result reuses the failure layout with different text. The refresh ends with
        // state 0, as on the success path.
        refreshLayout.finishRefresh(0);
        loadFailureLayout.setVisibility(View.VISIBLE);
        loadFailureText.setText("没有商品哦");//设置加载失败界面的文字
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(this, R.layout.activity_uproductlist, null);//初始化布局文件
        setContentView(rootView);
        context = this;
        bindViews(rootView);
        bindListView(rootView);
        presenter = new UProductListPresenter(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume covers the first display after onCreate and reloads the list
        // whenever the user comes back to this screen.
        presenter.loadProducts(this);
    }
}
