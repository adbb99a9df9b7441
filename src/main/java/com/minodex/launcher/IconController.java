/*
 * A process-wide singleton that listens for date, time and time-zone broadcasts. On each one it
 * has CalendarIconHelper redraw the calendar icon for the Launcher most recently passed to
 * register.
 */
package com.minodex.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.minodex.app.CalendarIconHelper;

/**
 * Keeps the calendar icon on today's date: when the date, time or time zone changes, the icon is
 * drawn again for the launcher registered last.
 */
public class IconController {

    private static IconController instance;

    private Launcher launcher;
    /**
     * Created together with the controller and registered at most once, so each broadcast arrives
     * once.
     */
    private final BroadcastReceiver receiver = new DateChangeReceiver(this);
    private boolean registered = false;

    public static synchronized IconController getInstance() {
        if (instance == null) {
            instance = new IconController();
        }
        return instance;
    }

    /**
     * The receiver is registered once, on the application context; a later call only replaces the
     * launcher.
     */
    public void register(Launcher launcher) {
        this.launcher = launcher;
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            // Registering on the application context lets the receiver outlive a recreated
            // Launcher activity. No method here unregisters it.
            launcher.getApplicationContext().registerReceiver(receiver, filter);
            registered = true;
        }
    }

    void updateIcons() {
        if (launcher != null) {
            // Does nothing before the first register call.
            CalendarIconHelper.getInstance().updateCalendarIcon(launcher);
        }
    }

    static class DateChangeReceiver extends BroadcastReceiver {
        final IconController controller;

        DateChangeReceiver(IconController controller) {
            this.controller = controller;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread, as receivers registered without a handler do, so the icon
            // can be redrawn directly.
            controller.updateIcons();
        }
    }
}
