/*
 * Callback interface the folder uses to report that it was dismissed.
 */
package com.minodex.launcher.integratefoler;

public interface FolderActionListener {
    void onDismissed();
}
