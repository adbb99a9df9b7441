/*
 * Hosts a header above a list panel and scrolls itself vertically between 0 and the header height.
 * As it scrolls, it fades the header and moves the header and body at different rates. scrollTo
 * enforces the range and chooses the header fade. computeScroll advances the OverScroller while it
 * runs and, on every pass, offsets the header and body from the current scroll. Measuring sizes a
 * status-bar spacer and keeps the content panel at least a screen high minus the status bar. The
 * list reports item clicks through onItemClick, which slides the header and panel up.
 */
package com.minodex.topmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.minodex.kitset.util.DisplayUtils;
import com.minodex.kitset.util.LogUtils;

public class TopMenuContentLayout extends LinearLayout implements ItemClickCallback {

    /************************* 惯性相关 ***********************/
    private OverScroller scroller;
    private int touchSlop;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    private int headerHeight;
    private int bodyHeight;
    TopMenuHeaderLayout headerLayout;
    private ObjectAnimator headerAnimator;
    private int headerState;
    private ViewGroup listContainer;
    private TopMenuListView listView;
    private View spacer;
    private int statusBarHeight = 0;
    private int screenHeight = 0;
    private boolean fullyExpanded = false;
    private boolean isLocked=false;
    private float lastTouchX=0;
    private float lastTouchY=0;
    private float startTouchY=0;
    private RelativeLayout contentPanel;
    private View bodyView;
    private TopMenuMainLayout mainLayout;

