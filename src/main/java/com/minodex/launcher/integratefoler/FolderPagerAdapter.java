/*
 * ViewPager adapter that shows one IntegrateFolderPage for each entry in the folder's pages list.
 * Each page view is built once per page info and kept in a map, so revisiting a page reuses its
 * view. getItemPosition looks up a view's info in the current list, which lets
 * notifyDataSetChanged drop pages whose info is gone and move the others. After each change the
 * folder's title strip is bound to the pager again.
 */
package com.minodex.launcher.integratefoler;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.minodex.launcher.integratefoler.data.FolderItemInfo;

import java.util.HashMap;
import java.util.Map;

class FolderPagerAdapter extends PagerAdapter {

    final IntegrateFolder folder;

    // Page views cached by their folder info.
    protected Map viewCache =  new HashMap();

    public FolderPagerAdapter(IntegrateFolder folder) {
        super();
        this.folder = folder;
    }

    @Override
    public int getCount() {
        return folder.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The lookup is by the page info object, not by position, so a page that moved keeps its
        // view.
        View page = (View) viewCache.get(folder.pages.get(position));
        if (page == null) {
            page = createPage(position);
            viewCache.put(folder.pages.get(position), page);
        }

        // A cached view may still have a parent from an earlier call. It is removed from the
        // container first because addView rejects a view that already has a parent.
        if (page.getParent() != null) {
            container.removeView(page);
        }
        container.addView(page);
        return page;
    }

    public View createPage(int position) {
        // Each new page is bound to the info at this position, tagged with it, and refreshed using
        // the folder's current label setting.
        IntegrateFolderPage view = IntegrateFolderPage.createPage(folder.launcher, null, folder);
        view.setFolderInfo((FolderItemInfo) folder.pages.get(position));
        view.setTag(folder.pages.get(position));
        view.bindViews();
        view.refresh(folder.showLabels);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((FolderItemInfo) folder.pages.get(position)).title;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        folder.tabStrip.getTitleStrip().setViewPager(folder.viewPager);
    }

    @Override
    public int getItemPosition(Object o) {
        IntegrateFolderPage view = (IntegrateFolderPage)o;
        FolderItemInfo info = view.getFolderInfo();
        int position = folder.pages.indexOf(info);
        // POSITION_NONE makes the pager destroy that page. An info now at index 2, for example, is
        // reported as 2, and the page moves there.
        return position < 0 ? POSITION_NONE : position;
    }
}
