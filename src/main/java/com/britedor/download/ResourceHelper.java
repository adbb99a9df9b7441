/*
 * Finds Android resource IDs by name through reflection on the app's generated R nested classes,
 * found from the context's package name. The single instance is built by getInstance, and its
 * constructor loads each nested class into shared static fields, logging and leaving null any it
 * cannot find. The getters then read a static int field by name. A null class makes a lookup throw
 * IllegalArgumentException, and a missing field gives -1.
 */
package com.britedor.download;

import android.content.Context;
import android.util.Log;

public class ResourceHelper {
	private static volatile ResourceHelper instance = null;
	private Context context;

	// Resources classes
	private static Class idClass = null;
	private static Class drawableClass = null;
	private static Class layoutClass = null;
	private static Class animClass = null;
	private static Class styleClass = null;
	private static Class stringClass = null;
	private static Class colorClass = null;
	private static Class arrayClass = null;

	private ResourceHelper(Context context) {
		this.context = context;

		// Each class is loaded in its own try block, so one missing R class does not stop the
		// others from loading.
		try {
			Log.d("Res", this.context.getPackageName() + ".R$drawable");
			// For example, package com.example.app gives the class name
			// com.example.app.R$drawable.
			drawableClass = Class.forName(this.context.getPackageName()
					+ ".R$drawable");
		} catch (ClassNotFoundException e) {
			Log.d("Res", e.getMessage());
		}

		try {
			layoutClass = Class.forName(this.context.getPackageName()
					+ ".R$layout");
		} catch (ClassNotFoundException e) {
			Log.d("Res", e.getMessage());
		}

		try {
			idClass = Class.forName(this.context.getPackageName() + ".R$id");
		} catch (ClassNotFoundException e) {
			Log.d("Res", e.getMessage());
		}

		try {
			animClass = Class.forName(this.context.getPackageName()
					+ ".R$anim");
		} catch (ClassNotFoundException e) {
			Log.d("Res", e.getMessage());
		}

		try {
			styleClass = Class.forName(this.context.getPackageName()
					+ ".R$style");
		} catch (ClassNotFoundException e) {
			Log.d("Res", e.getMessage());
		}

		try {
			stringClass = Class.forName(this.context.getPackageName()
					+ ".R$string");
		} catch (ClassNotFoundException e) {
			Log.d("Res", e.getMessage());
		}

		try {
			colorClass = Class.forName(this.context.getPackageName()
					+ ".R$color");
		} catch (ClassNotFoundException e) {
			Log.d("Res", e.getMessage());
		}

		try {
			arrayClass = Class.forName(this.context.getPackageName()
					+ ".R$array");
		} catch (ClassNotFoundException e) {
			Log.d("Res", e.getMessage());
		}
	}

	public static synchronized ResourceHelper getInstance(Context context) {
		// The loop stops once instance is set, and a finished constructor always gives a non-null
		// object, so construction happens at most once. Calls after that ignore their context
		// argument. An exception from the constructor leaves the loop and reaches the caller.
		for (int i = 0; i < 3 && instance == null; i++) {
			instance = new ResourceHelper(context);
		}
		return instance;
	}

	public int getIdRes(String name) {
		return getResource(idClass, name);
	}

	public int getDrawableRes(String name) {
		return getResource(drawableClass, name);
	}

	public int getLayoutRes(String name) {
		return getResource(layoutClass, name);
	}

	public int getStringRes(String name) {
		return getResource(stringClass, name);
	}

	private int getResource(Class resClass, String name) {
		if (resClass == null) {
			Log.d("Res", "getRes(" + null + "," + name + ")");
			throw new IllegalArgumentException("ResClass is not initialized.");
		}

		// Stays -1 when reflection fails, so callers get -1 for an unknown name rather than an
		// exception.
		int value = -1;

		try {
			// The R fields are static, so getInt ignores the object it is given. For example,
			// getDrawableRes("icon") returns the value of R$drawable.icon.
			value = resClass.getField(name).getInt(name);
		} catch (Exception e) {
			Log.d("Res", "getRes(" + resClass.getName() + ", " + name + ")");
			Log.d("Res",
					"Error getting resource. Make sure you have copied all resources (res/) from SDK to your project. ");
			Log.d("Res", e.getMessage());
		}
		return value;
	}

}