    public TopMenuContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        // Refreshed in updateLayoutHeight on every size change.
        screenHeight = DisplayUtils.getScreenHeight(getContext());
        statusBarHeight = getStatusBarHeight();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listContainer=(ViewGroup)findViewById(R.id.mascot_list_container);
        headerLayout = (TopMenuHeaderLayout)findViewById(R.id.tray_header);
        listView = (TopMenuListView)findViewById(R.id.mascot_list_container);
        listView.setListener(this);
        bodyView = findViewById(R.id.tray_list_body);
        contentPanel = (RelativeLayout) findViewById(R.id.tray_list);
        spacer = findViewById(R.id.spacer);
        headerLayout.setVisibility(VISIBLE);
    }

    /**
     * Uses listView, so it must be called only after onFinishInflate has run.
     */
    public void setMainLayout(TopMenuMainLayout mainLayout){
        this.mainLayout=mainLayout;
        listView.onAttach(this.mainLayout, this);
    }

    public void setScrollable(boolean scrollable) {
    }

    public void reset(){
        // When headerHeight is above 0 this fades the header back in; before the first layout
        // headerHeight is 0 and no fade runs.
        scrollTo(0, 0);
        headerLayout.onUpdate();
        listView.onRefreshRequested();
    }

    public void expand(){
        scrollToTop();
        listView.onPageEnd();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These params are changed after super.onMeasure, so they take effect on the next measure
        // pass.
        spacer.getLayoutParams().height = statusBarHeight;
        // The panel gets the larger of the measured height and the screen height, each minus the
        // status bar: measured 1800, screen 1920 and status bar 60 give 1860.
        contentPanel.getLayoutParams().height = getMeasuredHeight()-statusBarHeight>(screenHeight - statusBarHeight)?getMeasuredHeight()-statusBarHeight:screenHeight - statusBarHeight;
        // Read from the body's layout params, not from its measured size.
        bodyHeight = bodyView.getLayoutParams().height;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayoutHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // headerHeight is the scroll cap; it stays 0 until the first layout.
        headerHeight = headerLayout.getMeasuredHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private void abortScroll() {
        // computeScrollOffset also advances the scroller, and it returns true only while the
        // scroller is still moving.
        if(scroller!=null&&scroller.computeScrollOffset()) {
            scroller.abortAnimation();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // With headerHeight 300, y 450 is capped to 300 and fades the header out over 500 ms; y
        // 120 fades it in over 200 ms; y -20 becomes 0 without a fade.
        if(y>=headerHeight){
            y = headerHeight;
            abortScroll();
            if(headerHeight!=0){
                animateHeader(TopMenuHeaderLayout.INVISIBLE,500);
            }
        }else if(y>=0&&y<headerHeight){
            animateHeader(TopMenuHeaderLayout.VISIBLE, 200);
        }else if(y<0){
            abortScroll();
            y = 0;
        }
        // super.scrollTo is skipped when the position would not change.
        if(y!=getScrollY()){
            super.scrollTo(x,y);
        }

        // True only at the capped end of the range.
        fullyExpanded = getScrollY() == headerHeight;
    }

    @Override
    public void computeScroll() {
        if(scroller.computeScrollOffset()){
            // Scroller positions go through scrollTo, so clamping and header fades apply to them
            // too; invalidate requests the next frame.
            scrollTo(0,scroller.getCurrY());
            invalidate();
        }

        // The header content shifts by a third of the scroll. The body scroll equals bodyHeight
        // times scrollY over headerHeight: bodyHeight 200, headerHeight 300 and scrollY 150 give
        // 100.
        headerLayout.scrollTo(0,-getScrollY()/3);
        bodyView.scrollTo(0,(int)(bodyHeight-((headerHeight-getScrollY())*1.0/headerHeight*bodyHeight)));
    }

    private void scrollToTop(){
        scrollTo(0,0);
    }

    private void updateLayoutHeight(){
        screenHeight = DisplayUtils.getScreenHeight(getContext());
        // Skipped until the view has been measured.
        if(getMeasuredHeight()!=0){
            ViewGroup.LayoutParams layoutParams = contentPanel.getLayoutParams();
            layoutParams.height = getMeasuredHeight()-statusBarHeight>(screenHeight-statusBarHeight)?getMeasuredHeight()-statusBarHeight:screenHeight-statusBarHeight;
            contentPanel.setLayoutParams(layoutParams);
            listView.requestLayout();
        }
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Reads the platform's status bar dimension and returns 0 when the resource is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : result;
    }

    /**
     * Fading out runs 1 to 0 and fading in runs 0.5 to 1. A call is ignored when the header
     * already has that visibility and state. Any other state animates 0 to 0 with no listener.
     */
    private void animateHeader(int targetState, int duration){
        float startAlpha = 1;
        float endAlpha = 0;
        Animator.AnimatorListener listener = null;
        if(targetState==TopMenuHeaderLayout.INVISIBLE){
            if(headerLayout.getVisibility()==TopMenuHeaderLayout.INVISIBLE&&headerState==targetState){
                return;
            }
            headerState = TopMenuHeaderLayout.INVISIBLE;
            listener = new ContentHideListener(this);
        }else if(targetState==TopMenuHeaderLayout.VISIBLE){
            if(headerLayout.getVisibility()==TopMenuHeaderLayout.VISIBLE&&headerState==targetState){
                return;
            }
            headerState = TopMenuHeaderLayout.VISIBLE;
            listener = new ContentShowListener(this);
            startAlpha = 0.5f;
            endAlpha = 1;
        }else{
            startAlpha = 0;
        }
        // A running fade is ended, which jumps it to its final alpha, before the new one starts.
        if(headerAnimator!=null&&headerAnimator.isRunning()){
            headerAnimator.end();
            headerAnimator = null;
        }
        headerAnimator = ObjectAnimator.ofFloat(headerLayout, "alpha",new float[]{startAlpha,endAlpha});
        headerAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        if(listener!=null){
            headerAnimator.addListener(listener);
        }
        headerAnimator.setDuration(duration);
        headerAnimator.start();
    }

    @Override
    public void onItemClick(int dy, View itemView) {
        // Scales the drag distance to the header: header 300, view 1500 and dy 500 give 200; dy
        // 1200 gives 480, which is capped to 300.
        int translationY = (int)(headerLayout.getHeight()*dy*2f/getHeight());
        translationY = translationY>=headerLayout.getHeight()?headerLayout.getHeight():translationY;
        LogUtils.log("dy:"+dy+","+translationY);
        headerLayout.setTranslationY(-translationY);
        // The cast requires the panel's parent to supply margin layout params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentPanel.getLayoutParams();
        contentPanel.setTranslationY(-(params.topMargin+translationY));
    }
}
