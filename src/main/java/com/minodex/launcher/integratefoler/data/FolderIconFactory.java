/*
 * Builds the launcher's folder icon view and exposes shared comparators that order app items by
 * title or by usage count.
 */
package com.minodex.launcher.integratefoler.data;

import android.graphics.BitmapFactory;
import android.view.View;

import com.minodex.launcher.Launcher;
import com.minodex.launcher.R;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.support.ViewFactory;
import com.minodex.launcher.view.icon.ui.impl.IconMaskTextView;

import java.util.Comparator;

public class FolderIconFactory {
   public static final Comparator titleComparator = new FolderTitleComparator();
   public static final Comparator positionComparator = new FolderPositionComparator();
   
   public static View createFolderIcon(Launcher launcher) {
      LauncherItem item = new LauncherItem();
      // The icon is backed by a new, empty LauncherItem and labelled from a string resource, so it
      // carries no folder contents of its own.
      IconMaskTextView icon = ViewFactory.createMaskedTextIcon(launcher, launcher.getResources().getString(
         R.string.search_box_title), item, null);
      // The mask bitmap is decoded from resources again on every call rather than shared.
      icon.setMaskBitmap(BitmapFactory.decodeResource(launcher.getResources(), R.drawable.btn_folder_layer));
      return icon;
   }
}
