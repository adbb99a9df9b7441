/*
 * Runs the launcher inside Robolectric against the stub server as a manual start command, not as a
 * check. It starts one activity chosen by system properties, clicks views named by resource id one
 * after another, then prints the view tree and renders the decor view to a PNG. launch turns an
 * intent into a component through resolve, builds and sets up that activity, then calls settle.
 * After each click, an activity the click started is followed whenever it resolves. settle must
 * run after every launch and click so that loaders and delayed posts finish before the tree is
 * read.
 */
package com.minodex.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minodex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the program in its host, Robolectric, with the stand-in server.
 * -Dstart.activity=class or -Dstart.action=intent action (default: the Launcher, as Android starts
 * home), -Dstart.click=id,id... views to click in turn (an activity that a click starts is followed).
 * Prints the view tree and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {

	@Test
	public void start() throws Exception {
		StubServer.start();
		// The action defaults to ACTION_MAIN when -Dstart.action is not given.
		Intent intent = new Intent(System.getProperty("start.action", Intent.ACTION_MAIN));
		String name = System.getProperty("start.activity");
		if (name != null) {
			// An explicit class name skips the package manager's matching, and no category is
			// added.
			intent.setClassName(RuntimeEnvironment.getApplication(), name);
		} else if (Intent.ACTION_MAIN.equals(intent.getAction())) {
			// Only a plain MAIN intent with no class gets CATEGORY_HOME, so resolve picks the home
			// activity the way Android does at boot.
			intent.addCategory(Intent.CATEGORY_HOME);
		}
		Activity activity = launch(intent);
		String clicks = System.getProperty("start.click", "");
		// An empty property splits into a single empty string, and "a,,b" gives an empty middle
		// entry; the trim check skips both.
		for (String id : clicks.split(",")) {
			if (id.trim().isEmpty()) {
				continue;
			}
			// An unknown name makes getIdentifier return 0, and the click is then reported as
			// having no such view.
			int res = activity.getResources().getIdentifier(id.trim(), "id", activity.getPackageName());
			View view = activity.findViewById(res);
			System.out.println("click " + id + (view == null ? ": no such view" : ""));
			if (view != null) {
				view.performClick();
				settle();
				// getNextStartedActivity removes the intent from the shadow's queue, so each click
				// sees only the intents it caused.
				Intent next = shadowOf(activity).getNextStartedActivity();
				if (next != null) {
					System.out.println("started " + next);
					// An intent that matches no installed activity is only printed, and the clicks
					// go on in the current activity.
					if (resolve(next) != null) {
						activity = launch(next);
					}
				}
			}
		}
		View root = activity.getWindow().getDecorView();
		print(root, "");
		// Before layout the width or height can be 0, and createBitmap rejects zero sizes, so each
		// side is at least 1.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target directory must already
		// exist.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen written to target/start.png");
	}

	/**
	 * An explicit component is returned unchanged; otherwise the package manager's best match is
	 * used, or null when nothing matches.
	 */
	private static ComponentName resolve(Intent intent) {
		if (intent.getComponent() != null) {
			return intent.getComponent();
		}
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		return info == null ? null : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
	}

	private static Activity launch(Intent intent) throws Exception {
		ComponentName component = resolve(intent);
		// The intent must resolve, because the component is used here without a null check.
		System.out.println("starting " + component.getClassName());
		Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
		// setComponent returns the same intent, so the activity receives the resolved, explicit
		// intent; setup() takes it through create, start, resume and visible.
		Activity activity = Robolectric.buildActivity(type, intent.setComponent(component)).setup().get();
		settle();
		return activity;
	}

	/** Lets background loaders and the main looper's delayed work run, as two seconds on a device would. */
	private static void settle() throws InterruptedException {
		// 20 rounds of 100 ms idle advance the main looper by 2 s of clock time, and the 50 ms
		// real sleeps give background threads about 1 s to post their results.
		for (int i = 0; i < 20; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(50);
		}
	}

	private static void print(View view, String indent) {
		String id = "";
		if (view.getId() != View.NO_ID) {
			try {
				// Ids generated at runtime have no resource entry, and lookup throws, so the raw
				// number is printed instead.
				id = " #" + view.getResources().getResourceEntryName(view.getId());
			} catch (RuntimeException e) {
				id = " #" + view.getId();
			}
		}
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " gone" : " invisible";
		System.out.println(indent + view.getClass().getName() + id + text + shown);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
