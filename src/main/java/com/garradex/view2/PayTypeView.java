package com.garradex.view2;

import com.garradex.bean.UPayType;
import com.garradex.bean.UPayType.Items;

import java.util.List;

/**
 * Repeats the pay methods of OrderConfirmView with the same item and position pairs.
 */
public interface PayTypeView extends BaseView {
    void showPayItem(Items item);

    void showPayTypes(List<UPayType> payTypeList);

    void showPayItems(List<Items> items, int position);

    void selectPayType(int position);

    void updatePayItem(Items item);

    void updatePayItems(List<Items> items, int position);

    void showPayTip(String payTypeName);

    /**
     * clearPayItems has no counterpart in OrderConfirmView.
     */
    void clearPayItems();

    void setPayHint(String sendTip);

    void refreshPay();

    void setPayCode(String payCode);
}
