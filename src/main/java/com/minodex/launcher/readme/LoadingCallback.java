package com.minodex.launcher.readme;

/**
 * Listener the loading process;
 */
public interface LoadingCallback {

  /**
   * Called the loading process is done.
   */
  void onLoadFinished();

}
