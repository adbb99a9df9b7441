/*
 * Frame layout that stacks PageController windows and lets addWindow decide which one is shown.
 * Windows are compared by page index, and the current one is hidden or removed and locked when a
 * new window takes over. Views that are not PageControllers passed to addWindow are ignored. The
 * overridden addView methods pass straight through to FrameLayout without these checks.
 */
package com.minodex.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LauncherWindows extends FrameLayout {
    public LauncherWindows(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LauncherWindows(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LauncherWindows(Context context) {
        super(context);
    }

    @Override
    @Deprecated
    public void addView(View view) {
        super.addView(view);
    }

    @Override
    @Deprecated
    public void addView(View view, ViewGroup.LayoutParams params) {
        super.addView(view, params);
    }

    public void addWindow(View view) {
        addWindow(view, null);
    }

    /**
     * A new window is refused when the visible one has a lower page index. For example, visible
     * index 2 and new index 3 leave the new window hidden and not added. Otherwise the visible
     * window is refreshed, hidden or removed, and locked, and the new window is shown.
     */
    public synchronized void addWindow(View view, LayoutParams params) {
        if (view instanceof PageController) {
            View visibleWindow = findVisibleWindow();
            if (visibleWindow == null) {
                // A collapsed window (page count 1) is kept as a child and only made visible
                // again. If it is not already a child, it is not added here.
                if(isCollapsed((PageController) view)){
                    if(indexOfChild(view) != -1){
                        view.setVisibility(VISIBLE);
                    }

                }else{
                    if (params != null) {
                        super.addView(view, params);
                    } else {
                        super.addView(view);
                    }
                }
                ((PageController) view).setVisible(true);
            } else {
                if (hasLowerPriority((PageController) visibleWindow, (PageController) view)) {
                    ((PageController) view).setVisible(false);
                } else {
                    ((PageController) visibleWindow).refresh();

                    // A collapsed window stays in the layout as GONE. Any other window is detached
                    // entirely.
                    if(isCollapsed((PageController) visibleWindow)){
                        visibleWindow.setVisibility(View.GONE);
                    }else{
                        if (indexOfChild(visibleWindow) != -1) {
                            removeView(visibleWindow);
                        }
                    }


                    ((PageController) visibleWindow).setLocked(true);


                    if(isCollapsed((PageController) view)){
                        if(indexOfChild(view) != -1){
                            view.setVisibility(VISIBLE);
                        }
                    }else{
                        if (params != null) {
                            super.addView(view, params);
                        } else {
                            super.addView(view);
                        }
                    }
                    ((PageController) view).setVisible(true);
                }
            }
        }
    }

    private boolean isCollapsed(PageController controller){
        return controller.getPageCount() == 1;
    }

    private boolean hasLowerPriority(PageController v1, PageController v2) {
        return v1.getPageIndex() < v2.getPageIndex();
    }

    /**
     * Returns the first visible PageController child, or null. view is reset on each non-matching
     * pass, so a loop that finds nothing ends with null rather than the last child.
     */
    private View findVisibleWindow(){
        int count = getChildCount();
        View view = null;
        for (int i=0; i<count; i++) {
            view = getChildAt(i);
            if (view instanceof PageController && view.getVisibility() == VISIBLE) {
                break;
            }

            view = null;
        }
        return view;
    }
}
