/*
 * Builds the chooser's grid cells: createItemView inflates one cell per position of a page's data,
 * showing the app's label and icon plus a tick whose visibility mirrors the item's selected flag.
 */
package com.minodex.framework.choosedialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.minodex.framework.view.commonsliding.CommonSlidingView;
import com.minodex.framework.view.commonsliding.data.SlidingData;
import com.minodex.launcher.R;
import com.minodex.launcher.view.icon.ui.impl.AppMaskTextView;

/**
 * 应用选择列表对应的SlidingView
 */
public class AppChooseSlidingView extends CommonSlidingView {

	private LayoutInflater inflater;

	public AppChooseSlidingView(Context context) {
		super(context);
	}

	public AppChooseSlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AppChooseSlidingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onInit(Context context) {
		// createItemView depends on this inflater, so onInit must have run first.
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View createItemView(SlidingData adapter, int position) {
		AppChooseItem item = (AppChooseItem) adapter.getItems().get(position);
		// Inflated with this view as parent but not attached, so the layout params resolve without
		// adding the cell here.
		View view = inflater.inflate(R.layout.app_choose_item, this, false);
		AppMaskTextView title = (AppMaskTextView) view.findViewById(R.id.title);
		title.setLabel(item.appInfo.title);
		title.setTag(item.appInfo);
		title.setBitmap(item.appInfo.icon);
		title.setMaskEnabled(false);
		ImageView imageView = (ImageView) view.findViewById(R.id.app_choose_icon);
		// INVISIBLE rather than GONE keeps the cell's layout stable. onItemClick reads this
		// visibility to decide whether a tap ticks or unticks.
		if (item.selected)
			imageView.setVisibility(View.VISIBLE);
		else
			imageView.setVisibility(View.INVISIBLE);
		return view;
	}

}
