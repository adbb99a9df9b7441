/*
 * FrameLayout wrapping a RecyclerView of menu items that acts as the view for a MenuPresenterImpl.
 * Construction inflates the list, wires the adapter, item listener and scroll listener, then asks
 * the presenter for the first page. The presenter answers through addItems, which appends to a
 * list shared with the adapter and advances page. Item clicks go to an ItemClickListener built on
 * this view, and setListener stores an ItemClickCallback in the listener field.
 */
package com.minodex.topmenu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.minodex.topmenu.list.MenuAdapter;
import com.minodex.topmenu.model.MenuItemListener;
import com.minodex.topmenu.presenter.MenuPresenter;
import com.minodex.topmenu.presenter.MenuPresenterImpl;
import com.minodex.topmenu.view.MenuView;

import java.util.ArrayList;
import java.util.List;

public class TopMenuListView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener,MenuView {

	private RecyclerView recyclerView;
	MenuAdapter adapter;
	LinearLayoutManager layoutManager;

	ItemClickCallback listener;
	int scrollOffset = 0;

	public TopMenuListView(Context context) {
		super(context);
		initViews(context);
	}

	public TopMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		inflate(context, R.layout.top_menu_list, this);
		recyclerView = (RecyclerView) findViewById(R.id.top_menu_list_recyclerview);
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		
		adapter = new MenuAdapter(context.getApplicationContext());
		adapter.setItemListener(itemListener);
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(scrollListener);
		
		// Runs last, after the adapter is attached, so whatever the presenter returns has an
		// adapter to go to.
		reloadData();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	int page = 1;

	private RecyclerView.OnScrollListener scrollListener = new ListScrollListener(this);

	@Override
	public void reloadData() {
		// Resets paging to 0 and empties the accumulated list, so the next addItems replaces the
		// adapter's items instead of appending.
		page = 0;
		if (items != null) {
			items.clear();
		}
		presenter.loadPage(scrollOffset, page);// 先加载第一页的数据
	}	

	public void onPageEnd(){
		
	}
	
	private List items;
	
	@Override
	public void addItems(List items) {
		adapter.setLoadMoreEnabled(true);
		if(this.items == null){
			this.items = new ArrayList();
		}
		this.items.addAll(items);
		// On page 0 the accumulated list is handed to the adapter; later pages grow that same list
		// and only notify, and an empty later page turns load-more off. E.g. after reloadData, 10
		// items set the list and page becomes 1; an empty page then disables load-more and page
		// becomes 2.
		if(page == 0){
			adapter.setItems(this.items);
		} else {
			if (items == null || items.size() == 0) {
				adapter.setLoadMoreEnabled(false);
			}
			adapter.notifyDataChanged();
		}
		page++;
	}


	public void onAttach(TopMenuMainLayout mainLayout,
			TopMenuContentLayout contentLayout) {

	}

	private MenuItemListener itemListener = new ItemClickListener(this);

	public void setListener(ItemClickCallback callback) {
		listener = callback;
	}

	public int getScrollOffset() {
		LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
				.getLayoutManager();
		int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
		View v = layoutManager.findViewByPosition(firstVisibleItem);
		// Estimates pixels scrolled as position times the first visible row's height minus its
		// top, so it holds when rows share one height; e.g. position 3, height 100, top -20 gives
		// 320.
		int offset = v.getHeight() * firstVisibleItem - v.getTop();
		return offset;
	}

	/**
	 * Swipe-to-refresh path: onRefresh calls this, which calls onReset, whose body is empty.
	 */
	public void onRefreshRequested() {
		onReset();
	}

	@Override
	public void onRefresh() {
		onRefreshRequested();
	}

	private void onReset() {
		
	}

	/**
	 * Field initializers run before the constructor body, so presenter, itemListener and
	 * scrollListener already exist when initViews uses them.
	 */
	MenuPresenter presenter = new MenuPresenterImpl(this);

	private Handler handler = new ListHandler(this, Looper.getMainLooper());


}
