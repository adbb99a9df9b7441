/*
 * Builds a loading dialog from an inflated layout that holds a CommonLoadingView and a message
 * label, and keeps the latest dialog and both views in static fields. The spinner starts when the
 * dialog window's focus changes. LoadingDialogDismissListener stops it on dismiss, and both read
 * the same static loadingView.
 */
package com.minodex.framework.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.minodex.kitset.commonview.CommonLoadingView;
import com.minodex.launcher.comlib.R;

public class LoadingDialog extends Dialog {
    static CommonLoadingView loadingView;
    private static TextView messageView;
    private static LoadingDialog instance = null;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each call replaces the static instance and views, so only the most recent dialog's spinner
     * is started or stopped. A null message keeps the layout's own text. The dialog comes back
     * unshown, so the caller must call show().
     */
    public static LoadingDialog show(Context context, String message, boolean cancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_viewfactory_loading_layout, null);
        loadingView = (CommonLoadingView) view.findViewById(R.id.loadingView);
        messageView = (TextView) view.findViewById(R.id.messageView);

        if (message != null) {
            messageView.setText(message);
        }

        instance = new LoadingDialog(context, R.style.CustomProgressDialog);
        instance.setContentView(view);
        instance.setCancelable(cancelable);
        instance.setOnDismissListener(new LoadingDialogDismissListener());
        instance.getWindow().getAttributes().gravity = 17;

        return instance;
    }

    /**
     * Starts the spinner on every focus change, whether focus was gained or lost, because hasFocus
     * is not read.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null || loadingView == null) {
            return;
        }
        loadingView.startLoading();
    }
}
