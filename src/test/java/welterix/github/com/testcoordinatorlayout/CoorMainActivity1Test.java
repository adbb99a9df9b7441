/*
 * Checks the collapsing header of CoorMainActivity1. After setup, the title's fade holds it
 * invisible. Collapsing the app bar without animation then leaves the info layout faded out, the
 * title faded in and the avatar narrower than its expanded width. heldAlpha reads the alpha that a
 * view's current Animation ends at, since the fades are checked through it.
 */
package welterix.github.com.testcoordinatorlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CoorMainActivity1Test {

	@Test
	public void collapsingTheHeaderHidesTheInfoShowsTheTitleAndShrinksTheAvatar() {
		CoorMainActivity1 activity = Robolectric.buildActivity(CoorMainActivity1.class).setup().get();
		// 100 ms of looper time lets the first layout and the behaviors settle before anything is
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View avatar = activity.findViewById(R.id.avatar_behavior);
		int expandedSize = avatar.getLayoutParams().width;
		assertEquals(0f, heldAlpha(activity.titleView), 0f);

		// Passing false means no animation, so the bar collapses at once and one short idle
		// follows.
		activity.appBar.setExpanded(false, false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

		assertEquals(0f, heldAlpha(activity.infoLayout), 0f);
		assertEquals(1f, heldAlpha(activity.titleView), 0f);
		assertTrue(avatar.getLayoutParams().width < expandedSize);
	}

	/** The alpha that the view's fade leaves it at once the fade has run. */
	static float heldAlpha(View view) {
		// getAnimation returns null when no animation is set, so a fade must already be on the
		// view.
		Animation fade = view.getAnimation();
		Transformation transformation = new Transformation();
		long now = AnimationUtils.currentAnimationTimeMillis();
		// The first call sets the start time to now if none is set. The second comes 10 s later,
		// past the fade's end, so the transformation keeps the alpha it last received.
		fade.getTransformation(now, transformation);
		fade.getTransformation(now + 10000, transformation);
		return transformation.getAlpha();
	}
}
