/*
 * Builds and binds the views that show launcher items: masked app icons for the workspace, dock
 * cells, and folder icons either constructed or inflated from the folder_icon layout. Each builder
 * tags the view with its item and sets the launcher as click listener, so a click leads back to
 * the item. Folder views go through bindFolderIcon, which also links the FolderItem back to its
 * view.
 */
package com.minodex.launcher.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britedor.weather.util.ScreenUtils;
import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.layout.DockbarPolicy;
import com.minodex.launcher.core.R;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.screens.ScreenViewGroup;
import com.minodex.launcher.view.icon.ui.folder.FolderIconTextView;
import com.minodex.launcher.view.icon.ui.impl.DockbarCell;
import com.minodex.launcher.view.icon.ui.impl.IconMaskTextView;

/**
 * A factory for creating icon views.
 */
public class ViewFactory {

    public static View createLauncherIcon(BaseLauncher launcher, AppItem item) {

        // Without a launcher no view is made and null is returned.
        if (launcher == null) {
            return null;
        }

        ScreenViewGroup workspace = launcher.getWorkspace();
        int currentScreen = workspace.getCurrentScreen();
        // Falls back to the first screen when the current index has no child.
        ViewGroup targetScreen = (ViewGroup) workspace.getChildAt(currentScreen);
        if (targetScreen == null) {
            targetScreen = (ViewGroup) workspace.getChildAt(0);
        }

        IconMaskTextView view =
                createMaskedTextIcon(launcher, item.title, item, targetScreen);
        view.setBitmap(item.icon);

        // An item the workspace already holds is shown inactive.
        if (launcher.getWorkspace().containsItem(item)) {
            view.setActive(false);
        }

        return (View) view;
    }

    public static IconMaskTextView createMaskedTextIcon(BaseLauncher launcher,
                                                        CharSequence title, LauncherItem item, ViewGroup parent) {
        if (launcher == null) {
            return null;
        }

        IconMaskTextView view = new IconMaskTextView(launcher);

        // -1 is MATCH_PARENT for width and height; the dockbar strategy then wraps these into cell
        // layout params.
        ViewGroup.MarginLayoutParams params =
                new ViewGroup.MarginLayoutParams(-1, -1);
        CellLayout.LayoutParams cellParams = DockbarPolicy.getStrategy().createLayoutParams(params);

        // Margins are 3 dp left and right and 5 dp top and bottom; where 1 dp converts to 2 px,
        // that is 6 px and 10 px.
        cellParams.setMargins(ScreenUtils.dipToPx(launcher, 3.0f),
                ScreenUtils.dipToPx(launcher, 5.0f),
                ScreenUtils.dipToPx(launcher, 3.0f),
                ScreenUtils.dipToPx(launcher, 5.0f));

        view.setLayoutParams(cellParams);

        // 2 dp of horizontal padding and none vertically.
        view.setPadding(ScreenUtils.dipToPx(launcher, 2.0f), 0, ScreenUtils.dipToPx(launcher, 2.0f), 0);

        view.setLabel(title);
        view.setTag(item);
        view.setOnClickListener(launcher);

        return view;
    }

    public static View createDockIcon(BaseLauncher launcher, AppItem item) {
        if (launcher == null) {
            return null;
        }

        // Dock cells get no layout params or padding here.
        DockbarCell view = new DockbarCell(launcher);
        view.setBitmap(item.icon);
        view.setTag(item);
        view.setLabel(item.title);
        view.setOnClickListener(launcher);
        return (View) view;
    }

    /**
     * Binds first, then applies the same 2 dp horizontal padding as the masked icons.
     */
    public static FolderIconTextView createFolderIcon(BaseLauncher launcher, FolderItem folderInfo) {
        FolderIconTextView folder = new FolderIconTextView(launcher);

        bindFolderIcon(launcher, folder, folderInfo);

        folder.setPadding(ScreenUtils.dipToPx(launcher, 2.0f), 0, ScreenUtils.dipToPx(launcher, 2.0f), 0);

        return folder;
    }

    public static FolderIconTextView inflateFolderIcon(BaseLauncher launcher, ViewGroup group,
                                                       FolderItem folderInfo) {
        // attachToRoot false lets the group's layout params apply without adding the view to the
        // group.
        FolderIconTextView view = (FolderIconTextView) LayoutInflater.from(launcher).inflate(R.layout.folder_icon,
                group, false);
        bindFolderIcon(launcher, view, folderInfo);
        return view;
    }

    public static void bindFolderIcon(BaseLauncher launcher, FolderIconTextView folder, FolderItem folderInfo) {
        folder.setTitle(folderInfo.title);
        folder.setTag(folderInfo);
        folder.setOnClickListener(launcher);
        // Besides the tag, the item and launcher are also stored in the view's own fields.
        folder.folderInfo = folderInfo;
        folder.launcher = launcher;

        // setIconView links the item back to this view, making the link two-way.
        folderInfo.setIconView(folder);
    }

    public static View createFolderIconWithLayout(BaseLauncher launcher, FolderItem folderInfo) {
        FolderIconTextView view = new FolderIconTextView(launcher);

        ViewGroup.MarginLayoutParams params =
                new ViewGroup.MarginLayoutParams(-1, -1);
        CellLayout.LayoutParams cellParams = DockbarPolicy.getStrategy().createLayoutParams(params);

        cellParams.setMargins(ScreenUtils.dipToPx(launcher, 3.0f),
                ScreenUtils.dipToPx(launcher, 5.0f),
                ScreenUtils.dipToPx(launcher, 3.0f),
                ScreenUtils.dipToPx(launcher, 5.0f));

        // Same margins and padding as createMaskedTextIcon, with the folder bound before its
        // params are set.
        bindFolderIcon(launcher, view, folderInfo);

        view.setLayoutParams(cellParams);

        view.setPadding(ScreenUtils.dipToPx(launcher, 2.0f), 0, ScreenUtils.dipToPx(launcher, 2.0f), 0);

        return view;
    }
}
