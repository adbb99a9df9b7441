/*
 * Builds its two children in code: a 48 dp square back button pinned to the left and centred
 * vertically, and a single-line white 18 sp title placed to its right by a RIGHT_OF rule on the
 * button's id. Only the title text changes afterwards; the back button's click listener is set
 * through TitleBarHelper.
 */
package com.minodex.framework.view.commonview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title row of the settings-style activities: a back button on the left and the title next to it.
 */
public class TitleBar extends RelativeLayout {

	/**
	 * Set up by TitleBarHelper.
	 */
	ImageView backButton;

	private TextView titleView;

	public TitleBar(Context context) {
		this(context, null);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// 48 dp converted to pixels and truncated: a density of 1.5 gives 72.
		int size = (int) (48 * density);

		backButton = new ImageView(context);
		// The RIGHT_OF rule below refers to the button by this id, so the two must stay the same.
		backButton.setId(android.R.id.home);
		backButton.setImageResource(android.R.drawable.ic_menu_revert);
		backButton.setScaleType(ImageView.ScaleType.CENTER);
		LayoutParams backParams = new LayoutParams(size, size);
		backParams.addRule(ALIGN_PARENT_LEFT);
		backParams.addRule(CENTER_VERTICAL);
		addView(backButton, backParams);

		titleView = new TextView(context);
		titleView.setSingleLine(true);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		titleParams.addRule(RIGHT_OF, android.R.id.home);
		titleParams.addRule(CENTER_VERTICAL);
		addView(titleView, titleParams);
	}

	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public void setTitle(int resId) {
		titleView.setText(resId);
	}
}
