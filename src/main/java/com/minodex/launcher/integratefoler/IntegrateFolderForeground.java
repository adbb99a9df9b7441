/*
 * A FrameLayout used as a dimming overlay while a folder is renamed. show() gives it a translucent
 * black background and makes it visible. hide() sets it to GONE and clears the background to
 * transparent. isShowing() is true only for VISIBLE, so INVISIBLE counts as hidden.
 */
package com.minodex.launcher.integratefoler;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class IntegrateFolderForeground extends FrameLayout {
    public IntegrateFolderForeground(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IntegrateFolderForeground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntegrateFolderForeground(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void show() {
        setBackgroundColor(Color.parseColor("#55000000"));
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        this.setVisibility(View.GONE);
        this.setBackgroundColor(Color.parseColor("#00000000"));
    }

    public boolean isShowing() {
        return getVisibility()==View.VISIBLE;
    }

}
