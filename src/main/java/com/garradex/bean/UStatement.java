package com.garradex.bean;

import java.util.List;

public class UStatement {
    /** 账单结算信息 */
    public UStatement$Statement BillStatistics;
    /** 账单金额 */
    public List<UStatement$BillAmount> BillAmountList;
    /** 账单款项类型 */
    public List<UStatement$StatementPayment> BillPaymentList;
    /**
     * Statement rows; like every field here, public and null until assigned.
     */
    public List<UStatement$StatementList> BillItems;
    /** 歸屬日期信息 */
    public List<UStatement$TermPeriodList> TermPeriodList;
    /** 歸屬類型信息信息 */
    public List<UStatement$StatementType> BillTypeList;
    /** 搜索筛选信息数据 */
    public UStatement$SearchList SearchList;

}
