/*
 * Reads and writes values in a named, private SharedPreferences file. get and putValue choose the
 * typed accessor from the runtime class of the value. putObject and getObject store any
 * Serializable as a Base64 string of its Java serialization.
 */
package com.minodex.kitset.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Typed values and serialized objects in named SharedPreferences files.
 */
public class PrefsUtil {

	/**
	 * Reads the value with the type of def (Boolean, Integer, Long, Float or String); def when
	 * absent.
	 */
	public static Object get(Context context, String file, String key, Object def) {
		SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		// The type comes from def, not from what is stored. get(c, f, k, 0) calls getInt, and if
		// that key holds a String, SharedPreferences throws ClassCastException.
		if (def instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) def);
		} else if (def instanceof Integer) {
			return sp.getInt(key, (Integer) def);
		} else if (def instanceof Long) {
			return sp.getLong(key, (Long) def);
		} else if (def instanceof Float) {
			return sp.getFloat(key, (Float) def);
		}
		// Any other type is read as a String: a Double def of 1.5 becomes the default "1.5", and a
		// null def means a null default.
		return sp.getString(key, def == null ? null : def.toString());
	}

	public static void putValue(Context context, String file, String key, Object value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			// Other types are stored as their toString. A null value goes to putString, which
			// removes the key.
			editor.putString(key, value == null ? null : value.toString());
		}
		// commit blocks until the value is written.
		editor.commit();
	}

	/**
	 * Stores a Serializable object as a Base64 string.
	 */
	public static void putObject(Context context, String file, String key, Object object) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			// writeObject throws NotSerializableException for an object that is not Serializable,
			// and the catch then leaves nothing stored.
			oos.writeObject(object);
			oos.close();
			// Base64.DEFAULT inserts line breaks, which decoding with the same flag accepts.
			context.getSharedPreferences(file, Context.MODE_PRIVATE).edit()
					.putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The object stored by putObject, or null when absent or of another class.
	 */
	public static Object getObject(Context context, String file, String key, Class cls) {
		String data = context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
		if (data == null) {
			return null;
		}
		try {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
			Object object = ois.readObject();
			ois.close();
			// A stored object of another class gives null, and so does data that cannot be decoded
			// or deserialized.
			return cls.isInstance(object) ? object : null;
		} catch (Exception e) {
			return null;
		}
	}
}
