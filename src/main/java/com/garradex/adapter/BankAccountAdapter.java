/*
 * Shows each recharge bank account as a list row of three labelled text lines. The list passed to
 * the constructor is kept as it is and must not be null, because count, item lookup and binding
 * all read it directly; the position also serves as the item id.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garradex.bean.URecharge;
import com.garradex.util.ViewHolderUtil;
import com.lamzuan.u.R;

import java.util.List;

public class BankAccountAdapter extends BaseAdapter {

    private Context context;
    private
    List<URecharge.account> accounts;

    public BankAccountAdapter(Context context, List<URecharge.account> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int i) {
        return accounts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        //复用convertView
        if (convertView == null) {
            // Inflated only when the list has no recycled row to hand over; a recycled row has its
            // three text fields overwritten below.
            convertView = View.inflate(context, R.layout.activity_otherrecharge_item, null);
        }

        TextView bank_account = ViewHolderUtil.getCachedView(convertView, R.id.tv_bank_account);
        TextView bank_name = ViewHolderUtil.getCachedView(convertView, R.id.tv_bank_name);
        TextView account_name = ViewHolderUtil.getCachedView(convertView, R.id.tv_account_name);


        // Each value gets its Chinese label as a prefix, so a null getter result shows as the
        // label followed by "null".
        bank_account.setText("银行账号："+accounts.get(i).getBank_account());
        bank_name.setText("开户银行："+accounts.get(i).getBank_name());
        account_name.setText("账户名称："+accounts.get(i).getAccount_name());

        return convertView;
    }
}
