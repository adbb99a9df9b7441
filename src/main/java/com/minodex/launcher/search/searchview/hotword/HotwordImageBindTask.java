/*
 * Builds the banner pager on spareHandler's thread once HotwordImageLoadTask has stored
 * hotwordList. It creates one EnhancedImageView page per banner, up to four, and attaches a
 * HotwordPagerAdapter and the indicator. It then loads each page's image from its pair's first
 * value and gives each page a HotwordImageClickListener for its own index.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.widget.ImageView;

import com.minodex.common.view.EnhancedImageView;
import com.minodex.kitset.util.ImageLoader;

class HotwordImageBindTask implements Runnable {

	final HotwordImageLoadTask loadTask;

	HotwordImageBindTask(HotwordImageLoadTask loadTask) {
		this.loadTask = loadTask;
	}

	public void run() {
		// Clearing first means a repeated run replaces the pages rather than appending to them.
		loadTask.hotwordView.pagerPages.clear();
		int cnt = loadTask.hotwordView.hotwordList.size();
		// Caps the page count: 3 banners give 3 pages, 4 give 4, and 5 or more give 4.
		if (loadTask.hotwordView.hotwordList.size() >= 5){
			cnt = 4;
		}
		for (int i = 0; i < cnt; i++) {
			HotwordPair pair = loadTask.hotwordView.hotwordList.get(i);
			EnhancedImageView bannerItem = new EnhancedImageView(loadTask.hotwordView.getContext());
			bannerItem.setScaleType(ImageView.ScaleType.FIT_XY);
			bannerItem.setAspectRatio(0.4f);
			loadTask.hotwordView.pagerPages.add(bannerItem);
		}
		for (int i = 0; i < cnt; i++) {
			HotwordPagerAdapter adapter = new HotwordPagerAdapter(loadTask.hotwordView.pagerPages);
			loadTask.hotwordView.bannerPager.setAdapter(adapter);
			loadTask.hotwordView.bannerIndicator.setViewPager(loadTask.hotwordView.bannerPager);
			ImageView imageView = loadTask.hotwordView.pagerPages.get(i);
			if (imageView != null) {
				// The pair's first value is the image source; HotwordImageClickListener uses the
				// second value as the link.
				ImageLoader.load(loadTask.hotwordView.getContext(), imageView, loadTask.hotwordView.hotwordList.get(i).first);
			}
		}
		//set click listener
		for (int i = 0; i < cnt; i++) {
			for(int j = 0; j < cnt; j++){
				// Each listener keeps index j, so tapping page j opens hotwordList.get(j).second.
				loadTask.hotwordView.pagerPages.get(j).setOnClickListener(new HotwordImageClickListener(this, j));
			}
		}
		
	}

}
