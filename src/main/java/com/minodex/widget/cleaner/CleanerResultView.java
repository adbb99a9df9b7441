/*
 * Frame layout that inflates its own layout resource into itself in every constructor. It then
 * looks up a container and a message TextView so callers can set the displayed text.
 */
package com.minodex.widget.cleaner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minodex.common.view.NonOverlappingFrameLayout;

public class CleanerResultView extends NonOverlappingFrameLayout {
	
	private LinearLayout container;
	private TextView messageView;

	public CleanerResultView(Context context) {
		super(context);
		initView();
	}

	public CleanerResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CleanerResultView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	private void initView(){
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(2130968621, this);
		// Must follow the inflate call; before it the children do not exist and both lookups
		// return null.
		bindViews();
	}
	
	private void bindViews(){
		container = (LinearLayout) findViewById(2131558601);
		messageView = (TextView)findViewById(2131558602);
	}

	public void setMessage(String message){
		messageView.setText(message);
	}
}
