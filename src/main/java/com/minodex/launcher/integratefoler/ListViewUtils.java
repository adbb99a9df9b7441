/*
 * Static helpers for moving a list element, and for measuring half of a view's width or height.
 */
package com.minodex.launcher.integratefoler;

import android.view.View;

import java.util.List;

public class ListViewUtils {

    public static void moveElement(List elements, int oldPosition, int newPosition) {
        // Removes the element, then inserts it again. For example, moving index 0 to 2 in
        // [a,b,c,d] gives [b,c,a,d].
        elements.add(newPosition, elements.remove(oldPosition));
    }

    public static float halfWidth(View view) {
        return Math.abs((view.getRight() - view.getLeft()) / 2);
    }

    public static float halfHeight(View view) {
        return Math.abs((view.getBottom() - view.getTop()) / 2);
    }
}
