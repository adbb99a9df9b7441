/*
 * Receives a click on a list item as its position and view.
 */
package com.minodex.topmenu;

import android.view.View;

public interface ItemClickCallback {

    void onItemClick(int position, View view);
}
