/*
 * Header of the integrated folder. It switches between a title strip and an edit box for renaming,
 * and hosts the popup menu whose sort actions reach the folder's current page. onFinishInflate
 * wires the child views and uses the launcher's single-screen controller for the strip and confirm
 * clicks. setFolder must be called before any rename, sort, mode switch or tab change, since those
 * call into the folder. showEditMode and showTitleMode swap which view is visible and which holds
 * focus, each posting a delayed runnable afterwards.
 */
package com.minodex.launcher.integratefoler;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.minodex.launcher.Launcher;
import com.minodex.launcher.R;
import com.minodex.storage.StorageUtils;

public class IntegrateFolderSlidingTabStrip extends FrameLayout implements IndexCallback, NameCallback {

    private final String TAG = "IntegrateFolderSlidingTabStrip";
    private Context context;
    private Launcher launcher;

    IntegrateFolder folder;

    private IntegrateFolderTitleStrip titleStrip;
    /**
     * Created in onFinishInflate with this strip, so its sort and edit actions come back here.
     */
    FolderPopupMenu actionHandler;
    private ImageView menuButton;
    private LinearLayout editContainer;
    FolderEditText titleEdit;
    private Button confirmButton;


    public IntegrateFolderSlidingTabStrip(Context context) {
        super(context);
        initContext(context);
    }

    public IntegrateFolderSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public IntegrateFolderSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
        launcher = StorageUtils.getLauncher();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        editContainer = (LinearLayout) findViewById(R.id.folder_title_container);
        titleEdit = (FolderEditText) findViewById(R.id.folder_title_edit);
        // The edit box reports a chosen name through onNameChosen.
        titleEdit.setListener(this);
        confirmButton = (Button) findViewById(R.id.folder_title_confirm);
        titleStrip = (IntegrateFolderTitleStrip) findViewById(R.id.host_drawer_tab_strip);
        titleStrip.setRatio(0.5f);
        titleStrip.setIndexCallback(this);
        menuButton = (ImageView) findViewById(R.id.folder_title_menu_button);
        menuButton.setOnClickListener(new TabClickListener(this));
        actionHandler = new FolderPopupMenu(this, context);
        // The title strip and the confirm button share the controller's click listener.
        titleStrip.setOnClickListener(launcher.initSingleScreen().getClickListener());
        confirmButton.setOnClickListener(launcher.initSingleScreen().getClickListener());
    }


    @Override
    public void onNameChosen(String name) {
        // Finishing the edit box commits the rename through the folder.
        folder.commitRename();
    }

    @Override
    public void onIndexChanged(int index) {
        // Any tab index change closes the folder menu.
        folder.dismissMenu();
    }

    public void showTitleMode() {

        // Focus goes back to the folder, and the edit box is made non-focusable so it cannot take
        // focus while hidden.
        folder.setFocusable(true);

        titleEdit.clearFocus();
        titleEdit.setFocusable(false);
        titleEdit.setFocusableInTouchMode(false);

        titleStrip.setVisibility(View.VISIBLE);
        editContainer.setVisibility(View.GONE);

        titleStrip.refresh();
        titleStrip.invalidate();

        final int delay = 100;
        // getHandler() belongs to the attached view, so this needs the strip to be attached to a
        // window.
        getHandler().postDelayed(new TabStripUpdateRunnable(this), delay);
    }

    void showEditMode(String title) {

        // A null or empty title leaves the strip in title mode.
        if (!TextUtils.isEmpty(title)) {

            titleStrip.setVisibility(View.INVISIBLE);
            editContainer.setVisibility(View.VISIBLE);

            titleEdit.setText(title);
            // Puts the cursor at the end of the current title.
            titleEdit.setSelection(titleEdit.getText().length());
            titleEdit.setFocusable(true);
            titleEdit.setFocusableInTouchMode(true);
            titleEdit.requestFocus();

            folder.showForeground();
            // Raised above its siblings so the edit container draws over the folder's foreground.
            bringToFront();

            // This Handler is bound to the calling thread's looper.
            new Handler().postDelayed(new TabStripScrollRunnable(this), 100);
        }
    }

    public void setFolder(IntegrateFolder folder) {
        this.folder = folder;
    }

    public String getTitleText() {
        return titleEdit.getText().toString();
    }

    public IntegrateFolderTitleStrip getTitleStrip() {
        return titleStrip;
    }

    public FolderPopupMenu getActionHandler() {
        return actionHandler;
    }

    final void startEditing() {
        // Editing starts from the title currently shown on the strip.
        showEditMode(titleStrip.getTitle());
    }

    final void sortAscending() {
        // Sorting applies only to the folder's current page.
        folder.currentPage().sortAscending();
    }

    final void sortDescending() {
        folder.currentPage().sortDescending();
    }

    /**
     * Only the confirm and menu button ids are handled; any other view is ignored.
     */
    public void onButtonClick(View v) {

        switch (v.getId()) {

            case R.id.folder_title_confirm:
                folder.commitRename();
                break;

            case R.id.folder_title_menu_button:
                actionHandler.toggle();
                break;
        }
    }

    public void expandTitle() {

        titleStrip.setExpanded(true);
    }

    public void collapseTitle() {

        titleStrip.setExpanded(false);
    }
}
