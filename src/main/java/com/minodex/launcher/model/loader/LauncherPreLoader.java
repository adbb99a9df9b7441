/*
 * Bundles the callbacks, model, context and a strategy taken from DockbarPolicy at construction,
 * then hands itself to a PreLoader that startPreLoad creates and starts.
 */
package com.minodex.launcher.model.loader;

import android.content.Context;

import com.minodex.launcher.layout.DockbarPolicy;
import com.minodex.launcher.model.BaseLauncherModel;

public class LauncherPreLoader {
  Callbacks launcher;
  BaseLauncherModel model;
  private PreLoader loaderThread;
  PreLoadStrategy strategy;
  Context context;
  private final String tag = "LauncherPreLoader";

  public LauncherPreLoader(Callbacks launcher, BaseLauncherModel model, Context context) {
    this.launcher = launcher;
    this.model = model;
    this.strategy = DockbarPolicy.getStrategy();
    this.context = context;
  }

  /**
   * Each call creates and starts a fresh PreLoader and replaces the previous loaderThread
   * reference.
   */
  public void startPreLoad() {
    loaderThread = new PreLoader(this);
    loaderThread.start();
  }

}
