/*
 * Holds direct references to one list row's views. The load and update tasks use thumbnail, and
 * its tag marks it as filled.
 */
package com.britedor.download;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

// Helper class.
class ViewHolder {
	public ImageView thumbnail;
	public ImageView actionIcon;
	public TextView titleView;
	public TextView statusView;
	public TextView sizeView;
	public ProgressBar progressBar;
	public CheckBox checkBox;
}
