package com.garradex.view2;

/**
 * Title and subtitle each have a setter, getNewPassword and getSubtitle read the form, while
 * clearInput and submit act on the whole form.
 */
public interface FormTitleView {

    // 设置标题
    void setTitle(String title);
    // 设置子标题
    void setSubtitle(String subtitle);
    // 获取新密码
    String getNewPassword();
    // 获取子标题
    String getSubtitle();
    // 清空输入
    void clearInput();
    // 提交表单
    void submit();
}
