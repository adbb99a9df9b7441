/*
 * RecyclerView that fills itself with eight fixed name and id pairs at construction and shows them
 * through a PageAdapter in a vertical linear list. It declares the ListView scroll-listener
 * interface, but both callbacks have empty bodies, and it keeps a RecyclerHandler bound to the
 * main looper as a field.
 */
package com.minodex.topmenu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.minodex.test.recyclerview.PageAdapter;
import com.minodex.test.recyclerview.PageItem;

import java.util.ArrayList;
import java.util.List;

public class TopMenuRecyclerView extends RecyclerView implements
		AbsListView.OnScrollListener {

	public TopMenuRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		populateItems();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

	}
	
	/**
	 * Field initializers run before the constructor body, so this list exists when populateItems
	 * adds to it.
	 */
	private List items = new ArrayList();
	
	private String[] names = new String[]{
		"朱茵", "张柏芝", "张敏", "巩俐", "黄圣依", "赵薇", "莫文蔚", "如花"
	};
	
	private String[] ids = new String[]{
		"p1", "p2", "p3","p4","p5","p6","p7","p8"
	};
	
	private void populateItems(){
		items.add(new PageItem("朱茵", "p1"));
		items.add(new PageItem("张柏芝", "p2"));
		items.add(new PageItem("张敏", "p3"));
		items.add(new PageItem("巩俐", "p4"));
		items.add(new PageItem("黄圣依", "p5"));
		items.add(new PageItem("赵薇", "p6"));
		items.add(new PageItem("莫文蔚", "p7"));
		items.add(new PageItem("如花", "p8"));
		// The items are added before setAdapter, so the adapter has all eight from its first
		// layout. setHasFixedSize tells the RecyclerView that item changes do not alter its own
		// size.
		setLayoutManager(new LinearLayoutManager(getContext()));
		setItemAnimator(new DefaultItemAnimator());
		setHasFixedSize(true);
		setAdapter(new PageAdapter(getContext(), items));
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	private Handler handler = new RecyclerHandler(this, Looper.getMainLooper());

}
