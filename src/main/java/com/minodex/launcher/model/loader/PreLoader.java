/*
 * A background thread that, for the owning LauncherPreLoader, runs the strategy's pre-load hook
 * and then a full workspace load with the owner's model, strategy and context.
 */
package com.minodex.launcher.model.loader;

import com.minodex.launcher.BaseLauncher;

/**
 * Reads the launcher items while the activity is still being set up, then marks the widgets
 * bound. Of this thread and the loader thread, the first to call tryMarkInitialLoadHandled after
 * that binds the items.
 */
class PreLoader extends Thread {

    final LauncherPreLoader owner;

    PreLoader(LauncherPreLoader owner) {
        super("LauncherPreLoader");
        this.owner = owner;
    }

    @Override
    public void run() {
        // owner.context has to be the BaseLauncher activity, or this cast fails.
        BaseLauncher launcher = (BaseLauncher) owner.context;
        LoadSession session = new LoadSession(owner.model, owner.launcher, owner.strategy,
                owner.context);

        owner.strategy.onPreLoad(owner.context);
        session.loadWorkspace(launcher);

        launcher.setWidgetsBound(true);
        if (launcher.tryMarkInitialLoadHandled()) {
            session.bindWorkspace();
        }
    }
}
