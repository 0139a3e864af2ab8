/*
 * Declares an image screen. Setters push a bitmap and texts in, and getters pull the image path
 * and URL out.
 */
package com.garradex.view2;

import android.graphics.Bitmap;

public interface ImageInfoView {
    // 显示图片
    void showImage(Bitmap bitmap);
    // 设置标题和内容
    void setTitleAndContent(String title, String content);
    // 设置hint
    void setHint(String hint);
    // 设置提示信息
    void setTip(String tip);
    // 设置标签
    void setLabel(String label);
    // 获取图片路径
    String getImagePath();
    // 获取url
    String getUrl();
    // 刷新
    void refresh();
}
