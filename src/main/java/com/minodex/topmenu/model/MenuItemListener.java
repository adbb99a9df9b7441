/*
 * Callback for a tapped row; position is the row's adapter position and view is the row itself, as
 * NewsHolder passes them.
 */
package com.minodex.topmenu.model;

import android.view.View;

/**
 * Click on a row of the top menu list.
 */
public interface MenuItemListener {

    void onItemClick(View view, int position);
}
