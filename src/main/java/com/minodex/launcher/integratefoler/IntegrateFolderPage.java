/*
 * Hosts one page of the integrated folder and keeps its folder data, grid and footer in step. The
 * call order matters: createPage inflates the page and attaches the folder, then setFolderInfo
 * must run before bindViews, because bindViews builds the grid from getFolderInfo().contents.
 * Edits such as add, remove, sort and drag change folderInfo and then rebind or refresh the grid
 * owned by the scroll view's content. The updatePending flag keeps refresh from rebinding again
 * until the folder is marked modified. The page also serves as click, selection and dismiss
 * listener for its child views.
 */
package com.minodex.launcher.integratefoler;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minodex.framework.choosedialog.AppChooseDialogActivity;
import com.minodex.kitset.util.IntentUtils;
import com.minodex.launcher.Launcher;
import com.minodex.launcher.R;
import com.minodex.launcher.drag.DragObject;
import com.minodex.launcher.integratefoler.data.FolderIconFactory;
import com.minodex.launcher.integratefoler.data.FolderItemInfo;
import com.minodex.launcher.item.AppItem;
import com.minodex.settings.SettingsManager;
import com.minodex.storage.StorageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 整合文件夹的页面
 */
public class IntegrateFolderPage extends RelativeLayout implements View.OnClickListener, ViewSelectionListener, FolderActionListener {

    /**
     * Taken from StorageUtils.getLauncher() in the constructor; initSingleScreen() on it supplies
     * the folder controller.
     */
    Launcher launcher;
    private Context context;
    /** 整合文件夹控制器 */
    private IntegrateFolderManager folderController;
    /** 文件夹使用的ScrollView */
    private IntegrateFolderPageScrollView scrollView;
    /** ScrollView的子内容 */
    private IntegrateFolderPageScrollViewContent content;
    /** 文件夹的内容信息 */
    private FolderItemInfo folderInfo;
    private LinearLayout footerView;
    private boolean updatePending = false;
    private boolean refreshPending = false;
    /** 整合文件夹 */
    private IntegrateFolder folder;
    /** 当前设置 */
    private boolean lastSettingValue;
    /** 点击事件 */
    View.OnClickListener clickListener = new OpenFolderClickListener(this);


    /**
     * Reused by buildChooseIntent and cleared at the start of each call, so they hold only the
     * latest split of the folder's items.
     */
    private ArrayList selectedApps = new ArrayList();
    private ArrayList filteredApps = new ArrayList();


    /**
     * Height from the latest measure spec, stored before the superclass measures the children.
     */
    int measuredHeight = 0;

    /**
     * The view is inflated with attachToRoot false, so the caller must add it. The folder is
     * assigned after inflation, so the constructor and onFinishInflate cannot use it.
     */
    public static IntegrateFolderPage createPage(Launcher launcher, ViewGroup root, IntegrateFolder folder) {
        IntegrateFolderPage page = (IntegrateFolderPage) LayoutInflater.from(launcher).inflate(R.layout.hiding_drawer, root, false);
        page.folder = folder;
        return page;
    }


