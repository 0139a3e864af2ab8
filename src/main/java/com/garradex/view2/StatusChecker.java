package com.garradex.view2;

// 可检查状态的组件，如启用和可见
public interface StatusChecker {
    // 是否可用
    boolean isEnabled();
    // 是否可见
    boolean isVisible();
}
