/*
 * Jumps the guide's pager straight to page index 2 when the attached view is clicked.
 */
package com.garradex.activity;

import android.view.View;

class GuideLastPageClickListener implements View.OnClickListener{

    final GuideActivity activity;

    GuideLastPageClickListener(GuideActivity guideActivity){
        activity = guideActivity;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(2);
    }
}
