/*
 * Contract between the presenter and the list: loading is shown, hidden when the page's result
 * arrives, and items are appended.
 */
package com.minodex.topmenu.view;

import android.content.Context;

import java.util.List;

/**
 * The list the menu presenter fills. getContext is the View's own.
 */
public interface MenuView {

    Context getContext();

    void showLoading();

    void hideLoading();

    void reloadData();

    void addItems(List items);
}
