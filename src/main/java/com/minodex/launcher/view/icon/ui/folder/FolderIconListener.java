/*
 * Each callback receives the folder icon view itself, so one listener can serve several icons.
 * Subclasses override only the events they need.
 */
package com.minodex.launcher.view.icon.ui.folder;

/**
 * Told when a folder icon's contents change or the icon is attached or detached. This default
 * reacts to nothing; IntegrateFolderIconFactory hands out a subclass that reloads the preview.
 */
public class FolderIconListener {

    public void onItemAdded(FolderIconTextView view) {
    }

    public void onItemMoved(FolderIconTextView view) {
    }

    public void onItemRemoved(FolderIconTextView view) {
    }
}
