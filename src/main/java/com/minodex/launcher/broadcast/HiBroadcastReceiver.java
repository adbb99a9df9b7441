/*
 * Holds the broadcast action names that the launcher's senders and listeners share, and is the
 * common base its receivers extend.
 */
package com.minodex.launcher.broadcast;

import android.content.BroadcastReceiver;

/**
 * Base of the launcher's receivers, and home of the broadcast actions the launcher's views listen
 * to. The three mutable names are rebuilt from the package name by DockbarPolicy.init; until then
 * they hold the names of this package.
 */
public abstract class HiBroadcastReceiver extends BroadcastReceiver {

    /**
     * Icons of workspace and dock cells redraw themselves (IconRenderer).
     */
    public static final String ACTION_REFRESH = "com.minodex.launcher.internal.refresh.icon";

    /**
     * Unread-count hints for the phone and message icons.
     */
    public static final String ACTION_APP_HINT = "com.minodex.launcher.application.hint";

    public static final String ACTION_APP_ICON_UPDATE = "com.minodex.launcher.internal.app.icon.update";

    /**
     * An app's icon changed; icon views reload their bitmap.
     */
    public static final String ACTION_ICON_CHANGED = "com.minodex.launcher.internal.icon.changed";

    /**
     * Label size or colour changed.
     */
    public static final String ACTION_CONFIG_CHANGED = "com.minodex.launcher.internal.config.changed";

    /**
     * These start as copies: refreshIconAction equals ACTION_REFRESH and applicationHintAction
     * equals ACTION_APP_HINT until they are rebuilt, so after the rebuild only these fields carry
     * the current names.
     */
    public static String installShortcutAction = "com.minodex.launcher.install_shortcut";
    public static String refreshIconAction = "com.minodex.launcher.internal.refresh.icon";
    public static String applicationHintAction = "com.minodex.launcher.application.hint";
}
