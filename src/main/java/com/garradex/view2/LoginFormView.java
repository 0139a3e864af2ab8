package com.garradex.view2;

/**
 * Each field has a setter and a getter. It does not extend BaseView.
 */
public interface LoginFormView {
    // 设置账号
    void setAccount(String account);
    // 设置密码
    void setPassword(String password);
    // 设置验证码
    void setCode(String code);

    // 清空输入
    void clearForm();
    // 获取账号
    String getAccount();
    // 获取密码
    String getPassword();
    // 获取验证码
    String getCode();
    // 提交表单
    void submit();
}
