/*
 * Tab page listing ranked wallpapers in pages, structured like WpHotView. loadPage queues a
 * RankLoadTask for the requested page on a thread pool, and onDataLoaded clears loadRequested and
 * appends the page. appendItems checks currentPage against lastPage before advancing it, so the
 * footer goes off when the page just appended is the last.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.launcher.wallpaper.commons.view.WpListView;
import com.minodex.launcher.wallpaper.main.widget.LoadListener;
import com.minodex.launcher.wallpaper.main.widget.TabPage;

import java.util.ArrayList;
import java.util.List;

public class WpRankView extends WpListView implements TabPage {

	private final String logTag = "WpListView";
	RankGridAdapter adapter;
	protected LoadListener loadListener;
	private List items = new ArrayList();
	private boolean loaded = false;
	private AbsListView.OnScrollListener scrollListener;
	protected View.OnClickListener clickListener;
	/**
	 * Bound to the looper of the thread that constructs the view.
	 */
	Handler handler = new Handler();

	public WpRankView(Context context) {
		super(context);
		// Listeners exist before initView, which attaches scrollListener.
		this.scrollListener = new RankScrollListener(this);
		this.clickListener = new RankClickListener(this);
		initView(context);
	}

	public WpRankView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.scrollListener = new RankScrollListener(this);
		this.clickListener = new RankClickListener(this);
		initView(context);
	}

	public WpRankView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.scrollListener = new RankScrollListener(this);
		this.clickListener = new RankClickListener(this);
		initView(context);
	}

	private void initView(Context context) {
		setupAdapter();
	}

	private void setupAdapter() {
		adapter = new RankGridAdapter(this);
		setAdapter(adapter);
		setOnScrollListener(scrollListener);
	}

	private void prepareFirstPage() {
	}

	/**
	 * With the default lastPage of 1, the first page gives 1 >= 1 and turns loading-more off. With
	 * lastPage 3, page 2 keeps it on (2 < 3) and page 3 turns it off, after which currentPage
	 * becomes 4.
	 */
	private void appendItems(List newItems) {
		adapter.setLoadingMore(true);
		if (items == null) {
			items = new ArrayList();
		}
		items.addAll(newItems);
		if (currentPage == 1) {
			adapter.setItems(items);
			this.loaded = true;
			if (currentPage >= lastPage) {
				adapter.setLoadingMore(false);
			}
		} else {
			// An empty later page also ends loading-more, whatever lastPage says.
			if (newItems == null || newItems.size() == 0) {
				adapter.setLoadingMore(false);
			}
			if (currentPage >= lastPage) {
				adapter.setLoadingMore(false);
			}
			adapter.notifyDataSetChanged();
		}
		currentPage++;
	}

	private void hideLoading() {
	}

	@Override
	public void setCallback(Object callback) {
	}

	@Override
	public void release() {
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public boolean isLoaded() {
		return this.loaded;
	}

	@Override
	public void refresh() {
		loadPage(1);
	}

	public void onDataLoaded(List dataList) {
		// Cleared before appending so the next page can be requested.
		loadRequested = false;
		this.hideLoading();
		this.appendItems(dataList);
		if (this.loadListener != null) {
			this.loadListener.onLoadSuccess();
		}
	}

	/**
	 * Returns as soon as the task is queued on the pool.
	 */
	public void loadPage(int pageIndex) {
		if (pageIndex == 1) {
			prepareFirstPage();
		}
		ThreadPoolUtils.execute(new RankLoadTask(this, pageIndex));
	}

	/**
	 * Page to be appended next; it is compared with lastPage before the increment.
	 */
	int currentPage = 1;
	int lastPage = 1;
	int pageSize = 10;
	// Set when the scroll listener requests a page; cleared once that request has ended.
	volatile boolean loadRequested;
}
