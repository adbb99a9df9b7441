/*
 * Factory whose create method returns a new FolderIconRenderer on each call, so no two folder
 * icons share a listener.
 */
package com.minodex.launcher.integratefoler;

import com.minodex.launcher.view.icon.ui.factory.FolderIconFactory;
import com.minodex.launcher.view.icon.ui.folder.FolderIconListener;

public class IntegrateFolderIconFactory extends FolderIconFactory {

    @Override
    public FolderIconListener create() {
        return new FolderIconRenderer();
    }
}
