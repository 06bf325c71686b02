/*
 * Reads and writes typed values in one named preferences file. Getters fall back to false, zero or
 * the empty string. Each put commits synchronously and reports whether the write reached storage,
 * while remove applies in the background. Objects round-trip through serialize and getSerializable
 * under a single string key.
 */
package com.rentalor.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One SharedPreferences file. Serializable values are stored as Base64 of their Java
 * serialization.
 */
public class SharedPrefsHelper {

	private final SharedPreferences prefs;

	public SharedPrefsHelper(Context context, String name) {
		// MODE_PRIVATE limits the file to this app, and helpers built with the same name share one
		// file.
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public SharedPreferences.Editor getEditor() {
		// Each call starts a fresh editor whose changes stay pending until the caller commits or
		// applies it.
		return prefs.edit();
	}

	public SharedPreferences.Editor edit() {
		return prefs.edit();
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean def) {
		return prefs.getBoolean(key, def);
	}

	public boolean putBoolean(String key, boolean value) {
		// commit blocks the calling thread until the write finishes and returns false when storage
		// failed.
		return prefs.edit().putBoolean(key, value).commit();
	}

	public int getInt(String key) {
		return getInt(key, 0);
	}

	public int getInt(String key, int def) {
		return prefs.getInt(key, def);
	}

	public boolean putInt(String key, int value) {
		return prefs.edit().putInt(key, value).commit();
	}

	public long getLong(String key) {
		return getLong(key, 0);
	}

	public long getLong(String key, long def) {
		return prefs.getLong(key, def);
	}

	public boolean putLong(String key, long value) {
		return prefs.edit().putLong(key, value).commit();
	}

	public String getString(String key) {
		// A missing key yields the empty string, not null.
		return getString(key, "");
	}

	public String getString(String key, String def) {
		return prefs.getString(key, def);
	}

	public String readString(String key) {
		return getString(key, "");
	}

	public boolean putString(String key, String value) {
		return prefs.edit().putString(key, value).commit();
	}

	public void remove(String key) {
		// apply returns at once, so unlike the puts there is no success result.
		prefs.edit().remove(key).apply();
	}

	public void removeKey(String key) {
		remove(key);
	}

	public boolean putSerializable(String key, Serializable value) {
		// A null value is stored as the empty string.
		return putString(key, serialize(value));
	}

	/** null when nothing (readable) is stored under the key. */
	@SuppressWarnings("unchecked")
	public <T> T getSerializable(String key) {
		String text = prefs.getString(key, null);
		// Both a missing key and the empty string written for null mean no object.
		if (text == null || text.length() == 0) {
			return null;
		}
		try {
			// DEFAULT decoding also accepts the NO_WRAP text written by serialize.
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
			try {
				return (T) in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Corrupt text or an unloadable class ends here as null; the unchecked cast lets a
			// wrong type fail only at the caller.
			return null;
		}
	}

	public <T> T readObject(String key) {
		return getSerializable(key);
	}

	public String serialize(Serializable value) {
		if (value == null) {
			return "";
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(value);
			// Closing flushes the buffered bytes before toByteArray reads them.
			out.close();
			return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
		} catch (IOException e) {
			// A value holding a non-serializable field fails here as IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
	}
}
