/*
 * Lets the user tick apps on a single grid page and hands the ticked ones back when the screen
 * closes. onCreate wires the title bar, light bar and sliding view. readIntent then takes the
 * title, tick limit, source, filter list and preselected apps from the intent, and loadApps
 * fetches either all apps or one group's apps, drops the filtered ones and installs an empty grid
 * page. AppLoadIdleHandler later fills the shared items, appList and selectedCount fields while
 * the loading view shows. onItemClick flips ticks within the limit, and finish packs the ticked
 * apps into the result.
 */
package com.minodex.framework.choosedialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.minodex.app.AppDataManager;
import com.minodex.app.SerializableAppInfo;
import com.minodex.framework.view.WaterLightbar;
import com.minodex.framework.view.commonsliding.OnSlidingItemClickListener;
import com.minodex.framework.view.commonsliding.data.SlidingData;
import com.minodex.framework.view.commonsliding.data.GridSlidingData;
import com.minodex.framework.view.commonview.TitleBar;
import com.minodex.framework.view.commonview.TitleBarHelper;
import com.minodex.kitset.commonview.CommonLoadingView;
import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.R;
import com.minodex.launcher.activity.BaseActivity;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.layout.CellPlacer;
import com.minodex.launcher.layout.LauncherCallbacks;
import com.minodex.launcher.startup.ShortcutLoader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AppChooseDialogActivity extends BaseActivity implements OnSlidingItemClickListener {
    public static final int FROM_ALL_APPS = 0;
    public static final int FROM_GROUP     = 1;
    /**
     * AppLoadIdleHandler uses this to sort the items once, putting ticked apps first.
     */
    static final Comparator APP_COMPARATOR = new AppComparator();
    private long appListId;
    private CommonLoadingView loadingView;
    /**
     * Maximum number of ticks. The intent's -1 means no cap, and loadApps replaces it with the
     * size of the filtered list.
     */
    private int limit;
    private WaterLightbar lightbar;
    /**
     * Apps to leave out of the grid, as SerializableAppInfo from the "filter" extra; null or empty
     * keeps every app.
     */
    private List filterList;
    /**
     * Preselected apps from the "selected" extra; loadApps turns them into AppItems.
     */
    private List selectedList;
    /**
     * Package-private so AppLoadIdleHandler can read appList and selectedApps and write items and
     * selectedCount.
     */
    List appList;
    List selectedApps;
    List items;
    GridSlidingData adapter;
    int selectedCount;
    AppChooseSlidingView slidingView;
    private Toast toast;
    private int openFrom = -1;
    private TitleBar titleBar;
    private boolean noInitialSelection;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.subscene_applist_choose);
        loadingView = (CommonLoadingView)findViewById(2131558572);
        // Stays hidden until loadApps has a list to build; it is shown again while the cells are
        // prepared.
        setLoadingVisibility(View.GONE);
        titleBar = (TitleBar)findViewById(R.id.title_bar);
        TitleBarHelper.setBackListener(titleBar, new FinishClickListener(this));
        lightbar = (WaterLightbar)findViewById(R.id.lightbar);
        lightbar.loadResources(1);
        slidingView = (AppChooseSlidingView)findViewById(R.id.sliding_view);
        slidingView.setEndlessScroll(false);
        slidingView.setLightbar(lightbar);
        slidingView.setOnItemClickListener(this);
        // readIntent must run first, because loadApps reads openFrom, appListId, filterList,
        // selectedList and limit.
        readIntent();
        loadApps();
    }

    /**
     * 读取Intent中传入的参数
     */
    private void readIntent() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // A missing or empty "title" extra falls back to the default chooser title.
        if (null != title && !"".equals(title)) {
            titleBar.setTitle(title);
        } else {
            titleBar.setTitle(getString(R.string.app_choose_title));
        }
        limit = intent.getIntExtra("limit", -1);
        // With no "open_from" extra, openFrom stays -1, neither branch in loadApps matches,
        // appList stays null, and only a warning toast appears.
        openFrom = intent.getIntExtra("open_from", -1);
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            filterList = (List)bundle.getSerializable("filter");
            selectedList = (List)bundle.getSerializable("selected");
            // Bundle.getLong returns 0 when "_id" is absent.
            appListId = bundle.getLong("_id");
            if (null != selectedList) {
                // Seeds the count from the passed list. AppLoadIdleHandler recounts later against
                // the apps actually shown.
                selectedCount = selectedList.size();
            }
        }
        if (null == selectedList || selectedList.size() == 0) {
            noInitialSelection = true;
        }
    }

    /**
     * 读取应用列表
     */
    private void loadApps() {
        if (openFrom == FROM_ALL_APPS) {
            appList = AppDataManager.getInstance().getAllApps(false);
        } else if (openFrom == FROM_GROUP) {
            appList = AppDataManager.getInstance().getGroupApps(this, appListId);
        }

        // With no list there is no grid, and items stays null, so finish sets no result.
        if (null == appList) {
            if (!LauncherCallbacks.isOnLauncher(this))
                showToast(R.string.warn_loading_app_list);
            else
                showToast(R.string.warn_loading_app_list_onlauncher);
        } else {
            selectedApps = new ArrayList();// 组内应用
            // Wrapping each entry in AppItem lets AppLoadIdleHandler match it against the app list
            // with contains, which relies on AppItem.equals.
            if (null != selectedList && selectedList.size() != 0) {
                for (SerializableAppInfo serializableAppInfo : (List<SerializableAppInfo>)selectedList) {
                    selectedApps.add(new AppItem(serializableAppInfo));
                }
            }
            List _applist = new ArrayList();// 新创建的，过滤后的应用列表
            boolean matched;
            AppItem appItem;
            // Each app is compared with every filter entry, and matches are skipped. For example,
            // 30 apps with 3 of them in the filter leave 27.
            if (null != filterList && filterList.size() != 0) {
                for (AppItem appInfo : (List<AppItem>)appList) {
                    matched = false;
                    appItem = null;
                    for (SerializableAppInfo info : (List<SerializableAppInfo>)filterList) {
                        appItem = new AppItem(info);
                        if (appInfo.equals(appItem)) {
                            matched = true;
                            break;
                        }
                    }
                    if (matched)
                        continue;
                    _applist.add(appInfo);
                }
                appList = _applist;
            }

            // Continuing the example, limit -1 with 27 remaining apps becomes 27.
            if (limit == -1) {// limit=-1时最大选择值为可选列表总数
                limit = appList.size();
            }

            List pages = new ArrayList();// slide的page列表，只有一个GridPage
            float factorH = 1.5f;
            float factorV = 1.8f;
            int baseSize = getResources().getDimensionPixelSize(R.dimen.iconsize_medium);
            // Cells are 1.5 times the medium icon size wide and 1.8 times tall. A 96 px icon gives
            // 144 by 172, since the int cast truncates 172.8.
            adapter = new GridSlidingData((int)(baseSize * factorH),
                    (int)(baseSize * factorV), CellPlacer.getColumnCount(), CellPlacer.getRowCount(),
                    new ArrayList());
            pages.add(adapter);
            // The page starts with an empty item list; the idle handler adds to adapter.getItems()
            // later.
            slidingView.setList(pages);
            setLoadingVisibility(View.VISIBLE);
            // 延时加载
            ThreadPoolUtils.execute(ShortcutLoader.createIdleLoadTask(-1, this,
                    Looper.myQueue(), appList, new AppLoadIdleHandler(this)));
        }
    }

    @Override
    public void onItemClick(View view, int index, int pageId, int itemPos,
            SlidingData sadapter) {
        // The current state is read from the tick icon's visibility, not from item.selected.
        // createItemView and this method keep the two in step.
        AppChooseItem item = (AppChooseItem)sadapter.getItems().get(index);
        ImageView imageView = (ImageView)view.findViewById(R.id.app_choose_icon);
        boolean selected;
        if (imageView.getVisibility() == View.VISIBLE) {
            imageView.setVisibility(View.INVISIBLE);
            item.selected = false;
            selectedCount--;
            selected = false;
            if (noInitialSelection) {
                if (0 == selectedCount) {
                    selected = true;
                }
            }
        } else {
            // Unticking is always allowed, but a new tick is refused at the cap. With limit 3 and
            // 3 ticked, the toast shows and nothing changes.
            if (-1 != limit && selectedCount == limit) {
                showToast(R.string.no_more_apps);
                return;
            }
            imageView.setVisibility(View.VISIBLE);
            item.selected = true;
            selectedCount++;
            selected = false;
            if (noInitialSelection) {
                if (selectedCount > 0) {
                    selected = false;
                }
            }
        }
    }

    
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Only request code 2 with RESULT_OK and data counts, and only a non-empty "name" replaces
        // the title.
        if (2 == requestCode && Activity.RESULT_OK == resultCode
                && null != data) {
            String name = data.getStringExtra("name");
            if (!StringUtils.isEmpty(name)) {
                titleBar.setTitle(name);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        filterList = null;
        selectedList = null;
        appList = null;
        selectedApps = null;
        items = null;
        adapter = null;
    }

    private void showToast(int resId) {
        // One Toast is reused so that a repeated message replaces the text instead of queueing
        // another toast.
        if (toast == null) {
            toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
        }
        toast.show();
    }
    
    public void setLoadingVisibility(final int visibility) {
        if (loadingView != null) {
            // The view is updated only when the visibility actually changes.
            if (loadingView.getVisibility() != visibility) {
                loadingView.setVisibility(visibility);
            }
        }
    }
    
    public boolean isLoading() {
        return loadingView != null && loadingView.getVisibility() == View.VISIBLE;
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back pressed during loading hides the loading view, and the key is still passed on to
        // the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isLoading()) {
            setLoadingVisibility(View.GONE);
        }
        return super.onKeyUp(keyCode, event);
    }
    
    /**
     * Leaving hands the ticked apps back to the opener (the launcher's request 15) as an
     * ArrayList of SerializableAppInfo in the "result" extra. Before the list has loaded there is
     * no selection, and the result stays cancelled.
     */
    @Override
    public void finish() {
        if (items != null) {
            ArrayList result = new ArrayList();
            // Results follow the display order sorted at load time. Ticks made afterwards do not
            // re-sort.
            for (AppChooseItem item : (List<AppChooseItem>) items) {
                if (item.selected) {
                    result.add(item.appInfo.toSerializable());
                }
            }
            setResult(RESULT_OK, new Intent().putExtra("result", result));
        }
        super.finish();
        // The slide-out animation is applied after super.finish.
        overridePendingTransition(R.anim.hold, R.anim.slide_bottom_out);
    }
    
}
