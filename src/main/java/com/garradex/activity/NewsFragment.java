/*
 * Shows one cutting list as grouped product rows in a list and lets the user submit it. Each time
 * the page becomes visible, loadCuttingList empties the cart and product cache and requests the
 * list by id. NewsDetailCallback receives this fragment to handle the reply. showCuttingList fills
 * the drop-down picker, and showDetailList rebuilds displayProducts with one header row per group.
 * On resume, getDataNew merges the cached products into those rows. submitOrder packs the rows
 * into a group string and a 其它 id string, which submitCutting posts as a Base64 payload.
 */
package com.garradex.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.adapter.CuttingDetailAdapter;
import com.garradex.bean.CuttingListDetailBean;
import com.garradex.bean.UCuttingBean;
import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.ActionSelectDialog;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.FormPart;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ProductCache;
import com.garradex.util.ShoppingCart;
import com.garradex.view.RefreshListView;
import com.google.gson.Gson;
import com.lamzuan.u.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;

public class NewsFragment extends Fragment implements View.OnClickListener {
    private View rootView = null;
    /**
     * Backing list of the adapter. Each detail group's products appear in order, and the first one
     * carries the group name as its title, so it acts as the group header. getDataNew inserts and
     * appends rows here, and submitOrder reads them.
     */
    private List<CuttingListDetailBean.Content.Detail.Product> displayProducts = new ArrayList<CuttingListDetailBean.Content.Detail.Product>();
    private List<CuttingListDetailBean.Content.Detail.Product> searchResults  = new ArrayList<CuttingListDetailBean.Content.Detail.Product>();// search results only
    private List<CuttingListDetailBean.Content.Detail.Product> otherProducts  = new ArrayList<CuttingListDetailBean.Content.Detail.Product>();// other products only
    /**
     * Holds every 其它 product that getDataNew has appended. Nothing in this class clears it, so
     * only the first one ever appended gets the 其它 title.
     */
    private List<CuttingListDetailBean.Content.Detail.Product> otherTotalProducts  = new ArrayList<CuttingListDetailBean.Content.Detail.Product>();// other products only

    /**
     * Set to the most recently created fragment in onCreate; nothing here resets it.
     */
    public static NewsFragment instance;
    private ShoppingCart cacheManager = ShoppingCart.getInstance();
    /**
     * Maps cutting name to id and is rebuilt by showCuttingList. When two cuttings share a name,
     * the later id wins.
     */
    HashMap<String, String> cuttingIdByName = new HashMap<String, String>();

    private List<CuttingListDetailBean.Content.Cutting> cuttingList = new ArrayList<CuttingListDetailBean.Content.Cutting>();
    List<CuttingListDetailBean.Content.Detail> detailList = new ArrayList<CuttingListDetailBean.Content.Detail>();
    private HashMap<Integer, CuttingListDetailBean.Content.Detail.Product> productsById;
    private HashMap<Integer, CuttingListDetailBean.Content.Detail.Product> productsByIdBackup;
    private HashMap<String, CuttingListDetailBean.Content.Detail.Product> productMap = new HashMap<String, CuttingListDetailBean.Content.Detail.Product>();
    private HashMap<Integer, String> titleById;
    private HashMap<Integer, String> nameById;
    /**
     * Maps group name to its product count from showDetailList; getDataNew uses it to find where a
     * group's original rows end. Entries are overwritten between loads, not cleared.
     */
    private HashMap<String, Integer> countByName;
    private LinearLayout headView;
    private TextView cuttingTextView;
    private Set<String> tagNames = new HashSet<String>();
    /**
     * Both come from the arguments bundle in setArguments.
     */
    private String defaultId,checkedId;
    private String currentId = "";
    private String type;
    private boolean isTab = false;
    private String currentIdx = "";
    int selectedIndex = 0;
    String remark = "";
    private RefreshListView listView;
    protected BaseAdapter adapter;
    /**
     * Names shown in the picker, in the same order as cuttingList.
     */
    List<String> cuttingNames = new ArrayList<String>();

    public static boolean pendingRefresh = false;
    public static boolean dataLoaded = false;

