/*
 * A RelativeLayout that hosts the all-apps screen: a ListView fed by a GridAdapter that wraps
 * SectionData, a ScrollAlphalbetView letter bar, a search box and a popup. After inflation,
 * initViews wires up the child views and listeners. setApps then sorts the apps, builds the
 * sections, installs the adapter and registers this view as the scroll listener, so onScroll can
 * map visible rows to letter-bar highlights. Icons missing from an AppItemInfo are loaded on a
 * cached thread pool with an IconHandler made for the target views.
 */
package com.minodex.launcher.appslist.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britedor.weather.util.ScreenUtils;
import com.minodex.launcher.R;
import com.minodex.launcher.appslist.data.AppInfoComparator;
import com.minodex.launcher.appslist.data.AppItemInfo;
import com.minodex.launcher.view.icon.ui.impl.AppMaskTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AllappsListview extends RelativeLayout implements
        AbsListView.OnScrollListener {
    ListView listView;
    Context context;
    SectionData appsAdapter;
    ArrayList sortedApps;
    ArrayList allApps;
    LinearLayout searchResultsPanel;
    ScrollAlphalbetView alphabetView;
    String currentLetter;
    TextView cancelButton;
    EditText searchInput;
    RelativeLayout searchContainer;
    ImageView clearButton;
    ListItemAdapter navigator;
    float itemHeightPx = 100.0f;
    boolean autoScroll = true;
    AbsListView.LayoutParams itemLayoutParams;
    GridView gridView;
    private GridAdapter alphabetAdapter;
    private PopupWindow popupWindow;
    /**
     * A cached pool starts a new thread when none is idle, and each icon load runs as its own
     * task.
     */
    private ExecutorService imageExecutor = Executors.newCachedThreadPool();

    /**
     * Only this constructor sets itemHeightPx (84 passed through ScreenUtils.dipToPx) and
     * itemLayoutParams. sortedApps and allApps stay null until setApps assigns them.
     */
    public AllappsListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        itemHeightPx = ScreenUtils.dipToPx(context, 84f);
        itemLayoutParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, (int) itemHeightPx);
    }

    /**
     * This form leaves itemHeightPx at its 100.0f default and itemLayoutParams null, but turns off
     * haptic feedback and starts both app lists empty.
     */
    public AllappsListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHapticFeedbackEnabled(false);
        this.context = context;
        sortedApps = new ArrayList();
        allApps = new ArrayList();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initViews looks up children by id, and they exist only once inflation has finished.
        initViews();
    }

    public void initViews() {
        listView = (ListView) findViewById(R.id.list);
        alphabetView = (ScrollAlphalbetView) findViewById(R.id.right_letters);
        searchResultsPanel = (LinearLayout) findViewById(R.id.search_results_panel);
        searchContainer = (RelativeLayout) findViewById(R.id.search_container);
        clearButton = (ImageView) findViewById(R.id.search_clear);
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.clearFocus();

        ChoseCharTextView charView = (ChoseCharTextView) findViewById(R.id.isclick);
        alphabetView.setCharPopup(charView);

        gridView = (GridView) findViewById(R.id.appshare_grid);
        gridView.setSelector(new ColorDrawable(0)); // 去掉gridview的选中背景

        alphabetView.setListView(listView, null);
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        searchInput.addTextChangedListener(searchWatcher);
        navigator = new ListItemAdapter(this);
        cancelButton = (TextView) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new EmptyClickListener(this));
    }

    /**
     * An already loaded drawable is used at once: a BubbleTextView gets it through setIcon,
     * otherwise an AppMaskTextView gets appItem.icon.icon. With no drawable, each call queues a
     * new loader task, so calling again before a load finishes queues a second one.
     */
    final void loadIcon(final AppItemInfo appItem, BubbleTextView bt,
                        AppMaskTextView amt) {
        IconHandler handler = null;
        IconLoaderThread loadIconThread = null;
        Drawable dIcon = appItem.getIcon();
        if (dIcon == null) // 图标未加载
        {
            // 异步加载图标
            handler = new IconHandler(this, bt, amt);
            loadIconThread = new IconLoaderThread(this, appItem, bt, handler,
                    amt);
            imageExecutor.execute(loadIconThread);
        } else {
            // 已加载完成
            if (bt != null) {
                bt.setIcon(dIcon);
            } else if (amt != null) {
                amt.setBitmap(appItem.icon.icon);
            }
        }
    }

    /**
     * Scales the source by 0.6 on both axes with filtering; for example, a 100x100 bitmap gives
     * 60x60. A null source returns null.
     */
    final Bitmap scaleBitmap(Bitmap source, int width, int height,
                             Bitmap.Config config) {
        if (source == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(0.6f, 0.6f);

        Bitmap outbmp = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                source.getHeight(), matrix, true);
        return outbmp;
    }

    /**
     * Null arguments become empty lists. allapps is sorted on its own. newapps is sorted, passed
     * through SectionData.buildSections, and appended to the caller's allapps list, which is
     * changed in place. allApps then holds the sorted full list followed by the new-app sections.
     * totalcount is the full-list size taken before that append, and it is passed to SectionData.
     */
    public void setApps(ArrayList newapps, ArrayList allapps) {
        ArrayList apps = newapps;
        if (newapps == null) {
            apps = new ArrayList();
        }
        if (allapps == null) {
            allapps = new ArrayList();
        }
        int totalcount = (allapps == null ? 0 : allapps.size());
        if (totalcount != 0) {
            Collections.sort(allapps, AppInfoComparator.INSTANCE);
        }

        if (apps.size() > 0) {
            Collections.sort(apps, AppInfoComparator.INSTANCE);
            apps = SectionData.buildSections(apps);
        }
        sortedApps = apps;
        for (Object app : apps) {
            allapps.add(app);
        }
        allApps = allapps;
        // Flags the letter bar to rebuild from the new data.
        refreshAlphabet();

        // Every call builds a new GridAdapter and SectionData and replaces the list's adapter.
        alphabetAdapter = new GridAdapter(this, this.getContext());
        appsAdapter = new SectionData(context, allApps, totalcount);
        alphabetAdapter.applySectionData(appsAdapter);
        listView.setAdapter(alphabetAdapter);
        listView.setOnScrollListener(this);
    }

    private void refreshAlphabet() {
        if (alphabetView != null) {
            alphabetView.markDirty();
        }
    }

    /**
     * 在View附近显示PopupWindow，上方空间不足时显示在View下方
     */
    public void showPopup(View view) {
        // The popup is built and measured once, on first use. Later calls reuse it, so its height
        // comes from that first measure against this view's height at the time.
        if (popupWindow == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // 引入窗口配置文件
            View contentView = inflater.inflate(R.layout.popup_window, null);
            // 创建弹出窗口对象
            popupWindow = new PopupWindow(contentView);
            // 设置PopupWindow的大小
            popupWindow.setWidth(getContext().getResources().getDimensionPixelSize(
                    R.dimen.popupwindow_width));
            popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            // 设置PopupWindow的动画
            popupWindow.setAnimationStyle(R.style.PopupAnimationPreview);
            // 该语句,点击选择之外的区域,浮层框消失
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.getContentView().measure(popupWindow.getWidth(),
                    this.getHeight());
        }

        int[] location = new int[2]; // 点击位置
        view.getLocationOnScreen(location);
        int[] repaleLocation = new int[2]; // 搜索框位置
        searchInput.getLocationOnScreen(repaleLocation);

        int popHeight = popupWindow.getContentView().getMeasuredHeight(); // 浮层所需要的高度

        // x使浮层相对点击的View水平居中
        int x = location[0] - (popupWindow.getWidth() - view.getWidth()) / 2;

        // The popup goes above the view when popHeight fits in the gap between the view's top and
        // the search box top plus twice the box's height; otherwise it goes just below the view.
        // Example: view at y=500 and box at y=100 with height 50 leave a gap of 300, so a 250px
        // popup shows at 500 - 1.3 × view height.
        if (popHeight > location[1]
                - (repaleLocation[1] + searchInput.getHeight() * 2)) // 不能显示在上方
        {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, location[1]
                    + view.getHeight());
        } else {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x,
                    (int) (location[1] - view.getHeight() * 1.3f));

        }
    }

    /**
     * Field initializers run before the constructor body, so these listeners, each given this
     * view, exist as soon as the instance is created.
     */
    View.OnClickListener iconClickListener = new ItemHolder(this);

    private TextWatcher searchWatcher = new SearchTextWatcher(this);

    View.OnLongClickListener itemLongClickListener = new AppLongClickListener(this);

    View.OnClickListener itemClickListener = new IconHolder(this);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    // 根据可见项同步右侧字母条的高亮范围
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // finalVisibleItem is the index of the last visible row. Nothing happens until a section
        // indexer exists and that index is above 0; for example, first 0 with count 1 gives 0 and
        // is skipped.
        int finalVisibleItem = firstVisibleItem + visibleItemCount - 1;
        if (alphabetAdapter != null && alphabetAdapter.sectionIndexer != null
                && finalVisibleItem > 0) {
            int itemIndex = firstVisibleItem;
            // In auto mode the start of the highlight is taken one row lower.
            if (ScrollAlphalbetView.isAutoEnabled()) {
                itemIndex = firstVisibleItem + 1;
            }
            // Row indices go through sectionIndexer.positions, and getSectionForPosition then
            // turns them into the section range that is passed to the letter bar.
            itemIndex = alphabetAdapter.sectionIndexer.positions[itemIndex];
            int lastItemIndex = alphabetAdapter.sectionIndexer.positions[finalVisibleItem];

            int highlightSectionStart = alphabetAdapter
                    .getSectionForPosition(itemIndex);
            int highlightSectionEnd = alphabetAdapter
                    .getSectionForPosition(lastItemIndex);
            if (!ScrollAlphalbetView.isAutoEnabled()) {

                // Outside auto mode, any selected letter is cleared so that only the range
                // highlight shows.
                if (alphabetView.getSelectedIndex() != -1) {
                    alphabetView.setSelectedIndex(-1);
                }
            }
            alphabetView.setHighlightRange(highlightSectionStart,
                    highlightSectionEnd, true);
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back while search results are visible clears the query and consumes the event. Key down
        // and key up both match, so each one clears the text.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()
                && searchResultsPanel.getVisibility() == View.VISIBLE) {
            searchInput.setText("");
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

}
