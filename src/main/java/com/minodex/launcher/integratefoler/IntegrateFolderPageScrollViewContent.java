/*
 * Lays out the folder page's scrollable body: the app grid at the top and, when the in-folder
 * recommend setting was on during initGrid, a PromotionLayout below it. initGrid needs
 * setScrollView called first and the page's folder info already set. It wires the grid to the
 * scroll view, the page and the folder controller, and builds a FolderIconAdapter over the folder
 * contents. The scroll view passes its viewport height in through setContainerHeight before
 * measuring, and onMeasure uses it to choose promoTop, the gap between the grid and the
 * promotions. bindFolder replaces the adapter and registers it as the folder's listener.
 */
package com.minodex.launcher.integratefoler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.minodex.launcher.Launcher;
import com.minodex.launcher.R;
import com.minodex.launcher.integratefoler.data.FolderItemInfo;
import com.minodex.launcher.item.AppItem;
import com.minodex.settings.SettingsManager;
import com.minodex.storage.StorageUtils;

/**
 * 文件夹使用的ScrollView的子内容
 */
public class IntegrateFolderPageScrollViewContent extends ViewGroup {

    /**
     * 信息列表数据适配器
     */
    private FolderIconAdapter folderObserver = null;
    /**
     * 文件夹推荐应用
     */
    private PromotionLayout promotion;
    /**
     * 应用展示列表
     */
    private IntegrateFolderGridView gridView;
    IntegrateFolderPageScrollView scrollView;
    private Context context;
    /**
     * 间距
     */
    private int spacing;
    /**
     * The gap between the grid bottom and the promotion, since onLayout adds the grid height to
     * it. getPromoTop returns the promotion's laid-out top instead.
     */
    private int promoTop;
    /**
     * Set only by initGrid. It is public because the scroll view's updateFooter reads it.
     */
    public boolean promoEnabled = false;


    private Launcher launcher;
    private IntegrateFolderManager folderController;
    /**
     * Viewport height supplied by the scroll view before each measure.
     */
    private int containerHeight;


    public IntegrateFolderPageScrollViewContent(Context context) {
        super(context);
        initContext(context);
    }

    public IntegrateFolderPageScrollViewContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public IntegrateFolderPageScrollViewContent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
    }

    public void setScrollView(IntegrateFolderPageScrollView scrollView) {
        this.scrollView = scrollView;
    }

    private void initContext(Context context) {
        this.context = context;
        launcher = StorageUtils.getLauncher();
        folderController = launcher.initSingleScreen();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        final int cellHeight = gridView.getCellHeight();
        // The spacing is half a cell; for example, cellHeight 200 gives 100.
        spacing = (int) (cellHeight * 0.5f);

        if (promoEnabled) {
            // Starting value only; each branch below replaces it.
            promoTop = containerHeight - promotion.getMeasuredHeight();

            // The room left under the grid after the spacing. Example: container 1200, grid 600
            // and spacing 100 give 500. A promotion total of 400 fits, so promoTop = 1200 - 400 -
            // 600 = 200 and the whole promotion ends at the viewport bottom.
            final int space = containerHeight - gridView.getMeasuredHeight() - spacing;

            if (space >= promotion.getTotalHeight()) {
                promoTop = containerHeight - promotion.getTotalHeight() - gridView.getMeasuredHeight();
            } else if (space >= spacing + promotion.getHeaderHeight()) {
                // Only the header fits. For example, with a header of 150, promoTop = 1200 - 600 -
                // 150 = 450, so just the header shows at the bottom.
                promoTop = containerHeight - gridView.getMeasuredHeight() - promotion.getHeaderHeight();
            } else {
                // Little or no room under the grid: the gap starts at the spacing and is reduced
                // only when the grid alone fits in the container.
                promoTop = spacing;

                if (promoTop + gridView.getMeasuredHeight() <= containerHeight) {
                    if (promoTop + promotion.getHeaderHeight() + gridView.getMeasuredHeight() <= containerHeight) {
                        promoTop = containerHeight - gridView.getMeasuredHeight() - promotion.getHeaderHeight();
                    } else
                        promoTop = containerHeight - gridView.getMeasuredHeight();
                }
            }

            // The content is tall enough to scroll past the gap and the whole promotion.
            final int totalHeight = promoTop + promotion.getMeasuredHeight() + gridView.getMeasuredHeight();
            setMeasuredDimension(parentWidth, totalHeight);

        } else {

            int totalHeight;
            if (gridView.getMeasuredHeight() < containerHeight) {
                totalHeight = containerHeight;
            } else {
                totalHeight = gridView.getMeasuredHeight();
            }

            // Without promotions, the measured height is the grid's own height.
            totalHeight = gridView.getMeasuredHeight();
            setMeasuredDimension(parentWidth, totalHeight);
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        gridView.layout(0, 0, gridView.getMeasuredWidth() + 0, gridView.getMeasuredHeight() + 0);

        if (promoEnabled) {
            // The promotion is placed promoTop pixels below the grid's bottom edge.
            int topOfPromotion = 0 + gridView.getMeasuredHeight() + promoTop;
            promotion.layout(0, topOfPromotion, promotion.getMeasuredWidth() + 0, topOfPromotion + promotion.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    public int getPromoTop() {
        return promotion.getTop();
    }

    public PromotionLayout getPromotion() {
        return promotion;
    }

    public IntegrateFolderGridView getGridView() {
        return gridView;
    }

    public int getPromoBottom() {
        // Bottom of the promotion header, not of the whole promotion; updateFooter uses it to
        // decide when to show the footer.
        final int y = promotion.getTop();
        final int height = promotion.getHeaderHeight();
        return y + height;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 显示推荐应用
     */
    public void showPromo() {
        if (promotion != null) {
            promotion.loadMore();
        }

    }


    /**
     * 隐藏应用
     */
    public void hidePromo() {
        if (promotion != null) {
            promotion.notifyItemsChanged();
        }
    }

    /**
     * 设置容器的高度
     */
    public void setContainerHeight(int containerHeight) {
        this.containerHeight = containerHeight;
    }

    /**
     * 当有App添加到文件夹
     *
     * @param folderInfo 文件夹的内容信息
     */
    public void onAppAdded(FolderItemInfo folderInfo, AppItem appItem) {

        // Rebinds the grid, then drops the app's package from the promotions.
        if (folderInfo == null) return;
        refreshFolder(folderInfo);
        onAppRemoved(folderInfo, appItem);
    }

    /**
     * 从推荐应用中移除该应用的包
     *
     * @param folderInfo 文件夹的内容信息
     */
    public void onAppRemoved(FolderItemInfo folderInfo, AppItem appItem) {

        if (folderInfo == null || promotion == null)
            return;
        // The promotion is keyed by package name, taken from the item's component.
        promotion.removeItem(appItem.component.getPackageName());
    }

    /**
     * 绑定文件夹
     *
     * @param folderInfo 文件夹的内容信息
     */
    public void bindFolder(FolderItemInfo folderInfo) {

        if (folderInfo != null) {
            // A fresh adapter on each call. Registering it as the folder's listener sends later
            // content changes to the adapter the grid now uses.
            folderObserver = new FolderIconAdapter(this, context, folderInfo.contents, 4);
            folderInfo.setListener(folderObserver);
            gridView.setAdapter(folderObserver);
        }
    }

    /**
     * 刷新文件夹
     *
     * @param folderInfo 文件夹的内容信息
     */
    public void refreshFolder(FolderItemInfo folderInfo) {

        if (folderInfo == null) return;


        if (folderObserver == null) {

            folderObserver = new FolderIconAdapter(this, context, folderInfo.contents, 4);
            folderInfo.setListener(folderObserver);
        }

        // The adapter keeps its own copy of the items, which bulk changes of the folder (the
        // app-choose result) do not reach: the grid is rebound to the folder's contents.
        bindFolder(folderInfo);
    }

    /**
     * 刷新视图
     */
    public void refreshGrid() {
        gridView.onDragFinished();
        if (promotion != null) {
            promotion.clearItems();
        }
    }


    /**
     * 初始化文件夹的应用展示列表
     */
    public void initGrid() {

        // The grid is inflated into this view and gets its drag, long-click, click and position
        // listeners from the folder controller, the launcher and the scroll view.
        gridView = IntegrateFolderGridView.inflate(context, this);
        gridView.setDragController(folderController.getLauncherModel());
        gridView.setLongClickListener(folderController.getLongClickListener());
        // The add cell picks the folder's apps in the app-choose dialog.
        gridView.setAddButtonListener(scrollView.getFolderPage().clickListener);
        gridView.setClickListener(launcher);
        // Makes the page the selection callback, so selecting a cell removes that item through
        // onViewSelected.
        gridView.setDragCallback((ViewSelectionListener) scrollView.getFolderPage());
        gridView.setPositionChangeListener(scrollView);
        gridView.setScrollView(scrollView.getScrollView());
        addView(gridView);

        final IntegrateFolderPage folderPage = scrollView.getFolderPage();
        // Fails if the page's folder info has not been set yet.
        folderObserver = new FolderIconAdapter(this, context, folderPage.getFolderInfo().contents, 4);
        folderPage.getFolderInfo().setListener(folderObserver);
        gridView.setAdapter(folderObserver);

        // With recommendations in folders on, the folder's promotions sit under the grid.
        if (SettingsManager.getInstance().isFolderInnerRecommend()) {
            // Inflated with attachToRoot false, then added after the grid so it becomes the second
            // child, which onLayout positions.
            promotion = (PromotionLayout) LayoutInflater.from(context).inflate(R.layout.folder_promotion, this, false);
            promotion.setFolderInfo(folderPage.getFolderInfo());
            addView(promotion);
            promoEnabled = true;
        }
    }
}
