/*
 * Resolves a string resource as the message and builds a non-cancelable LoadingDialog, which comes
 * back unshown.
 */
package com.minodex.framework.view;

import android.content.Context;

public class LoadingDialogFactory {
    public static LoadingDialog showLoading(Context context, int content) {
        String message = context.getString(content);
        return LoadingDialog.show(context, message, false);
    }
}