    /**
     * Splits the cached products into 其它 and grouped ones, merges both into displayProducts and
     * the cart, then binds a new adapter. contains and indexOf go through Product.equals, which
     * decides whether a cached product counts as an existing row.
     */
    private void getDataNew() {
        searchResults.clear();
        otherProducts.clear();
        productMap = ProductCache.getInstance().getProductMap();
        for (CuttingListDetailBean.Content.Detail.Product p : productMap.values()) {
            if (p.tagName.equals("其它")) {
                otherProducts.add(p);
            }else {
                searchResults.add(p);
            }
        }
        Log.d("rrcc", ">>-getDataNew--当前其它数据 =" + otherProducts.size() + "--其它总计=" + otherTotalProducts.size());
        Log.d("rrcc", ">>-getDataNew--搜索的数据 =" + searchResults.size());

        // A grouped product finds its group by comparing its tagName with row titles.
        // showDetailList gives a title only to a group's first row, so the match happens at the
        // header index j.
        for (int m = 0; m < searchResults.size(); m++) {
            CuttingListDetailBean.Content.Detail.Product p = searchResults.get(m);
            Log.d("rrcc", ">>-搜索是否包含 =" + displayProducts.contains(p));
            for (int j = 0; j < displayProducts.size(); j++) {
                CuttingListDetailBean.Content.Detail.Product pt = displayProducts.get(j);
                if (p.tagName.equals(pt.title) && !p.tagName.equals("其它")) {
                    // j + size is the index just past the group's original rows. With header B at
                    // j = 2 and countByName B = 3, rows 2 to 4 belong to B, so a new B product
                    // goes in at 5. The count is not raised after an insert, so a second new
                    // product of the same group also lands at 5, ahead of the first.
                    int size = countByName.get(pt.title);
                    Log.d("rrcc", ">>>>-777-产品种类存在--j=" + j + "--title=" + pt.title + "--size=" + size);
                        int temp = size + j;
                        // A product already shown only adds its pnum to the existing row, and the
                        // selection takes the row's new count. No second row is made.
                        if (displayProducts.contains(p)) {
                            displayProducts.get(displayProducts.indexOf(p)).pnum += p.pnum;
                            ShoppingCart.updateCart(j, displayProducts.get(displayProducts.indexOf(p)));
                            Log.d("rrcc", ">>77-产品存在加1--" + p.pnum);

                        } else {
                            displayProducts.add(temp, p);//全局数据添加
                            ShoppingCart.updateCart(j, p);
                            Log.d("rrcc", ">>-88--产品不存在--加入集合--" + p.pnum);

                        }
                }
            }
        }

        // Every product here already has the 其它 tag, so the else branch runs exactly when the
        // product is already a row. In that case only its pnum grows.
        for (int i = 0; i < otherProducts.size(); i++) {
            CuttingListDetailBean.Content.Detail.Product p = otherProducts.get(i);
            if (!displayProducts.contains(p) && p.tagName.equals("其它")) {
                // The 其它 header title goes on a product only while otherTotalProducts is still
                // empty.
                if(otherTotalProducts.size() == 0){
                    p.title = "其它";
                }
                displayProducts.add(p);//全局数据添加
                if (!otherTotalProducts.contains(p)) {
                    otherTotalProducts.add(p);
                }
                // The cart index passed is i, the position in otherProducts, not the row's
                // position in displayProducts.
                ShoppingCart.updateCart(i, p);
                Log.d("rrcc", ">>--666666--加入其它--" + p.pnum);
            }else{
                displayProducts.get(displayProducts.indexOf(p)).pnum += p.pnum;//全局数据添加
                ShoppingCart.updateCart(i, displayProducts.get(displayProducts.indexOf(p)) );
                Log.d("rrcc", ">>--666666--其它增加1--" + p.pnum);
            }

        }

        // A new adapter is bound over the same displayProducts list after every merge.
        adapter = new CuttingDetailAdapter(getActivity(), displayProducts);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }
    /**
     * Posts a cutting to C_Cutting with its name, group string, remark and 其它 ids. context must be
     * a BaseActivity, because it is cast to show the loading message. NewsCollectCallback gets
     * this fragment and the context to handle the reply.
     */
    private void submitCutting(Context context, String realname, String detail, String remark, String other) {
        ((BaseActivity) context).showLoading("提交中...");

        List<BasicNameValuePair> header = new ArrayList<BasicNameValuePair>();
        // The builder takes the uid and secret key from AppConfig; the same builder joins the
        // query and builds the URL.
        RestUrlBuilder urlBuilder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
        // All three header values come from preferences and default to an empty string when unset.
        header.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(context, PrefKeys.ENTERPRISE_ID, "")));
        header.add(new BasicNameValuePair("channelId", PrefUtils.getString(context, PrefKeys.CHANNEL_ID, "")));// channelId
        header.add(new BasicNameValuePair("userType", PrefUtils.getString(context, PrefKeys.USER_TYPE, "")));

        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("name", realname));
        params.add(new BasicNameValuePair("detail", detail));
        params.add(new BasicNameValuePair("id", remark));// 用id装备注
        params.add(new BasicNameValuePair("other", other));// 用other装detail其它用户添加数据集合
        // The same params go out twice: Base64-encoded in the payload form part, and into
        // buildRequestUrl together with the header.
        String q = urlBuilder.joinQuery(params);

        List<FormPart> formParts = new ArrayList<FormPart>();
        // Java always supports UTF-8, so the catch is not reached in practice; if it were, the
        // post would go without the payload part.
        try {
            formParts.add(new FormPart("payload", Base64.encodeToString(q.getBytes("UTF-8"), Base64.DEFAULT)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = urlBuilder.buildRequestUrl("C_Cutting", "", header, params);
        Log.d("rrcc", "收藏==" + url + "===" + params);
        OkHttpUtils.post(url, new NewsCollectCallback(this, context), formParts);

    }

    /**
     * Rebuilds displayProducts from the detail groups, stamping each product with its group id and
     * name, and records each group's size in countByName for later merges. A null list leaves the
     * rows as they were; selectedIndex is reset either way.
     */
    void showDetailList(List<CuttingListDetailBean.Content.Detail> detailList) {
        selectedIndex = 0;

        if (detailList != null) {
            displayProducts.clear();
            List<CuttingListDetailBean.Content.Detail.Product> newArrayListData = new ArrayList<CuttingListDetailBean.Content.Detail.Product>();
            for (int i = 0; detailList != null && i < detailList.size(); i++) {
                CuttingListDetailBean.Content.Detail detail = detailList.get(i);
                // Example: group A with 2 products and group B with 3 give rows A0 (title A), A1,
                // B0 (title B), B1, B2, and countByName {A=2, B=3}.
                countByName.put(detail.name, detail.product_list.size());
                for (int j = 0; j < detail.product_list.size(); j++) {
                    CuttingListDetailBean.Content.Detail.Product p = detail.product_list.get(j);

                    p.tagId = detail.id;// 添加标签id

                    p.tagNameNew = detail.name;// 添加标签name

                    // tagNames only grows; it is not cleared between loads.
                    tagNames.add(detail.name);// 用Set添加标签name

                    if (j == 0) {
                        // Only first data needs a tag
                        p.title = detail.name;// 添加标签name
                    }

                    newArrayListData.add(p);
                }
            }
            displayProducts.addAll(newArrayListData);
            Log.d("rrcc", "---7788--newArrayListData.size=" + displayProducts.size());
            // A fresh adapter is bound so the list shows the rebuilt rows.
            adapter = new CuttingDetailAdapter(getActivity(), displayProducts);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Copies the cuttings into this.cuttingList and rebuilds cuttingNames and cuttingIdByName from
     * them, so the picker and the name-to-id lookup match the new list. defaultName is shown on
     * the label; a null list changes nothing.
     */
    void showCuttingList(List<CuttingListDetailBean.Content.Cutting> cuttingList, String defaultName) {
        if (cuttingList != null) {
            List<CuttingListDetailBean.Content.Cutting> newArrayListCuttingList = new ArrayList<CuttingListDetailBean.Content.Cutting>();
            this.cuttingList.clear();
            cuttingNames.clear();
            this.cuttingList.addAll(cuttingList);
            cuttingIdByName.clear();
            cuttingTextView.setText(defaultName);
            for (int cl = 0; this.cuttingList != null && cl < this.cuttingList.size(); cl++) {
                cuttingNames.add(this.cuttingList.get(cl).name);
                cuttingIdByName.put(this.cuttingList.get(cl).name, this.cuttingList.get(cl).id);
            }
            // The header row and its label are shown only when there is at least one cutting to
            // pick.
            if (this.cuttingList.size() > 0) {
                cuttingTextView.setVisibility(View.VISIBLE);
                headView.setVisibility(View.VISIBLE);
            } else {
                cuttingTextView.setVisibility(View.GONE);
                headView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 根据Id获取开料单
     *
     * @param id
     */
    void loadCuttingList(String id) {
        ((BaseActivity) getActivity()).showLoading("数据加载中...");
        Log.i("rrcc", "保存 ID--" + PrefUtils.getString(getActivity(), "mCurrentId", ""));
        // Cart, pending items and product cache are emptied before the request, so products merged
        // by getDataNew after this load start from nothing.
        ShoppingCart.clearCart();
        ShoppingCart.clearPending();
        ProductCache.getInstance().clearProductMap();
        try {
            RestUrlBuilder urlBuilder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
            List<BasicNameValuePair> header = new ArrayList<BasicNameValuePair>();
            header.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(getActivity(), PrefKeys.ENTERPRISE_ID, "")));
            header.add(new BasicNameValuePair("channelId", PrefUtils.getString(getActivity(), PrefKeys.CHANNEL_ID, "")));// channelId
            header.add(new BasicNameValuePair("userType", PrefUtils.getString(getActivity(), PrefKeys.USER_TYPE, "")));
            // GET URL for C_Cutting with the id and the preference headers. NewsDetailCallback
            // receives this fragment to handle the response.
            String url = urlBuilder.buildGetUrl("C_Cutting", id, header);
            Log.d("rrcc", ">>>-7788-NewFragment--C_CuttingList = id=" + id + url);

            OkHttpUtils.get(url, new NewsDetailCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs the rows into the two strings that submitCutting sends: detail lists each group id
     * followed by its product ids, and other lists the ids of 其它 rows. Groups come out in HashSet
     * order, not in row order.
     */
    final void submitOrder(Context context, String projectname) {
        List<String> list = new ArrayList<String>();
        Set<String> ss = new HashSet<String>();
        List<String> l = new ArrayList<String>();
        list.clear();
        l.clear();
        for (int i = 0; i < displayProducts.size(); i++) {// -分组
            if (!displayProducts.get(i).tagId.equals("其它")) {
                list.add(displayProducts.get(i).tagId);
            }
        }
        ss.addAll(list);
        l.addAll(ss);

        String str = "";
        // Each pass appends "tagId," plus "product_id," for every row of that group, then ";". For
        // example, group 7 with products 11 and 12 and group 9 with 13 give "7,11,12,;9,13,;".
        for (int i = 0; i < l.size(); i++) { //按标签分组-标签里面加产品
            String str1 = str + l.get(i) + ",";// 全部商品标签
            for (int j = 0; j < displayProducts.size(); j++) {
                if (l.get(i).equals(displayProducts.get(j).tagId)) {
                    str1 = str1 + displayProducts.get(j).product_id + ",";//同一组标签
                }
            }
            str = str1 + ";";
        }
        // Removing the comma before each ";" turns that example into "7,11,12;9,13;", with the
        // trailing ";" kept. With no groups the string stays empty.
        String str3 = str.replaceAll(",;", ";");

        String otherStr = "";
        // Rows whose tagId is 其它, for example ids 21 and 22, give "21,22,", which becomes "21,22"
        // once the last comma is cut. With none, the string stays empty.
        for (int i = 0; i < displayProducts.size(); i++) {// 其它
            if (displayProducts.get(i).tagId.equals("其它")) {
                otherStr = otherStr + displayProducts.get(i).product_id + ",";
            }

        }
        if (otherStr.length() > 0) {
            otherStr = otherStr.substring(0, otherStr.length() - 1);
            Log.i("rrcc", "other---" + otherStr);
        }
        Log.i("rrcc", "str---" + str + "--str2--" + str3);

        submitCutting(context, projectname, str3, remark, otherStr);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated once and kept; later calls reuse it along with its list and
        // adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_fastboardcut_second_detail, container, false);
            headView = (LinearLayout) rootView.findViewById(R.id.head_view);
            cuttingTextView = (TextView) rootView.findViewById(R.id.tv_cutting);
            listView = (RefreshListView) rootView.findViewById(R.id.listview_order);
            listView.setPullRefreshEnabled(false);
            listView.setLoadMoreEnabled(false);
            adapter = new CuttingDetailAdapter(getActivity(), displayProducts);
            listView.setAdapter(adapter);
        }
        // A reused view may still be attached to its old container. A view can have only one
        // parent, so it is removed there before being returned and added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // The header and the label both open the same picker through onClick.
        headView.setOnClickListener(this);
        cuttingTextView.setOnClickListener(this);
        return rootView;
    }

    /**
     * Parses the response JSON into a CuttingListDetailBean with a new Gson instance.
     */
    CuttingListDetailBean parseBean(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, CuttingListDetailBean.class);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * 提示输入订单名称
     *
     * @param context
     */
    public void showProjectNameDialog(final Context context) {
        // An is_edit of "0" submits straight away under the stored project_name. Any other value,
        // including null, asks for a name first.
        if (UCuttingBean.is_edit != null && UCuttingBean.is_edit.equals("0")) {
            submitOrder(context, UCuttingBean.project_name);
        } else {
            View viewMarkPrice = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
            // NewsNameInputClickListener gets this fragment, the inflated dialog view and the
            // context; cancel goes to NewsNoopClickListener.
            new AlertDialogBuilder(context).setView(viewMarkPrice).setTitle("自定义开料单名称").setCancelable(true)
                    .setPositiveButton("确定", new NewsNameInputClickListener(this, viewMarkPrice, context)).setNegativeButton("取消", new NewsNoopClickListener(this))
                    .show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Linked maps keep insertion order, so countByName lists groups in the order
        // showDetailList met them.
        nameById = new LinkedHashMap<Integer, String>();
        countByName = new LinkedHashMap<String, Integer>();
        productsById = new LinkedHashMap<Integer, CuttingListDetailBean.Content.Detail.Product>();
        titleById = new LinkedHashMap<Integer, String>();
        productsByIdBackup = new LinkedHashMap<Integer, CuttingListDetailBean.Content.Detail.Product>();
        // setUserVisibleHint loads currentId when the start_activity preference is set.
        currentId = PrefUtils.getString(getActivity(), "currentId", "");// 读取 ID
        isTab = PrefUtils.getBoolean(getActivity(), "isTab", false);
        currentIdx = PrefUtils.getString(getActivity(), "currentIdx", "0");// 读取 Idx
        Log.d("rrcc", ">>>>--888888888888888--currentId=" + currentId + "---mCurrentIdx=" + currentIdx);
    }

    /**
     * Opens a cancellable picker over items, passing currentValue as the current choice.
     * NewsPickerCallback receives this fragment, the label view and the same items to act on the
     * pick.
     */
    public void showDropDown(TextView view, List<String> items, String currentValue) {
        ActionSelectDialog dialog = new ActionSelectDialog(getActivity()).build().setPadding(0, 0, 0, 0)
                .setCancelable(true).setCanceledOnTouchOutside(true);
        dialog.setItems(items, currentValue, new NewsPickerCallback(this, view, items));
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_view:// 下拉列表
                Log.d("rrcc", ">>>>-head_view-下拉列表-2-" + cuttingNames.size());
                showDropDown(cuttingTextView, cuttingNames, "");
                break;
            case R.id.tv_cutting:// 下拉列表
                Log.d("rrcc", ">>>>-tv_cutting-下拉列表--");
                showDropDown(cuttingTextView, cuttingNames, "");
                break;
        }

    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            Log.d("rrcc", ">>>--999999--default_id=" + defaultId + "--mCurrentId=" + currentId);
            boolean start = PrefUtils.getBoolean(getActivity(), "start_activity", false);
            Log.d("rrcc", ">>>-8899-BBB--start=" + start);
            if (start) {
                  loadCuttingList(currentId);
                Log.d("rrcc", ">>>-8899-CCCCCC--getData(mCurrentId)-=");
            } else {
                loadCuttingList(defaultId);
                Log.d("rrcc", ">>>-8899-CCCCCC--getData(default_id)-=");
            }

            // With the flag cleared, a later onResume skips getDataNew until ProductCache is
            // marked refreshing again.
            ProductCache.getInstance().setRefreshing(false);
            Map<String, String> map = AppConfig.getInstance().getCheckedById();
            // If defaultId is checked with value "1", start_activity is reset, so the next time
            // this page shows it loads defaultId instead of currentId. defaultId must already be
            // set, because equals is called on it.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String val = entry.getValue();
                Log.d("rrcc", ">>>---key=" + key + "--val=" + val);
                if ("1".equals(val)) {
                    if (defaultId.equals(key)) {
                        Log.d("rrcc", ">>>-6666666666--key=" + key + "--val=" + val);
                        PrefUtils.putBoolean(getActivity(), "start_activity", false);
                    }
                }

            }

        } else {
            Log.d("rrcc", ">>>--AAACCC----不可见--");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pager makes its first page visible before that page is attached; it loads now.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setArguments(Bundle args) {
        type = args.getString("type");
        defaultId = args.getString("default_id");
        Log.d("rrcc", ">>>-777777--NewFragment--default_id=" + defaultId);
        checkedId = args.getString("checked");
        Log.d("rrcc", ">>>-777777--NewFragment--checked=" + checkedId);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The rows are merged from the cache only while its refreshing flag is set and
        // getUserVisibleHint() returns true. The flag is reset to false in setUserVisibleHint().
        if (ProductCache.getInstance().isRefreshing() && getUserVisibleHint()) {
            getDataNew();
        }
    }

}
