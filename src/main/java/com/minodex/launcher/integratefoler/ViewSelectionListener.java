/*
 * Callback that receives the view that was selected.
 */
package com.minodex.launcher.integratefoler;

import android.view.View;

/**
 * View选择监听器
 */
public interface ViewSelectionListener
{
    void onViewSelected( View view );
}
