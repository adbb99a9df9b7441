/*
 * Handles clicks on the edit view's app, effect and widget tabs, and switches to the clicked tab
 * only while the view is in add mode.
 */
package com.minodex.launcher.edit;

import android.view.View;
import android.widget.CheckedTextView;

import com.minodex.launcher.R;

class EditClickListener implements View.OnClickListener {

    final LauncherEditView editView;

    EditClickListener(LauncherEditView editView) {
        this.editView = editView;
    }


    public void onClick(View v) {
        // Debounce: a click less than 300 ms after the last accepted one is ignored. For example,
        // with clicks at 1000 and 1200 ms only the first is accepted. An accepted click resets the
        // timestamp.
        if (System.currentTimeMillis() - editView.lastClickTime >= 300) {
            editView.lastClickTime = System.currentTimeMillis();
            // Clicking the tab that is already checked does nothing.
            if (!((CheckedTextView) v).isChecked()) {
                if (v.getId() == R.id.tab_app && this.editView.isAddMode()) {
                    editView.selectAppTab();
                }
                if (v.getId() == R.id.tab_effect && this.editView.isAddMode()) {
                    editView.selectEffectTab();
                }
                if (v.getId() == R.id.tab_widget && this.editView.isAddMode()) {
                    editView.selectWidgetTab();
                }
            }
        }
    }
}
