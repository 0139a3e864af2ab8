package com.garradex.view2;

import com.garradex.bean.UStatement;

import java.util.List;

public interface StatementView extends BaseView {
    void showStatement(UStatement.Statement statement);

    void showBillAmounts(List<UStatement.BillAmount> amountList);

    /**
     * showStatement takes one statement, while this takes a page of statement lists with an
     * isLoadMore flag.
     */
    void showStatements(boolean isLoadMore, List<UStatement.StatementList> statementLists);

    void showDate(String date);

    void showStatementTitle(String periodId);

    /** The whole answer, whose lists the filters offer. */
    void showFilters(UStatement statement);
}
