/*
 * Lazily created holder for the icon and folder factories. The setters replace the defaults, and
 * every later lookup through getInstance, such as IconModelUtils.createIconModel, then uses the
 * replacement.
 */
package com.minodex.launcher.view.icon.ui.factory;

/**
 * Holder for the IconFactory and FolderIconFactory instances.
 */
public class IconFactoryHolder {

    private static IconFactoryHolder instance;

    private IconFactory factory = new IconFactory();
    private FolderIconFactory folderFactory = new FolderIconFactory();

    public static IconFactoryHolder getInstance() {
        if (instance == null) {
            instance = new IconFactoryHolder();
        }
        return instance;
    }

    public IconFactory getFactory() {
        return factory;
    }

    public void setFactory(IconFactory factory) {
        this.factory = factory;
    }

    public FolderIconFactory getFolderFactory() {
        return folderFactory;
    }

    public void setFolderFactory(FolderIconFactory folderFactory) {
        this.folderFactory = folderFactory;
    }
}
