/*
 * Checks that MyActivity's RecyclerView holds four cards and, once started, shows the last one,
 * whose holder carries the expected title and a loaded image.
 */
package com.minodex.test.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

	@Test
	public void showsFourCardsScrolledToTheLast() {
		MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
		assertEquals(4, list.getAdapter().getItemCount());

		// The list is scrolled to the last card added.
		PageViewHolder last = (PageViewHolder) list.findViewHolderForAdapterPosition(3);
		// findViewHolderForAdapterPosition returns null unless position 3 is laid out, so a list
		// that did not scroll to the end fails here with a NullPointerException.
		assertEquals("巩俐", last.titleView.getText().toString());
		assertNotNull(last.imageView.getDrawable());
	}
}
