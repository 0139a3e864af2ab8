/*
 * Extends BaseView for choosing a pay type and starting online, balance or offline payment.
 */
package com.garradex.view2;

import com.garradex.bean.UPayType;
import com.garradex.bean.UPayType.Items;

import java.util.List;

public interface PayTypeView extends BaseView {
    void showOfflinePayItem(Items item);

    void showPayTypes(List<UPayType> payTypeList);

    /**
     * Takes the same list-and-position pair as showBankAccountPicker.
     */
    void showOnlinePayItems(List<Items> items, int position);

    void setSelectedPayItemId(int payItemId);

    void showBalancePayItem(Items item);

    void showBankAccountPicker(List<Items> items, int position);

    /**
     * Online pay takes a code string, and offline pay takes a bank account id.
     */
    void startOnlinePay(String payCode);

    /**
     * startBalancePay has no counterpart in OrderConfirmView.
     */
    void startBalancePay();

    void startOfflinePay(String bankAccountId);

    void showPayTypeUnavailable();

    void showLongToast(String message);
}
