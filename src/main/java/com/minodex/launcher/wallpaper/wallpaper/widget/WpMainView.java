/*
 * Builds the wallpaper screen around two parallel lists, pages and titles, whose indexes must line
 * up: WpPagerAdapter shows pages[i] under titles[i], and both selectPage and WpPageChangeListener
 * look pages up by pager position. inflateInto puts the layout into a TabPageContainerView. When
 * inflation finishes, the tab strip is styled, the four pages are created, the adapter and page
 * listener are attached, and page 0 is selected, which triggers its first data load.
 */
package com.minodex.launcher.wallpaper.wallpaper.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.minodex.framework.view.PagerSlidingTabStrip;
import com.minodex.launcher.wallpaper.R;
import com.minodex.launcher.wallpaper.main.widget.TabPage;
import com.minodex.launcher.wallpaper.main.widget.TabPageContainerView;
import com.minodex.launcher.wallpaper.main.widget.TabPageListener;
import com.minodex.launcher.wallpaper.wallpaper.view.WpCategoryView;
import com.minodex.launcher.wallpaper.wallpaper.view.WpHotView;
import com.minodex.launcher.wallpaper.wallpaper.view.WpLocalView;
import com.minodex.launcher.wallpaper.wallpaper.view.WpRankView;

import java.util.ArrayList;

/**
 * Wallpaper shop screen: a tab strip over a pager holding four pages (hot, rank, category, local). Child
 * views come from XML, so all setup happens in onFinishInflate rather than in the constructors.
 */
public class WpMainView extends RelativeLayout implements TabPageListener {

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    /**
     * Held as Object but read back as CharSequence by WpPagerAdapter.getPageTitle, so only strings
     * belong here, added in the same order as pages.
     */
    ArrayList<Object> titles = new ArrayList<Object>();
    ArrayList<TabPage> pages = new ArrayList<>();

    public WpMainView(Context context) {
        super(context);
        initViews();
    }

    public WpMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WpMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public static void inflateInto(Context context, TabPageContainerView container) {
        inflate(context, R.layout.view_ts_theme_main, container);
        // Inflating with container as root attaches the layout there; its root is then found by
        // id, stretched to fill the container and registered through addRootView.
        LayoutParams paramss = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        View view = container.findViewById(R.id.view_ts_theme_main_root);
        view.setLayoutParams(paramss);
        container.addRootView(view);
    }

    private void initViews() {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.tab_strip);
        tabStrip.setBackgroundColor(getResources().getColor(R.color.wp_tab_background));
        tabStrip.setTextColor(getResources().getColor(R.color.wp_tab_normal_text_color));
        tabStrip.setSelectedTextColor(getResources().getColor(R.color.wp_tab_normal_text_selectedcolor));

        loadPages(getContext());
        WpPagerAdapter pagerAdapter = new WpPagerAdapter(this, pages);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count (4) makes ViewPager keep all four pages instantiated,
        // instead of destroying those more than one position away from the current one.
        viewPager.setOffscreenPageLimit(pages.size());
        // The tab strip is bound only after viewPager.setAdapter has received the adapter.
        tabStrip.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new WpPageChangeListener(this));

        selectPage(0);
    }

    /**
     * Shows the page at index and loads its data on first visit. index must be 0..3, or pages.get
     * throws.
     */
    private void selectPage(int index) {
        viewPager.setCurrentItem(index);
        // Page 0 is refreshed here directly; later selections go through
        // WpPageChangeListener.onPageSelected, which runs the same isLoaded check.
        TabPage curPage = pages.get(index);
        if (!curPage.isLoaded()) {
            curPage.refresh();
        }
    }

    private void loadPages(Context context) {
        pages.clear();
        // The add order fixes tab positions: 0 WpHotView, 1 WpRankView, 2 WpCategoryView and 3
        // WpLocalView, matching the order of the title adds below.
        pages.add(new WpHotView(context));
        pages.add(new WpRankView(context));
        pages.add(new WpCategoryView(context));
        pages.add(new WpLocalView(context));
        titles.add(context.getString(R.string.launcher_wpshop_hot));
        titles.add(context.getString(R.string.launcher_wpshop_rank));
        titles.add(context.getString(R.string.launcher_wpshop_category));
        titles.add(context.getString(R.string.launcher_wpshop_local));
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public String getTitle() {
        // Returns null; the labels shown in the tab strip come from titles through WpPagerAdapter,
        // not from this method.
        return null;
    }

    @Override
    public void onShow() {

    }
}
