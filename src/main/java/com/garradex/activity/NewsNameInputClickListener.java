/*
 * Submits the text typed into the username_edit field, which is looked up inside the view passed
 * at construction rather than the clicked view.
 */
package com.garradex.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lamzuan.u.R;

class NewsNameInputClickListener implements View.OnClickListener{

    private final View view;
    final NewsFragment fragment;
    private final Context context;

    NewsNameInputClickListener(NewsFragment newsFragment, View v, Context context2){

        fragment = newsFragment;
        view = v;
        context = context2;
    }

    @Override
    public void onClick(View view) {

        String content = ((EditText) this.view.findViewById(R.id.username_edit)).getText().toString();
        // An empty entry shows a prompt toast instead of calling submitOrder.
        if(!content.equals("")){
            fragment.submitOrder(context, content);
        }else{
            Toast.makeText(context, "请输入开料单名称", Toast.LENGTH_SHORT).show();
        }
    }
}
