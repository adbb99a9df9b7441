/*
 * Builds the search start view by inflating one layout and filling four grids: recent apps,
 * colored hotwords, life services and app-center items. The constructor's order matters. initViews
 * finds the views and attaches the adapters that the later steps fill. applyCompactMode hides some
 * sections when AppInitializer.getMode() returns 2. loadData reads cached data synchronously and
 * queues background tasks. bindListeners attaches the click handlers last. The stores return old
 * cached data while fetchers refresh them, so loadServices and loadHotwords post a delayed task
 * through retryHandler when data is short.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.minodex.framework.view.IndicatorView;
import com.britedor.weather.util.TelephonyUtils;
import com.minodex.kitset.util.AppInitializer;
import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.launcher.R;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.search.remote.SearchApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HotwordView extends LinearLayout {
    /**
     * Public and kept across calls: after the first fill, loadHotwords only rewrites text and link
     * in place, so each slot keeps its color pair and shuffled position.
     */
    public List<HotwordEntry> hotwords = new ArrayList<HotwordEntry>();
    private GridView appCenterGrid;
    List<HotwordSiteItem> appCenterItems;
    private LinearLayout appCenterSection;
    private LinearLayout appsSection;
    private AppCenterAdapter appCenterAdapter;
    /**
     * Seeded with the current time; used only by shuffle.
     */
    private Random random = new Random(System.currentTimeMillis());
    private ImageView recentHeader;
    /**
     * Created on the constructing thread, so delayed tasks run on that thread's Looper.
     * RefreshClickListener also posts through it.
     */
    Handler retryHandler = new Handler();
    ImageView refreshButton;
    List<AppItem> recentApps;
    private LinearLayout recentSection;
    private GridView recentGrid;
    private RecentAppAdapter recentAdapter;
    private LinearLayout hotwordContainer;
    private GridView hotwordGrid;
    ViewPager bannerPager;
    List<ImageView> pagerPages;
    IndicatorView bannerIndicator;
    List<HotwordPair> hotwordList;
    private HotwordAdapter hotwordAdapter;
    /**
     * These two counters are incremented by loadServices and loadHotwords respectively; each
     * method stops posting retries once its counter reaches three.
     */
    private int serviceRetries = 0;
    private int hotwordRetries = 0;
    Handler spareHandler = new Handler();
    ImageView nextButton;
    ImageView prevButton;
    private ImageView moreIcon;
    private LinearLayout serviceSection;
    private GridView serviceGrid;
    private LifeServiceAdapter serviceAdapter;
    List<LifeServiceItem> serviceItems;
    List<TextPair> spareList;

    public HotwordView(Context context) {
        super(context);
        initViews();
        applyCompactMode();
        loadData();
        bindListeners();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View container = inflater.inflate(R.layout.layout_hotword_view, null);
        // The layout is inflated with no parent, so its own root layout params are dropped; it is
        // added with explicit match-parent params instead.
        this.addView(container, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This lookup and the ones below search the child view just added.
        appsSection = (LinearLayout) findViewById(R.id.ll_apps);
        recentSection = (LinearLayout) findViewById(R.id.ll_recent_apps);
        recentGrid = (GridView) findViewById(R.id.gv_recent_apps);
        recentHeader = (ImageView) findViewById(R.id.tv_recent_apps);
        hotwordContainer = (LinearLayout) findViewById(R.id.ll_hotwords);
        refreshButton = (ImageView) findViewById(R.id.iv_refresh);
        hotwordGrid = (GridView) findViewById(R.id.gv_hotwords);
        bannerPager = (ViewPager) findViewById(R.id.vp_pagers);
        bannerIndicator = (IndicatorView) findViewById(R.id.iv_indicator);
        pagerPages = new ArrayList();
        nextButton = (ImageView) findViewById(R.id.btn_next);
        prevButton = (ImageView) findViewById(R.id.btn_prev);
        moreIcon = (ImageView) findViewById(R.id.iv_more);
        serviceSection = (LinearLayout) findViewById(R.id.ll_life_service);
        serviceGrid = (GridView) findViewById(R.id.gv_life_service);
        appCenterSection = (LinearLayout) findViewById(R.id.ll_hot_sites);
        appCenterGrid = (GridView) findViewById(R.id.gv_hot_sites);
        hotwordAdapter = new HotwordAdapter(getContext());
        hotwordGrid.setAdapter(hotwordAdapter);
        recentAdapter = new RecentAppAdapter(getContext());
        recentGrid.setAdapter(recentAdapter);
        serviceAdapter = new LifeServiceAdapter(getContext());
        serviceGrid.setAdapter(serviceAdapter);
        appCenterAdapter = new AppCenterAdapter(getContext());
        appCenterGrid.setAdapter(appCenterAdapter);
    }

    private void applyCompactMode() {
        // Mode 2 hides the recent-apps grid and header, the apps section and the more icon; other
        // modes leave them as inflated.
        if (AppInitializer.getMode() == 2) {
            recentSection.setVisibility(View.GONE);
            recentHeader.setVisibility(View.GONE);
            appsSection.setVisibility(View.GONE);
            moreIcon.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        recentGrid.setOnItemClickListener(new HotwordAppClickListener(this));
        serviceGrid.setOnItemClickListener(new HotwordItemClickListener(this));
        appCenterGrid.setOnItemClickListener(new HotwordSiteClickListener(this));
        hotwordGrid.setOnItemClickListener(new HotwordSearchClickListener(this));
        // HotwordLinkBindTask shows jump item 0 on prevButton and item 1 on nextButton.
        prevButton.setOnClickListener(new HotwordFirstLinkClickListener(this));
        nextButton.setOnClickListener(new HotwordSecondLinkClickListener(this));
    }

    private void loadData() {
        this.recentApps = RecentAppsProvider.getInstance().getRecentApps(this.getContext());
        // Example: seven recent apps are cut to the first five, and three stay three. With none,
        // the section is hidden and the adapter stays empty.
        if (this.recentApps.size() == 0) {
            this.recentSection.setVisibility(View.GONE);
        } else {
            int count = 5;
            if (this.recentApps.size() <= 5) {
                count = this.recentApps.size();
            }
            // subList is a view into the provider's list; setItems copies its elements into the
            // adapter's own list.
            this.recentApps = this.recentApps.subList(0, count);
            this.recentAdapter.setItems(this.recentApps);
        }
        // The cached hotwords are bound synchronously first; the two async tasks and the store
        // reads follow.
        loadHotwords();
        loadRecentAppsAsync();
        loadHotwordsAsync();
        loadServices();
        loadAppCenter();
    }

    final void loadServices() {
        // Hidden first, so the section shows only when a full list is bound below.
        serviceSection.setVisibility(View.GONE);
        serviceItems = LifeServiceStore.getInstance(getContext()).readServices(getContext());
        // Example: 3 services leaves the section hidden and may post a retry; 4 to 8 services show
        // 4; 9 or more show the first 8.
        if (serviceItems.size() < 4) {
            if (TelephonyUtils.isNetworkAvailable(this.getContext()) && this.serviceRetries < 3) {
                retryHandler.postDelayed(new HotwordRefreshRunnable(this), 1000L);
                serviceRetries++;
            }
            serviceSection.setVisibility(View.GONE);
        } else {
            int count = 8;
            if (serviceItems.size() <= 8) {
                count = 4;
            }
            this.serviceItems = serviceItems.subList(0, count);
            this.serviceAdapter.setItems(this.serviceItems);
            serviceSection.setVisibility(View.VISIBLE);
        }
    }

    private void loadAppCenter() {
        // Any runtime failure while reading or binding is caught here and leaves the section as it
        // was.
        try {
            this.appCenterItems = AppCenterStore.getInstance(this.getContext()).readItems(this.getContext());
            int appCenter = this.appCenterItems.size();
            if (appCenter != 0) {
                this.appCenterItems = this.appCenterItems.subList(0, appCenter);
                this.appCenterAdapter.setItems(this.appCenterItems);
                this.appCenterSection.setVisibility(View.VISIBLE);
            } else {
                this.appCenterSection.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadHotwordsAsync() {
        ThreadPoolUtils.execute(new HotwordDataLoadTask(this));
    }

    public void loadHotwords() {
        // Elements of the cached list are read as HotwordEntry for their text and link.
        List keywords = SearchApi.getCachedHotWords(getContext());
        // A retry is posted only while both the cache and the current list are empty and a network
        // is available; it is delayed one second.
        if (keywords.size() == 0 && this.hotwords.size() == 0 && TelephonyUtils.isNetworkAvailable(this.getContext())
                && this.hotwordRetries < 3) {
            retryHandler.postDelayed(new HotwordViewRefreshTask(this), 1000L);
            hotwordRetries++;
        }
        // The cap of eight matches the length of both color arrays, so BACKGROUND_COLORS[i] and
        // TEXT_COLORS[i] stay in bounds.
        int hotwordCount = 8;
        if (keywords.size() <= 8) {
            hotwordCount = keywords.size();
        }
        // On the first fill each new entry gets color pair i, and then whole entries are shuffled,
        // so a text keeps its colors but its position changes.
        if (this.hotwords.size() == 0) {
            for (int i = 0; i < hotwordCount; i++) {
                HotwordEntry entry = new HotwordEntry();
                entry.backgroundColor = HotwordEntry.BACKGROUND_COLORS[i];
                entry.textColor = HotwordEntry.TEXT_COLORS[i];
                entry.text = ((HotwordEntry) keywords.get(i)).text;
                entry.link = ((HotwordEntry) keywords.get(i)).link;
                hotwords.add(entry);
            }
            // An empty fill returns before setItems, so the adapter keeps its previous items.
            if (hotwords.size() == 0) {
                hotwordContainer.setVisibility(View.GONE);
                return;
            }
            this.hotwordContainer.setVisibility(View.VISIBLE);
            this.shuffle(this.hotwords);
        } else {
            // On later calls, cached item i overwrites slot i, bounded by both sizes. Example:
            // with 8 slots and 5 cached words, slots 5 to 7 keep their old text; with 0 words
            // nothing changes.
            for (int i = 0; i < hotwordCount && i < this.hotwords.size(); i++) {
                this.hotwords.get(i).text = ((HotwordEntry) keywords.get(i)).text;
                this.hotwords.get(i).link = ((HotwordEntry) keywords.get(i)).link;
            }
        }
        // The adapter copies the entry references, so the in-place edits above show after this
        // notify.
        this.hotwordAdapter.setItems(this.hotwords);
    }

    public void loadRecentAppsAsync() {
        ThreadPoolUtils.execute(new HotwordImageLoadTask(this));
    }

    /**
     * Swaps each slot i with a random slot strictly after it (Sattolo's algorithm), so for two or
     * more elements every element leaves its original slot. Example: with 2 elements they always
     * swap; with 1, the loop does not run.
     */
    private void shuffle(List list) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size() - 1; i++) {
            // The bound size - i - 1 is at least 1 because the loop stops at size - 2, so nextInt
            // never receives zero.
            int selected = random.nextInt(list.size() - i - 1) + i + 1;
            Object object = list.get(i);
            list.set(i, list.get(selected));
            list.set(selected, object);
        }
    }
}
