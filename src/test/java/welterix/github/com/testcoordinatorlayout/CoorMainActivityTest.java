/*
 * Repeats the collapse check against CoorMainActivity, whose screen is a CoorMainView built in
 * code. Expanded, the title is held invisible. After collapsing, the info is faded out, the title
 * faded in and the avatar narrowed. The fades are read with CoorMainActivity1Test.heldAlpha.
 */
package welterix.github.com.testcoordinatorlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CoorMainActivityTest {

	@Test
	public void theCodeBuiltViewCollapsesLikeTheLayoutScreen() {
		CoorMainActivity activity = Robolectric.buildActivity(CoorMainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Takes the first child of the content frame as the CoorMainView; the cast fails if
		// another view comes first.
		CoorMainView view = (CoorMainView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		View avatar = view.findViewById(R.id.avatar_behavior);
		int expandedSize = avatar.getLayoutParams().width;
		assertEquals(0f, CoorMainActivity1Test.heldAlpha(view.titleView), 0f);

		view.appBar.setExpanded(false, false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

		assertEquals(0f, CoorMainActivity1Test.heldAlpha(view.infoLayout), 0f);
		assertEquals(1f, CoorMainActivity1Test.heldAlpha(view.titleView), 0f);
		assertTrue(avatar.getLayoutParams().width < expandedSize);
	}
}
