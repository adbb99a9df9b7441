package com.minodex.framework.view.viewPagerGallery;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * A gallery whose subclass hands it its items: the first layout builds a page for each item, side
 * by side, each 9/16 as wide as it is high.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerGalleryTest {

	static class Gallery extends ViewPagerGallery {
		Gallery(Context context) {
			super(context, null);
		}

		@Override
		protected void initPages(Context context) {
			items = Arrays.asList("one", "two", "three");
		}

		@Override
		public View getPageView(List items, int index) {
			TextView page = new TextView(getContext());
			page.setText((String) items.get(index));
			return page;
		}
	}

	@Test
	public void theFirstLayoutBuildsAPagePerItemInARow() {
		Gallery gallery = new Gallery(RuntimeEnvironment.getApplication());
		gallery.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(1600, MeasureSpec.EXACTLY));
		gallery.layout(0, 0, 1080, 1600);

		assertEquals(3, gallery.getChildCount());
		assertEquals("two", ((TextView) gallery.getChildAt(1)).getText());
		// 1600 high gives pages 900 wide; the second starts a page and one and a half gaps in
		assertEquals(900 + gallery.pageGap * 3 / 2, gallery.getChildAt(1).getLeft());
	}
}
