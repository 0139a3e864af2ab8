package com.garradex.view2;

/**
 * Subject, content and remark have setters, while creator, times, status and category are only
 * read here.
 */
public interface ArticleEditView {
    // 设置主题
    void setSubject(String subject);
    // 设置内容
    void setContent(String content);
    // 设置备注
    void setRemark(String remark);
    // 清空内容
    void clearContent();
    // 获取主题
    String getSubject();
    // 获取内容
    String getContent();
    // 获取备注
    String getRemark();
    // 获取创建者
    String getCreator();
    // 获取创建时间
    String getCreateTime();
    // 获取更新时间
    String getUpdateTime();
    // 获取状态
    String getStatus();
    // 获取分类
    String getCategory();
    // 保存文章
    void save();
    // 发表文章
    void publish();
    // 取消编辑
    void cancel();
    // 放弃文章
    void discard();
}
