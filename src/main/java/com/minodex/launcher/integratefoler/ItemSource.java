/*
 * Contract for supplying items along with their ids, views and layout, and for moving an item
 * between positions.
 */
package com.minodex.launcher.integratefoler;

import android.view.View;

public interface ItemSource {

    long getItemId(int position);

    void moveItem(int originalPosition, int newPosition);

    int getItemCount();

    Object getItem(int position);

    int getLayoutId();

    View getView(int childAt);
}
