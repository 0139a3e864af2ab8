package com.garradex.view2;

/**
 * The change-password form: getNewPassword and getConfirmPassword read the two fields, the
 * others report the progress and outcome of a change or empty the fields.
 */
public interface ModifyPwdView {

    // 显示提交中
    void showSubmitting(String message);
    // 显示修改失败
    void showChangeFailed(String reason);
    // 获取新密码
    String getNewPassword();
    // 获取确认密码
    String getConfirmPassword();
    // 修改成功并退出登录
    void showChangedAndLogout();
    // 清空密码输入
    void clearPasswordInputs();
}
