package com.minodex.launcher;

/**
 * 桌面事件监听器
 */
public interface LauncherEventListener {
    /**
     * 事件回调
     */
    public void onEvent();
}
