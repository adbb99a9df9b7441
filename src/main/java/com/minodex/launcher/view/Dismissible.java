/*
 * For views that report whether they may close, and close on request.
 */
package com.minodex.launcher.view;

public interface Dismissible {
    boolean canDismiss();
    void dismiss();
}
