/*
 * Drives one pass of reading launcher items and handing them to the UI callbacks. loadWorkspace
 * clears the shared lists and lets the PreLoadStrategy fill them through the addWorkspaceItem
 * overloads and the dock and folder accessors, then gathers everything into allItems.
 * bindWorkspace queues bind tasks on the model's TaskQueue in a fixed order. tryGetCallbacks
 * guards the binding: once the session is stopped, or the model has taken other callbacks, it
 * returns null.
 */
package com.minodex.launcher.model.loader;

import android.content.Context;

import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.item.WidgetItem;
import com.minodex.launcher.model.BaseLauncherModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One load of the launcher items: the strategy reads the rows into the lists below, and
 * bindWorkspace queues the bind tasks on the model's task queue.
 * <p>
 * The item lists are static, so a session that only binds (the loader thread while a pre-loader
 * is used) binds what another session loaded.
 */
public class LoadSession {

    /** Every item read by the last load. */
    static List allItems = new ArrayList();
    /** Apps and shortcuts on the workspace. */
    static List workspaceItems = new ArrayList();
    /** Items of the main dock bar screen. */
    static List hotseatItems = new ArrayList();
    /** Items of the other dock bar screens. */
    static List otherItems = new ArrayList();
    /** Folders on the workspace. */
    static List folderItems = new ArrayList();
    /** Widgets on the workspace, bound one task each. */
    private static List widgetItems = new ArrayList();

    final BaseLauncherModel model;
    final Callbacks callbacks;
    final PreLoadStrategy strategy;
    final Context context;

    /**
     * An instance field, unlike the static lists, so each session starts with its own folder map,
     * which loadWorkspace also clears.
     */
    private final HashMap folders = new HashMap();
    /**
     * Read and written only under this session's monitor, the same lock tryGetCallbacks holds
     * while checking it.
     */
    private boolean stopped = false;

    public LoadSession(BaseLauncherModel model, Callbacks callbacks, PreLoadStrategy strategy,
                       Context context) {
        this.model = model;
        this.callbacks = callbacks;
        this.strategy = strategy;
        this.context = context;
    }

    /**
     * Clears the lists and lets the strategy read the items into them.
     */
    public void loadWorkspace(BaseLauncher launcher) {
        // Clearing first makes a reload replace the previous load instead of adding to it. Because
        // the lists are static, this also empties what another session loaded.
        allItems.clear();
        workspaceItems.clear();
        hotseatItems.clear();
        otherItems.clear();
        folderItems.clear();
        widgetItems.clear();
        folders.clear();

        strategy.loadData(context, this, model);

        // allItems is filled only after the strategy returns, grouped as workspace, main dock,
        // other dock, folders, widgets, whatever order the strategy added them in.
        allItems.addAll(workspaceItems);
        allItems.addAll(hotseatItems);
        allItems.addAll(otherItems);
        allItems.addAll(folderItems);
        allItems.addAll(widgetItems);
    }

    /**
     * Queues start, workspace, main dock, other dock, folders, each widget and finish, in that
     * order. Each task binds only while this session still has the model's callbacks.
     */
    public void bindWorkspace() {
        final Callbacks cb = callbacks;
        // With null callbacks nothing at all is queued, not even the start and finish tasks.
        if (cb == null) {
            return;
        }
        TaskQueue queue = model.getTaskQueue();
        queue.enqueue(new StartBindingTask(this, cb));
        queue.enqueue(new BindWorkspaceTask(this, cb));
        queue.enqueue(new BindHotseatTask(this, cb));
        queue.enqueue(new BindOtherTask(this, cb));
        queue.enqueue(new BindFolderTask(this, cb));
        // Loops over a snapshot of widgetItems, so a load that clears the static list during the
        // loop does not disturb it.
        for (Object widget : new ArrayList(widgetItems)) {
            queue.enqueue(new BindItemTask(this, cb, (WidgetItem) widget));
        }
        queue.enqueue(new FinishBindingTask(this, cb));
    }

    /**
     * The callbacks that the strategy binds its own items to, or null when this session must not
     * bind any more.
     */
    public Callbacks prepareBinding(Callbacks callbacks) {
        return tryGetCallbacks(callbacks);
    }

    /**
     * Returns the given callbacks while the session runs and they are still the model's;
     * otherwise null.
     */
    public Callbacks tryGetCallbacks(Callbacks oldCallbacks) {
        // The checks run under the same lock as setStopped, so a stop that has returned before
        // this call is always seen.
        synchronized (this) {
            if (stopped || oldCallbacks == null) {
                return null;
            }
            // Identity comparison: once the model holds a different callbacks object, the old one
            // is refused even if it is still alive.
            if (model.getCallbacks() != oldCallbacks) {
                return null;
            }
            return oldCallbacks;
        }
    }

    public void setStopped(boolean stopped) {
        synchronized (this) {
            this.stopped = stopped;
        }
    }

    public boolean isStopped() {
        synchronized (this) {
            return stopped;
        }
    }

    public void addWorkspaceItem(AppItem item) {
        workspaceItems.add(item);
    }

    public void addWorkspaceItem(FolderItem item) {
        folderItems.add(item);
    }

    public void addWorkspaceItem(WidgetItem item) {
        widgetItems.add(item);
    }

    public List getDockItems() {
        return otherItems;
    }

    public List getMainDockItems() {
        return hotseatItems;
    }

    /**
     * Folders by row id; the items inside a folder are added to its entry.
     */
    public HashMap getFolders() {
        return folders;
    }
}
