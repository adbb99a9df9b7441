/*
 * Header view of the top menu that, once after inflation, loads an avatar image from header data
 * cached by TopMenuCache; onUpdate has an empty body.
 */
package com.minodex.topmenu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.minodex.common.view.EnhancedImageView;
import com.minodex.kitset.util.ImageLoader;
import com.minodex.launcher.startup.TopMenuCache;
import com.minodex.topmenu.model.HeaderData;

public class TopMenuHeaderLayout extends RelativeLayout {

	private Context context;

	private EnhancedImageView avatarImage;

	public TopMenuHeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		avatarImage = (EnhancedImageView) findViewById(R.id.top_menu_header_layout_avatar);
		HeaderData headerData = TopMenuCache.loadTopMenuData(getContext());
		// Nothing is loaded when no cached data exists or its imageUrl is null or empty, so the
		// avatar keeps whatever the layout set.
		if (headerData != null) {
			if (!TextUtils.isEmpty(headerData.imageUrl)) {
				ImageLoader.load(getContext(), avatarImage,
						headerData.imageUrl);
			}
		}

	}

	public void onUpdate() {

	}

}
