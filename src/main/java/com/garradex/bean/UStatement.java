/*
 * Groups bill statistics, bill amounts and bill items with the option lists for the payment,
 * period and type filters. SearchList holds the filter ids that are currently chosen. All data
 * sits in public fields with no logic, and amounts, counts and ids are kept as strings.
 */
package com.garradex.bean;

import java.util.List;

public class UStatement {
    /** 账单结算信息 */
    public Statement BillStatistics;
    /** 账单金额 */
    public List<BillAmount> BillAmountList;
    /** 账单款项类型 */
    public List<StatementPayment> BillPaymentList;
    /**
     * Bill line items: amount is text, and platform holds the payment method.
     */
    public List<StatementList> BillItems;
    /** 歸屬日期信息 */
    public List<TermPeriodList> TermPeriodList;
    /** 歸屬類型信息信息 */
    public List<StatementType> BillTypeList;
    /** 搜索筛选信息数据 */
    public SearchList SearchList;

    /** 账单结算信息 */
    public static class Statement {
        public String bill_start_time; // 账单开始时间
        public String bill_end_time; // 账单结束时间
        public String order_total_price; // 订单总额
        public String order_count; // 订单笔数
        public String chargeback_total_price; // 退款总额
        public String chargeback_count; // 退款笔数
    }

    /** 账单明细 */
    public static class StatementList {
        public String type;
        public String ordercode; // 订单编号
        public String amount; // 金额
        public String order_time;
        public String platform; // 支付方式
    }

    /** 账单款项类型 (支付方式) */
    public static class StatementPayment {
        public String name;
        public String payment_id;
    }

    /** 歸屬類型信息 */
    public static class StatementType {
        public String name;
        public String type_id;
    }

/**
 * The chosen filter ids as text; nothing here checks them against the option lists.
 */
public static class SearchList {

    /** 款项类型ID */
    public String bill_payment;
    /** 歸屬日期ID */
    public String bill_period;
    /** 歸屬類型信息ID */
    public String bill_type;
    /** 公歸屬月信息ID */
    public String term_period;
    /**
     * Owner reference fixed at construction. TermPeriodList and BillAmount keep the same kind of
     * reference, and none of these classes reads it.
     */
    final UStatement statement;

    public SearchList(UStatement statement) {
        this.statement = statement;
    }
}

public static class TermPeriodList {
    public String name;
    public String term_id;  // 歸屬月信息
    final UStatement statement;

    public TermPeriodList(UStatement statement) {
        this.statement = statement;
    }
}

public static class BillAmount {
    public String amount; // 账单金额
    public String name; // 名字
    final UStatement statement;

    public BillAmount(UStatement statement) {
        this.statement = statement;
    }
}
}
