package com.minodex.launcher.view.icon.receiver;

public interface IconViewCallback {
    public void onCountUpdated(int consumed);

    public void onRefresh();
}
