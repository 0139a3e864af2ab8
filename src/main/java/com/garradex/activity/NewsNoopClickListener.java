/*
 * Click listener with an empty onClick, so a click on its view has no effect.
 */
package com.garradex.activity;

import android.view.View;

class NewsNoopClickListener implements View.OnClickListener{

    final NewsFragment fragment;

    NewsNoopClickListener(NewsFragment newsFragment){

        fragment = newsFragment;
    }

    @Override
    public void onClick(View view) {

    }
}
