/*
 * Callback interface that reports a changed index to its listener.
 */
package com.minodex.launcher.integratefoler;

public interface IndexCallback {

    void onIndexChanged(int index);
}
