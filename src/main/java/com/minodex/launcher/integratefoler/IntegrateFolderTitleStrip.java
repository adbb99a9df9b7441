/*
 * Shows one TextView per page title and keeps the row in step with a ViewPager. setViewPager must
 * come first, because refresh and getTitle read the pager; refresh builds the titles and colours
 * them. onMeasure gives every title the width titleWidth, and onLayout lines the titles up from
 * the centre. scrollToTitle moves the whole row by the pager's position plus its fractional
 * offset, which the three page-change callbacks keep up to date.
 */
package com.minodex.launcher.integratefoler;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The folder titles of the pager's pages in a row, the current one in the middle and its
 * neighbours at the sides. Each title is ratio times the strip's width wide, and the row slides
 * with the pager, whose page changes IntegrateFolder hands on.
 */
public class IntegrateFolderTitleStrip extends ViewGroup implements ViewPager.OnPageChangeListener {

    private static final int TITLE_COLOR = Color.WHITE;
    /**
     * Titles other than the current one are dimmed to this colour unless the strip is expanded.
     */
    private static final int DIMMED_TITLE_COLOR = 0x99FFFFFF;

    private ViewPager pager;
    private IndexCallback indexCallback;
    private float ratio = 1.0f;
    private boolean expanded = false;
    /**
     * Width of each title in pixels, set in onMeasure and used by onLayout and scrollToTitle.
     */
    private int titleWidth;
    /**
     * Pager position and the fraction of the way to the next page; together they give the strip's
     * scroll.
     */
    private int currentPosition;
    private float positionOffset;
    /**
     * The one title drawn in full colour while the strip is not expanded.
     */
    private int selectedPosition;

    public IntegrateFolderTitleStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The width of one title as a share of the strip's width: 0.5 gives half.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        // The ratio only takes effect in onMeasure, so a new layout pass is requested.
        requestLayout();
    }

    /**
     * Told the new index each time another page is selected.
     */
    public void setIndexCallback(IndexCallback indexCallback) {
        this.indexCallback = indexCallback;
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        currentPosition = pager.getCurrentItem();
        positionOffset = 0;
        refresh();
    }

    /**
     * Rebuilds the titles from the pager adapter's page titles, e.g. after a rename.
     */
    public void refresh() {
        // The old titles are removed first so that a rebuild never doubles the row.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            title.setSingleLine();
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            addView(title);
        }
        // Set before updateTitles so the selected title gets the bright colour at once.
        selectedPosition = pager.getCurrentItem();
        updateTitles();
        requestLayout();
    }

    /**
     * The current page's title, or null when the pager has no pages.
     */
    public String getTitle() {
        PagerAdapter adapter = pager.getAdapter();
        // With no pages, getCount is 0 and the current item is 0, so this check returns null
        // instead of asking for title 0.
        if (adapter == null || pager.getCurrentItem() >= adapter.getCount()) {
            return null;
        }
        CharSequence title = adapter.getPageTitle(pager.getCurrentItem());
        return title != null ? title.toString() : null;
    }

    /**
     * Expanded (while an app is dragged in the folder), every title shows at full strength.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        updateTitles();
    }

    private void updateTitles() {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because refresh adds only TextViews.
            TextView title = (TextView) getChildAt(i);
            title.setTextColor(expanded || i == selectedPosition ? TITLE_COLOR : DIMMED_TITLE_COLOR);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: a 1080 px strip with ratio 0.5 gives 540 px titles.
        titleWidth = (int) (width * ratio);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Title 0 is laid out in the middle and the others follow it to the right; scrolling by whole
     * title widths brings each one to the middle.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example: 1080 px wide with 540 px titles gives left 270, so title i spans 270 + 540i to
        // 810 + 540i.
        int left = (r - l - titleWidth) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View title = getChildAt(i);
            title.layout(left + i * titleWidth, 0, left + (i + 1) * titleWidth, b - t);
        }
        // Scrolling again after layout keeps the row aligned when titleWidth has just changed.
        scrollToTitle();
    }

    private void scrollToTitle() {
        // Example with 540 px titles: position 1 and offset 0 scroll by 540, putting title 1 at
        // 270, the centre. Offset 0.5 scrolls by 810, leaving the centre between titles 1 and 2.
        scrollTo((int) ((currentPosition + positionOffset) * titleWidth), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.currentPosition = position;
        this.positionOffset = positionOffset;
        scrollToTitle();
    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        updateTitles();
        if (indexCallback != null) {
            // The callback hears only selections, not the scrolling in between.
            indexCallback.onIndexChanged(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Once the pager settles, the row snaps to the current item with no fraction left over
            // from the last scroll frame.
            currentPosition = pager.getCurrentItem();
            positionOffset = 0;
            scrollToTitle();
        }
    }
}
