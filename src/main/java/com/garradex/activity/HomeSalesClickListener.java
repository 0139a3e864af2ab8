/*
 * Maps a tapped sales image on the home page to a sales item's action and passes that action to an
 * ActionRouter built on the home fragment's activity context. Ids ending in _1, _2 and _3 read
 * items 0, 1 and 2 from the presenter, whichever of the three image groups the view belongs to.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.bean.UAction;
import com.garradex.util.ActionRouter;
import com.lamzuan.u.R;

class HomeSalesClickListener implements View.OnClickListener {

    final UHomePageFragment owner;

    HomeSalesClickListener(UHomePageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        UAction action = null;
        switch (v.getId()) {
            case R.id.iv_sales1_1:
                action = owner.homePresenter.getSalesItem(0).getAction();
                break;
            case R.id.iv_sales2_1:
                action = owner.homePresenter.getSalesItem(0).getAction();
                break;
            case R.id.iv_sales2_2:
                action = owner.homePresenter.getSalesItem(1).getAction();
                break;
            case R.id.iv_sales3_1:
                action = owner.homePresenter.getSalesItem(0).getAction();
                break;
            case R.id.iv_sales3_2:
                action = owner.homePresenter.getSalesItem(1).getAction();
                break;
            case R.id.iv_sales3_3:
                action = owner.homePresenter.getSalesItem(2).getAction();
                break;
        }
        // An id outside the six cases leaves action null, and the router is still called with it.
        new ActionRouter(UHomePageFragment.getActivityContext()).dispatchAction(action);
    }
}
