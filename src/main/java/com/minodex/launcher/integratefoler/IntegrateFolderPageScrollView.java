/*
 * Pull-to-refresh wrapper around the folder page's ScrollView. initViews takes the refreshable
 * ScrollView and inflates the content view, a grid plus optional promotions, into it; it must run
 * after setFolderPage. Each draw calls updateFooter, which hides or shows the page footer
 * depending on where the viewport's bottom edge sits relative to the promotion block. loadContent
 * handles a pull, either starting LoadItemsTask or ending the pull at once. containsPoint takes a
 * row position and animates the scroll by whole cells when that row is at the top or bottom edge
 * of the viewport.
 */
package com.minodex.launcher.integratefoler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.nineoldandroids.animation.ObjectAnimator;
import com.britedor.weather.util.TelephonyUtils;
import com.minodex.launcher.R;
import com.minodex.launcher.integratefoler.pulltorefresh.PullToRefreshScrollView;
import com.minodex.settings.SettingsManager;

/**
 * Wraps the ScrollView returned by getRefreshableView(). As a PointPredicate it reports whether a drag position
 * started an auto-scroll.
 */
public class IntegrateFolderPageScrollView extends PullToRefreshScrollView implements PointPredicate {

    /**
     * The refreshable view, set in initViews. Methods that use it fail before initViews runs,
     * except updateScrollState, which checks for null.
     */
    ScrollView scrollView;
    IntegrateFolderPageScrollViewContent content;

    private Context context;


    IntegrateFolderPage folderPage;
    FolderActionListener pageListener;
    private final String logTag = "IntegrateFolderPageScrollView";
    int touchSlop;
    /**
     * Viewport height from the last measure spec. It is used by the footer check and by the
     * auto-scroll math.
     */
    private int scrollViewHeight;
    int lastTop;


    int lastBottom;
    boolean dragging = false;



    private Handler handler = new Handler();
    private View.OnTouchListener touchListener = new ScrollTouchListener(this);




    public IntegrateFolderPageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 得到PullToRefreshScrollView的内容 {@link com.minodex.launcher.integratefoler.IntegrateFolderPageScrollViewContent}
     * @return PullToRefreshScrollView的RefreshableView内容
     */
    public IntegrateFolderPageScrollViewContent getContent() {
        return content;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        updateFooter();
    }

    void updateFooter() {

        // Acts only when promotions were enabled at initGrid and have items. Example: scrollY 300
        // and height 800 put the viewport bottom at 1100. With a promotion top of 1000 the footer
        // is hidden; with a top of 1200 and a header of 100, 1100 <= 1300, so it is shown.
        if (content.promoEnabled && content.getPromotion().hasItems()) {

            if ((scrollView.getScrollY() + scrollViewHeight) > content.getPromoTop()) {

                int amount = (scrollView.getScrollY() + scrollViewHeight) - content.getPromoTop();
                folderPage.hideFooter();

            } else if (scrollView.getScrollY() + scrollViewHeight <= content.getPromoBottom()) {

                folderPage.showFooter();
            }
        }
    }

