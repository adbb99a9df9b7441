/*
 * Calls a Method reflectively and turns any failure, including an exception thrown by the method
 * itself, into null.
 */
package com.minodex.kitset.util;

import java.lang.reflect.Method;

/**
 * Reflection calls that swallow their failures.
 */
public class ReflectUtil {

	/**
	 * The method's result, or null when the call fails.
	 */
	public static Object invoke(Method method, Object target, Object... args) {
		try {
			// target is null for static methods. A method that returns null looks the same as a
			// failed call.
			return method.invoke(target, args);
		} catch (Exception e) {
			return null;
		}
	}
}
