package com.garradex.view2;

/**
 * The invoice application form: the getters read its fields, the other methods show and hide the
 * loading dialog, show a message, close the form and switch the title and invoice types.
 */
public interface InvoiceCreateView {
    // 显示加载对话框
    void showLoadingDialog(String message);
    // 显示提示信息
    void showNotice(String msg);
    // 关闭页面
    void closeForm(String unused);
    // 关闭加载对话框
    void hideLoadingDialog();
    // 获取开票金额
    String getTotal();
    // 获取发票抬头
    String getInvoiceTitle();
    // 获取纳税人识别号
    String getCreditCode();
    // 获取联系人
    String getContactName();
    // 获取开户银行
    String getBankName();
    // 获取银行账号
    String getBankAccount();
    // 获取地址
    String getAddress();
    // 获取电话
    String getPhone();
    // 切换为个人抬头
    void switchToPersonal();
    // 切换为企业抬头
    void switchToEnterprise();
    // 切换为普通发票
    void switchToOrdinaryInvoice();
    // 切换为专用发票
    void switchToSpecialInvoice();
}
