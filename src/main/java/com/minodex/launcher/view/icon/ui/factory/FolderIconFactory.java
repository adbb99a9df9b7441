package com.minodex.launcher.view.icon.ui.factory;

import com.minodex.launcher.view.icon.ui.folder.FolderIconListener;

/**
 * Factory for creating folder icon listeners.
 */
public class FolderIconFactory {

    /**
     * Returns a new listener on every call; none is shared.
     */
    public FolderIconListener create() {
        return new FolderIconListener();
    }
}
