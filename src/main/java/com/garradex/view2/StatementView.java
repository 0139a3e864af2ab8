/*
 * Extends BaseView to show one statement, its bill amounts, a paged statement list, filters and
 * two kinds of message.
 */
package com.garradex.view2;

import com.garradex.bean.UStatement;

import java.util.List;

public interface StatementView extends BaseView {
    void showStatement(UStatement.Statement statement);

    void showBillAmounts(List<UStatement.BillAmount> amountList);

    /**
     * Takes a load-more flag, like the invoice and refund lists.
     */
    void showStatements(boolean isLoadMore, List<UStatement.StatementList> statementLists);

    void showStatementTip(String msg);

    void showStatementNotice(String msg);

    /** The whole answer, whose lists the filters offer. */
    void showFilters(UStatement statement);
}
