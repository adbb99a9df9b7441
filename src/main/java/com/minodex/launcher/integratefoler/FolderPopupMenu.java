/*
 * Drop-down menu for the folder's tab strip, built the first time it is toggled. Toggling either
 * shows the popup below the strip while fading the folder foreground in, or fades the foreground
 * out and dismisses the popup. All three buttons share one click listener. The dismiss listener
 * reads autoDismiss to decide whether a dismissal should also fade the foreground out.
 */
package com.minodex.launcher.integratefoler;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minodex.launcher.R;

class FolderPopupMenu {

    final IntegrateFolderSlidingTabStrip tabStrip;

    /**
     * True by default. Set it to false just before a dismissal that should skip the fade-out; the
     * dismiss listener sets it back to true afterwards.
     */
    boolean autoDismiss;

    private Context context;
    private PopupWindow popupWindow;
    private TextView firstButton;

    private int anchorOffset = 0;
    private TextView secondButton;
    private TextView thirdButton;
    private View divider;
    private View.OnClickListener buttonClickListener = new PopupClickListener(this);

    FolderPopupMenu(IntegrateFolderSlidingTabStrip strip, Context context) {
        tabStrip = strip;
        autoDismiss = true;
        this.context = context;
        anchorOffset = context.getResources().getDimensionPixelOffset(2131296513);
    }

    /**
     * A popup that has not been built yet counts as not showing, and dismiss does nothing in that
     * case.
     */
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * This is the only path that builds the popup, so it must run once before isShowing can ever
     * report true.
     */
    public void toggle() {
        if (popupWindow == null) {
            createPopup();
        }

        if (popupWindow.isShowing()) {
            tabStrip.folder.fadeForegroundOut();
            popupWindow.dismiss();
        } else {
            tabStrip.folder.fadeForegroundIn();
            // The x offset is a tenth of the strip's width, so a 1000 px strip puts the popup at x
            // 100, with y at the strip's bottom edge.
            popupWindow.showAtLocation(tabStrip, Gravity.TOP | Gravity.LEFT, tabStrip.getWidth() / 10, tabStrip.getBottom());
        }
    }

    private void createPopup() {
        if (popupWindow == null) {
            View popUpView = LayoutInflater.from(context).inflate(2130968747, null);
            popupWindow = new PopupWindow(popUpView);
            popupWindow.setWidth(context.getResources().getDimensionPixelSize(2131296522));
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(2131362170);
            popupWindow.setOutsideTouchable(true);
            // PopupWindow needs a background drawable for outside touches to dismiss it. Focus
            // lets the popup's content view receive key events.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);

            popupWindow.setOnDismissListener(new PopupDismissListener(this));
            // Focusable in touch mode so the key listener still receives the menu key after touch
            // input.
            popUpView.setFocusableInTouchMode(true);
            popUpView.setOnKeyListener(new PopupKeyListener(this));
            firstButton = (TextView) popUpView.findViewById(R.id.tvElectionTitle);
            divider = popUpView.findViewById(R.id.dividerView);
            secondButton = (TextView) popUpView.findViewById(R.id.tvRecentTitle);
            thirdButton = (TextView) popUpView.findViewById(R.id.tvDaySpecial);
            firstButton.setOnClickListener(buttonClickListener);
            secondButton.setOnClickListener(buttonClickListener);
            thirdButton.setOnClickListener(buttonClickListener);
        }
    }
}
