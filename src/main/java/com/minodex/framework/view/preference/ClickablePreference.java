/*
 * Starts the Intent attached to this preference when handleClick is called, using the preference's
 * own context, and does nothing when no intent has been set.
 */
package com.minodex.framework.view.preference;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * Preference whose click starts the intent set on it.
 */
public class ClickablePreference extends Preference {

	public ClickablePreference(Context context) {
		super(context);
	}

	public ClickablePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The preference does not call this itself; the owner of the preference screen has to route
	 * the click here.
	 */
	public void handleClick() {
		Intent intent = getIntent();
		if (intent != null) {
			getContext().startActivity(intent);
		}
	}
}