    public void setPageListener(FolderActionListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * 重置
     */
    public void resetScroll() {
        // Clears the promotion items, then runs ScrollFocusRunnable after 200 ms on the
        // ScrollView.
        content.hidePromo();
        scrollView.postDelayed(new ScrollFocusRunnable(this), 200);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is stored and handed to the content before super.onMeasure, because super
        // measures the content, whose onMeasure computes promoTop from that height.
        scrollViewHeight = MeasureSpec.getSize(heightMeasureSpec);
        content.setContainerHeight(scrollViewHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }


    @Override
    public void loadContent() {

        // Loads only while the in-folder recommend setting is on. Without a network, a toast is
        // shown and onRefreshComplete() is called instead of loading; with the setting off onRefreshComplete() ends the pull at once.
        if (SettingsManager.getInstance().isFolderInnerRecommend()) {

            // LoadItemsTask is given this view.
            if (TelephonyUtils.isNetworkAvailable(context))
                new LoadItemsTask(this).execute();
            else {
                Toast.makeText(context, context.getString(R.string.fail_network), Toast.LENGTH_SHORT).show();
                onRefreshComplete();
            }
        } else {
            onRefreshComplete();
        }
    }

    public void setFolderPage(IntegrateFolderPage folderPage) {
        this.folderPage = folderPage;
    }

    public IntegrateFolderPage getFolderPage() {
        return folderPage;
    }

    public void scheduleScrollCheck() {
        // ScrollBottomRunnable runs 100 ms later on this view's own Handler.
        handler.postDelayed(new ScrollBottomRunnable(this), 100);
    }



    @Override
    public boolean containsPoint(Point point) {

        // point.y is compared with row numbers below, so it is a row index, not a pixel.
        final int yIndex = point.y;
        final int cellHeight = content.getGridView().getCellHeight();
        final int scrollY = scrollView.getScrollY();
        int firstVisibleRow;
        int absScrollY = 0;
        boolean scrolling = false;

        //Target previous line
        if (scrollY % cellHeight == 0) {

            // When scrollY falls exactly on a row boundary, the row above is taken, clamped at 0.
            // With cellHeight 200, scrollY 400 gives row 1, while scrollY 450 gives row 2 in the
            // branch below.
            if ((scrollY / cellHeight) - 1 >= 0) {
                firstVisibleRow = (scrollY / cellHeight) - 1;
            } else {
                firstVisibleRow = 0;
            }
        } else {

            firstVisibleRow = (scrollY / cellHeight);
        }

        // A drag on row 0 while scrolled animates back to the top; absScrollY is then the full
        // scroll distance.
        if (yIndex == 0 && scrollY != 0) {

            absScrollY = 0 + scrollView.getScrollY();
            animateScroll(scrollView.getScrollY(), 0, absScrollY);
            scrolling = true;

        } else if (yIndex - firstVisibleRow == 1 && scrollY != 0) {

            // Aligns the top of firstVisibleRow with the viewport top. For example, scrollY 450
            // with cellHeight 200 gives row 2, a target of 400 and absScrollY 50.
            absScrollY = firstVisibleRow * cellHeight;
            absScrollY = scrollView.getScrollY() - absScrollY;
            animateScroll(scrollView.getScrollY(), firstVisibleRow * cellHeight, absScrollY);
            scrolling = true;

        } else if (yIndex == firstVisibleRow && scrollY != 0) {

            absScrollY = firstVisibleRow * cellHeight;
            absScrollY = scrollView.getScrollY() - absScrollY;
            animateScroll(scrollView.getScrollY(), firstVisibleRow * cellHeight, absScrollY);
            scrolling = true;

        }


        //Target next line break

        final int rowsInGrid = content.getGridView().getHeight();



        // Pixels of grid below the viewport's bottom edge. For example, grid 2000, scrollY 450 and
        // height 800 leave 750.
        final int targetHeight = rowsInGrid - scrollY - scrollViewHeight;

        if (targetHeight >= 0) {

            int lastVisibleRow = 0;
            // lastVisibleRow is (scrollY + height) / cellHeight in both branches. For example,
            // 1250 / 200 = 6.
            int heightFromScroll = (scrollY + scrollViewHeight);

            if (heightFromScroll % cellHeight == 0) {
                lastVisibleRow = (heightFromScroll / cellHeight);
            } else {
                lastVisibleRow = (heightFromScroll / cellHeight);
            }

            // On the last visible row or the one above it, the scroll goes to where row
            // lastVisibleRow + 1 ends at the viewport bottom: 7 * 200 - 800 = 600. That makes
            // absScrollY 600 - 450 = 150, which is passed negated.
            if (yIndex == lastVisibleRow) {
                absScrollY = (((lastVisibleRow + 1) * cellHeight) - scrollViewHeight) - scrollView.getScrollY();
                animateScroll(scrollView.getScrollY(), ((lastVisibleRow + 1) * cellHeight) - scrollViewHeight, -absScrollY);
                scrolling = true;
            } else if (lastVisibleRow - yIndex == 1) {
                absScrollY = (((lastVisibleRow + 1) * cellHeight) - scrollViewHeight) - scrollView.getScrollY();
                animateScroll(scrollView.getScrollY(), ((lastVisibleRow + 1) * cellHeight) - scrollViewHeight, -absScrollY);
                scrolling = true;
            }
        } else {
            // The grid doesn't fill the visible area: report no scroll
            scrolling = false;
        }

        return scrolling;
    }

    private void animateScroll(int startY, int endY, int absScrollY) {

        // Each cell of travel takes 600 ms. For example, 150 px with cellHeight 200 is 0.75 cells,
        // so 450 ms.
        final int duration = 600;
        // The animator drives the "folderForeground" property from 0 to 1, while
        // ScrollAnimatorUpdate gets the start and end Y values.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "folderForeground", 0f, 1f);

        final float animationLength = Math.abs(endY - startY);
        final float cellsSkipped = animationLength * 1f / content.getGridView().getCellHeight();

        animator.setDuration((long)(cellsSkipped * duration));
        animator.setInterpolator(new DecelerateInterpolator());

        animator.addListener(new ScrollAnimationListener(this, absScrollY));

        animator.addUpdateListener(new ScrollAnimatorUpdate(this, startY, endY));
        animator.start();
    }

    public void updateScrollState() {

        if (scrollView != null) {
            // Skipped before initViews; otherwise ScrollToTopRunnable runs 100 ms later.
            scrollView.postDelayed(new ScrollToTopRunnable(this), 100);
        }
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    public void initViews() {
        scrollView = (ScrollView) getRefreshableView();
        scrollView.setOnTouchListener(touchListener);

        // Inflated with no parent, so the MATCH_PARENT params set below apply. setScrollView must
        // precede initGrid, which reads the page and the ScrollView through this view.
        content = (IntegrateFolderPageScrollViewContent) LayoutInflater.from(context).inflate(R.layout.hiding_drawer_content, null);
        content.setScrollView(this);
        content.initGrid();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.addView(content, layoutParams);
    }
}
