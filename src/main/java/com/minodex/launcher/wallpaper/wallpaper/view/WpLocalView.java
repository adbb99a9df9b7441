/*
 * Tab page for local wallpapers that reloads the whole list on each load rather than paging.
 * loadPage wraps WpLocalLoadOnSubscribe in an Rx Observable, runs it on the io scheduler and
 * delivers results to WpLocalSubscriber on the main thread. It also files the subscription with
 * EventBus under this class's name. appendItems then replaces the held list with the new batch. A
 * BroadcastReceiver is registered while the view is constructed and unregistered when it is
 * detached from its window.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.minodex.launcher.wallpaper.commons.helper.ImagePicker;
import com.minodex.launcher.wallpaper.commons.view.WpListView;
import com.minodex.launcher.wallpaper.main.widget.LoadListener;
import com.minodex.launcher.wallpaper.main.widget.TabPage;
import com.minodex.launcher.wallpaper.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WpLocalView extends WpListView implements TabPage {

	private final String logTag = "ThemeLocalView";
	LocalGridAdapter adapter;
	protected LoadListener loadListener;
	private List items = new ArrayList();
	private boolean loaded = false;
	/**
	 * Built in a field initializer, which runs right after the super constructor, so getContext()
	 * is already set; a context that is not an Activity makes this cast throw ClassCastException.
	 */
	private ImagePicker imagePicker = new ImagePicker((Activity)getContext());
	private int pendingIndex = -1;
	private AbsListView.OnScrollListener scrollListener;
	protected View.OnClickListener clickListener;

	public WpLocalView(Context context) {
		super(context);
		// Listeners come before init, which attaches scrollListener through setupAdapter.
		this.scrollListener = new WpLocalScrollListener(this);
		this.clickListener = new LocalClickListener(this);
		this.init(context);
	}

	public WpLocalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.scrollListener = new WpLocalScrollListener(this);
		this.clickListener = new LocalClickListener(this);
		this.init(context);
	}

	public WpLocalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.scrollListener = new WpLocalScrollListener(this);
		this.clickListener = new LocalClickListener(this);
		this.init(context);
	}

	private void init(Context context) {
		// The receiver field is declared last, but as a field initializer it is already set when
		// the constructor body calls init.
		getContext().registerReceiver(receiver, new IntentFilter("ddddddddd"));
		setupAdapter();
	}

	private void setupAdapter() {
		adapter = new LocalGridAdapter(this);
		setAdapter(adapter);
		setOnScrollListener(scrollListener);
	}

	private void prepareFirstPage() {
	}

	/**
	 * Replaces rather than accumulates: the list is cleared before the new batch is added, so each
	 * load shows exactly the latest batch.
	 */
	private void appendItems(List newItems) {
		adapter.setLoadingMore(true);
		if (items == null) {
			items = new ArrayList();
		}
		items.clear();
		items.addAll(newItems);
		// With currentPage at 1, which refresh restores, the list goes to the adapter and the view
		// counts as loaded.
		if (currentPage == 1) {
			adapter.setItems(items);
			this.loaded = true;
		} else {
			if (newItems == null || newItems.size() == 0) {
				adapter.setLoadingMore(false);
			}
		}
		// Notifies in both branches so the adapter redraws after the list was replaced.
		adapter.notifyDataSetChanged();
	}

	private void hideLoading() {
	}

	private void onFirstPageFailed() {
		if (currentPage == 1) {
			adapter.setLoadingMore(false);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Pairs with the registration in init; without it, the context would keep the receiver
		// and, through it, this view.
		getContext().unregisterReceiver(receiver);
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
		// Resets to page 1 and empties the list before reloading, so appendItems takes its
		// first-page branch.
		currentPage = 1;
		if (items != null) {
			items.clear();
		}
		loadPage(currentPage);
	}

	public void onDataLoaded(List dataList) {
		this.hideLoading();
		this.appendItems(dataList);
		if (this.loadListener != null) {
			this.loadListener.onLoadSuccess();
		}
	}

	public void onLoadFailed(String message, Exception exception) {
		this.hideLoading();
		this.onFirstPageFailed();
		if (this.loadListener != null) {
			this.loadListener.onLoadFailure();
		}
	}

	public void loadPage(int pageIndex) {
		if (pageIndex == 1) {
			prepareFirstPage();
		}
		// Subscribed on io so WpLocalLoadOnSubscribe runs off the main thread, and observed on the
		// main thread for WpLocalSubscriber.
		rx.Subscription subscription = buildLoadSource()
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new WpLocalSubscriber(this));
		// Registered under the class name, so each load adds to the same key in EventBus.
		EventBus.getInstance().subscribe(getClass().getName(), subscription);
	}

	private rx.Observable buildLoadSource() {
		return rx.Observable.create(new WpLocalLoadOnSubscribe(this));
	}

	int currentPage = 1;

	/**
	 * True for any non-null, non-empty string.
	 */
	private boolean hasText(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		return true;
	}

	/**
	 * Whether a file in the wallpaper directory is a wallpaper: an image file, or a download, which
	 * is saved under its hashed id without an extension. Unfinished downloads (".temp") are not.
	 */
	public boolean containsFileType(String name) {
		// Only the text after the last dot counts, lower-cased. "a.PNG" gives png and passes,
		// "b.tar.webp" passes, "c.jpg.temp" gives temp and fails, and a name with no dot passes.
		int dot = name.lastIndexOf('.');
		if (dot < 0) {
			return true;
		}
		String type = name.substring(dot + 1).toLowerCase();
		return type.equals("jpg") || type.equals("jpeg") || type.equals("png") || type.equals("bmp") || type.equals("webp");
	}

	public void pickImageFromGallery(Context context) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		// Asks for a picker over images in external media storage.
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "vnd.android.cursor.dir/image");
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			// no gallery app available; nothing to pick from
		}
	}

	private BroadcastReceiver receiver = new LocalReceiver(this);
}
