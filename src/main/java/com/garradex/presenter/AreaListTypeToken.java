/*
 * Gives Gson the generic type List<AreaBean> so OrderCheckoutPresenter.loadAreaList can parse area
 * data.
 */
package com.garradex.presenter;

import com.garradex.bean.AreaBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AreaListTypeToken extends TypeToken<List<AreaBean>> {
    final OrderCheckoutPresenter presenter;

    AreaListTypeToken(OrderCheckoutPresenter presenter) {
        this.presenter = presenter;
    }
}
