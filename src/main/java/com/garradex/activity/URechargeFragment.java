/*
 * Bill filter panel. onCreateView inflates the layout, wires the price fields, reset and submit
 * buttons and a FilterPopup to listener objects, and right away requests the first page of bills:
 * limit 20, offset 0, blank dates and blank term. RechargeQueryCallback passes the reply to
 * onBillListResponse, which parses the term-period and bill-type lists and binds each one to its
 * grid. The price getters and clearInputs are package-private accessors for the entered bounds,
 * and setFilterCallback only stores the callback.
 */
package com.garradex.activity;

import static com.garradex.util.ViewHolderUtil.findView;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garradex.adapter.StatementTypeAdapter;
import com.garradex.adapter.TermPeriodAdapter;
import com.garradex.bean.UStatement;
import com.garradex.app.AppConfig;
import com.garradex.app.PrefKeys;
import com.garradex.app.PrefUtils;
import com.garradex.http.RestUrlBuilder;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.widget.FilterPopup;
import com.garradex.widget.FilterType;
import com.garradex.widget.MyGridView;
import com.google.gson.Gson;
import com.lamzuan.u.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class URechargeFragment extends Fragment {

    private MyGridView typeGrid;
    private MyGridView termGrid;
    private Context context;
    TermPeriodAdapter termAdapter;
    StatementTypeAdapter typeAdapter;
    FilterPopup filterPopup;
    RechargeSubmitCallback filterCallback;
    List<UStatement.TermPeriodList> termPeriods;
    List<UStatement.StatementType> billTypes;
    TextView minPriceText;
    TextView maxPriceText;

    /**
     * A single static formatter shared by every caller of formatDate, using a dotted
     * year.month.day pattern with zero-padded month and day.
     */
    static SimpleDateFormat dateFormat =new SimpleDateFormat("yyyy.MM.dd");

    /**
     * Returns the trimmed text, which is an empty string when nothing has been entered.
     */
    final String getMaxPrice(){
        return maxPriceText.getText().toString().trim();
    }
    final void clearInputs(){
        minPriceText.setText("");
        maxPriceText.setText("");
    }

    final String getMinPrice(){
        return minPriceText.getText().toString().trim();
    }

    //格式化日期成字符串
    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }

    /**
     * Stored user type, channel and enterprise ids default to "" when missing. typeId and payType
     * are always sent empty, and limit and offset are sent as decimal strings under "l" and "o".
     * rootView is passed through to the callback so the grids can be bound inside it.
     */
    private void loadBills(int limit,int offset,Context ctx, String startTime, String endTime, String term,View rootView) {
        RestUrlBuilder urlBuilder = new RestUrlBuilder(AppConfig.getInstance().getUid(), AppConfig.getInstance().getSecretKey());
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userType", PrefUtils.getString(ctx, PrefKeys.KEY_USER_TYPE, "")));
        params.add(new BasicNameValuePair("channelId", PrefUtils.getString(ctx, PrefKeys.KEY_CHANNEL_ID, "")));
        params.add(new BasicNameValuePair("enterpriseId", PrefUtils.getString(ctx, PrefKeys.KEY_ENTERPRISE_ID, "")));
        params.add(new BasicNameValuePair("s_time", startTime));
        params.add(new BasicNameValuePair("e_time", endTime));
        params.add(new BasicNameValuePair("term", term));
        params.add(new BasicNameValuePair("typeId", ""));
        params.add(new BasicNameValuePair("payType", ""));
        params.add(new BasicNameValuePair("l", limit+""));
        params.add(new BasicNameValuePair("o", offset+""));
        String url = urlBuilder.buildGetUrl("C_BillList", "", params);
        Log.w("Rest", "C_Bill>>>url>>>" + url);
        OkHttpUtils.get(url, new RechargeQueryCallback(this,rootView));
    }

    private void bindViews(View rootView) {
        minPriceText = findView(rootView, R.id.et_minprice);
        maxPriceText = findView(rootView, R.id.et_maxprice);
        minPriceText.setOnClickListener(new RechargeClickListener(this));
        maxPriceText.setOnClickListener(new RechargeClickListener(this));
        View resetBtn=findView(rootView, R.id.tv_reset);
        resetBtn.setOnClickListener(new RechargeClickListener(this));
        View submitBtn=findView(rootView, R.id.tv_sure);
        submitBtn.setOnClickListener(new RechargeClickListener(this));

        filterPopup = new FilterPopup(getActivity(), FilterType.ALL);
        filterPopup.setDateListener(new RechargeDateListener(this));
        filterPopup.setOnDismissListener(new RechargeDismissListener(this));
    }
    /**
     * Each call creates a new adapter for the given list, so a second response replaces the grid
     * contents instead of merging them.
     */
    private void bindTermGrid(View rootView,List<UStatement.TermPeriodList> catgList) {
            termGrid = findView(rootView, R.id.gv_default_tags);
            termAdapter = new TermPeriodAdapter(context, catgList);
            termGrid.setAdapter(termAdapter);
    }

    private void bindTypeGrid(View rootView,List<UStatement.StatementType> typeList) {
        typeGrid = findView(rootView, R.id.gv_type_tags);
        typeAdapter = new StatementTypeAdapter(context, typeList);
        typeGrid.setAdapter(typeAdapter);

    }


    /**
     * Acts only when success equals 1. A JSON parse exception, a null statement or either list
     * being null makes it return without binding anything. Both lists must be present for either
     * grid to be filled.
     */
    void onBillListResponse(String result,View rootView) {
        ApiResponse response = new ApiResponse();
        response.parse(result);
        if (response.getSuccess() == 1) {

            String callInfo = response.getCallInfo();
            Gson gson = new Gson();
            UStatement statement;
            try {
                statement = gson.fromJson(callInfo, UStatement.class);
            } catch (Exception ex) {
                return;
            }
            if (statement == null) {
                return;
            }
            termPeriods = statement.TermPeriodList;
            billTypes = statement.BillTypeList;

            if (termPeriods == null || billTypes == null) {
                return;
            }
            bindTermGrid(rootView,termPeriods);
            bindTypeGrid(rootView,billTypes);
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       // Inflated with no parent, so the layout's root layout parameters are not applied against a
       // container.
       View rootView = inflater.inflate(R.layout.fragment_urecharge, null);
       context = getActivity();

        bindViews(rootView);

        String beginDate = "";
        String endDate = "";
        String term = "";
        // A fixed first page of 20 at offset 0, sent with empty date and term strings.
        loadBills(20,0,context, beginDate, endDate, term,rootView);
        return rootView;
    }



    public void setFilterCallback(RechargeSubmitCallback callback) {
        filterCallback = callback;
    }


}
