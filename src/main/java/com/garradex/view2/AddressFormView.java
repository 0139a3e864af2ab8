package com.garradex.view2;

/**
 * Address has a setter but no getter, unlike name and phone.
 */
public interface AddressFormView{

    // 设置姓名
    void setName(String name);
    // 设置手机号
    void setPhone(String phone);
    // 设置地址
    void setAddress(String address);
    // 重置表单
    void resetForm();

    // 获取姓名
    String getName();
    // 获取手机号
    String getPhone();
    // 保存表单
    void saveForm();
}
