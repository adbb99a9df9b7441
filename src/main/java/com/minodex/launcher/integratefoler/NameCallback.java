/*
 * Callback interface that receives a chosen name string.
 */
package com.minodex.launcher.integratefoler;

public interface NameCallback {

    void onNameChosen(String name);
}
