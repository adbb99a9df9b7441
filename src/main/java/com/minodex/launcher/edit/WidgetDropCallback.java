/*
 * Runs after a widget's drop animation, builds the widget's view and asks the launcher to place
 * the item on the current workspace screen.
 */
package com.minodex.launcher.edit;

import android.view.View;

import com.minodex.launcher.LauncherViewFactory;
import com.minodex.launcher.item.WidgetItem;

class WidgetDropCallback implements DropCallback {

    final LauncherEditView editView;
    final WidgetItem widgetItem;

    WidgetDropCallback(LauncherEditView editView, WidgetItem widgetItem) {
        this.editView = editView;
        this.widgetItem = widgetItem;
    }

    public void onComplete() {
        View view = LauncherViewFactory.createWidgetView(editView.launcher, widgetItem);
        // If no view can be built, the widget is not placed and nothing else happens.
        if (view != null) {
            editView.launcher.placeItem(widgetItem, view, editView.launcher.workspace.getCurrentScreen());
        }
    }
}
