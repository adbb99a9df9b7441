/*
 * Keeps one shared registry of IntentCommand objects and routes item clicks to them by intent
 * action. register adds a command unless an equal one is already present. dispatch runs the first
 * registered command whose action matches the item's intent action.
 */
package com.minodex.app;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.item.AppItem;

import java.util.ArrayList;

public class CustomIntentSwitcherController {
    private static Object lock = new Object();
    private static CustomIntentSwitcherController instance = null;
    private ArrayList commands = new ArrayList();

    private CustomIntentSwitcherController() {
    }

    public static CustomIntentSwitcherController getInstance() {
        CustomIntentSwitcherController customIntentSwitcherController;
        // The instance is created under the static lock, so concurrent first calls share one
        // instance.
        synchronized (lock) {
            if (instance == null) {
                instance = new CustomIntentSwitcherController();
            }
            customIntentSwitcherController = instance;
        }
        return customIntentSwitcherController;
    }

    public void register(IntentCommand command) {
        // contains relies on equals, which for LauncherIntentCommand compares actions, so a later
        // command with the same action is ignored.
        if (!this.commands.contains(command)) {
            this.commands.add(command);
            Log.e("CustomIntentSwitcherController", "commands:" + this.commands.size());
        }
    }

    public void dispatch(Context context, AppItem appInfo, int itemId, View view) {
        // Only items of type 2015 or 2026 are routed, and their intent must be non-null; an empty
        // action does nothing.
        if (appInfo.itemType == 2015 || appInfo.itemType == 2026) {
            String intentAction = appInfo.intent.getAction();
            if (!StringUtils.isEmpty(intentAction)) {
                for (Object command : this.commands) {
                    IntentCommand intentCommand = (IntentCommand) command;
                    if (intentCommand != null && intentAction.equals(intentCommand.getAction())) {
                        intentCommand.execute(context, itemId, view);
                        return;
                    }
                }
            }
        }
    }
}
