/*
 * Single-method interface for deferred bind work, which LauncherBinder runs after binding
 * finishes.
 */
package com.minodex.launcher.model.loader;

public interface ItemBinder {

    void bind();

}