    public IntegrateFolderPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initServices(context);
    }


    /**
     * 初始化文件夹控制器
     *
     * @param context activity的context
     */
    private void initServices(Context context) {
        this.context = context;
        launcher = StorageUtils.getLauncher();
        folderController = launcher.initSingleScreen();
    }


    public FolderItemInfo getFolderInfo() {
        return folderInfo;
    }

    /**
     * 得到文件夹的GridView
     */
    public IntegrateFolderGridView getGridView() {
        return content.getGridView();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 构建应用选定对话框的Intent
     *
     * @return 应用选定对话框
     */
    final Intent buildChooseIntent() {

        // Each item's key lands in exactly one list. It goes to "filter" only when the item has an
        // intent with a component and IntentUtils.isPackageInstalled returns false for its package. Items with no
        // intent or no component go to "selected".
        final Intent intent = new Intent(context, AppChooseDialogActivity.class);

        final ArrayList selected = selectedApps;
        final ArrayList filter = filteredApps;
        selected.clear();
        filter.clear();

        for (AppItem info : (List<AppItem>) folderInfo.contents) {

            if (info.intent != null &&
                    info.intent.getComponent() != null &&
                    !IntentUtils.isPackageInstalled(context, info.intent.getComponent().getPackageName())) {
                filter.add(info.toSerializable());
            } else {
                selected.add(info.toSerializable());
            }
        }

        // The "selected" and "filter" extras are added only when their list is non-empty, so an
        // empty side is absent from the intent rather than sent as an empty list.
        intent.putExtra("open_from", AppChooseDialogActivity.FROM_GROUP);
        intent.putExtra("title", folderInfo.title);
        intent.putExtra("_id", folderInfo.itemId);

        if (selected.size() > 0) intent.putExtra("selected", selected);
        if (filter.size() > 0) intent.putExtra("filter", filter);

        return intent;
    }


    /**
     * 重置
     */
    public void reset() {
        // Ends any grid drag state and clears loaded promotions.
        content.refreshGrid();
        refreshPending = false;
    }

    /**
     * 添加App到文件夹
     */
    public void addApp(AppItem appItem) {
        if (folderInfo == null) return;
        updatePending = false;
        if (!updatePending) {
            updatePending = true;
            // content.onAppAdded rebinds the grid to folderInfo and then drops the added app's
            // package from the promotion list.
            content.onAppAdded(folderInfo, appItem);
        }
    }

    /**
     * 刷新
     *
     * @param isPager 是否是推荐页
     */
    public void refresh(boolean isPager) {
        if (folderInfo == null) return;

        // lastSettingValue was recorded by setFolderInfo. If the recommend setting differs from it
        // (for example recorded true, isPager false), the info is stored again so lastSettingValue
        // re-reads the setting.
        if (lastSettingValue != isPager)
            setFolderInfo(folderInfo);

        // A modified folder clears updatePending, so the check below rebinds. Without this, every
        // refresh after the first would skip the rebind.
        if (folderInfo.modified) {
            updatePending = false;
            folderInfo.modified = false;
        }

        if (!updatePending) {
            updatePending = true;
            content.refreshFolder(folderInfo);
        }

        // The scroll state is updated on every call, even when the rebind was skipped.
        scrollView.updateScrollState();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置文件夹的内容信息
     *
     * @param folderInfo 文件夹的内容信息
     */
    public void setFolderInfo(FolderItemInfo folderInfo) {
        this.folderInfo = folderInfo;
        lastSettingValue = SettingsManager.getInstance().isFolderInnerRecommend();
    }

    public void showFooter() {
        footerView.setVisibility(VISIBLE);
    }

    public void hideFooter() {
        footerView.setVisibility(GONE);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.folder_page_footer:
            case R.id.promotion_header:
                scrollView.scheduleScrollCheck();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewSelected(View v) {

        if (v != null) {

            // Grid cells carry their AppItem as the view tag.
            AppItem appItem = ((AppItem) v.getTag());
            folderInfo.removeContent(appItem);

            // Redraws the folder's icon view so it reflects the removal.
            if (folderInfo.iconView != null)
                folderInfo.iconView.invalidate();

            if (folderInfo != null && folderInfo.modified) {
                folderInfo.modified = false;
                content.refreshFolder(folderInfo);
            }

            // The controller's folder is used here, not the page's own folder field. refreshAll is
            // called only while that folder is not visible, and is told whether the folder is now
            // empty.
            IntegrateFolder folder = launcher.initSingleScreen().getFolder();
            if (folder.getVisibility() != View.VISIBLE)
                folder.refreshAll(folderInfo.contents.size() == 0);
        }
    }


    /**
     * 升序排序
     */
    public void sortAscending() {
        // The contents are sorted in place by title, then the grid is rebound so the adapter sees
        // the new order.
        Collections.sort(folderInfo.contents, FolderIconFactory.titleComparator);
        // Flagged like a drag reorder, so the new order is saved when the folder closes.
        folderInfo.flagged = true;
        scrollView.getContent().bindFolder(folderInfo);
    }

    /**
     * 降序排序
     */
    public void sortDescending() {
        // Sorts the same list with FolderIconFactory.positionComparator, then rebinds just as
        // sortAscending does.
        Collections.sort(folderInfo.contents, FolderIconFactory.positionComparator);
        folderInfo.flagged = true;
        scrollView.getContent().bindFolder(folderInfo);
    }

    /**
     * 从内容信息中移除指定应用
     */
    public void setTitle(String appInfo) {
        // Removes every item of the given package. The grid is rebound only when the removal
        // marked the folder modified, and the flag is cleared so it is not handled twice.
        folderInfo.removeItemsForPackage(appInfo);
        if (folderInfo != null && folderInfo.modified) {
            folderInfo.modified = false;
            content.bindFolder(folderInfo);
        }
    }

    /**
     * 开始拖动
     */
    public void startDrag(View clickView, DragObject dragObject) {
        // The flag is set before the drag starts, so a reorder made during the drag is kept.
        folderInfo.flagged = true;
        getGridView().beginDragItem(clickView, dragObject);
    }

    @Override
    public void onDismissed() {
        folder.closeIfUnlocked();
    }

    public void clearGrid() {
        getGridView().finishMove();
    }

    /**
     * 绑定视图
     */
    public void bindViews() {
        // The order matters. setFolderPage must come before initViews, because the content's
        // initGrid reads the page back from the scroll view. content exists only after initViews
        // has created it.
        scrollView = (IntegrateFolderPageScrollView) findViewById(R.id.drawer_pull_to_refresh);
        scrollView.setFolderPage(this);
        scrollView.setPageListener(this);
        scrollView.initViews();
        content = scrollView.getContent();
        footerView = (LinearLayout) findViewById(R.id.folder_page_footer);
        ((TextView) findViewById(R.id.folder_footer_text)).setText(context.getString(R.string.community_size, context.getString(R.string.app_name)));
        footerView.setOnClickListener(this);
    }
}
