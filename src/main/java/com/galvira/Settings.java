/*
 * These static helpers read the app's default shared preferences. Each call fetches the store
 * again, and a missing key yields a default: false for the two orientation flags, and Constants
 * values for text size and font.
 */
package com.galvira;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Settings {

	public static boolean isLockOrientation(Context context) {
		return getBooleanPreference(context, Constants.PREF_LOCK_ORIENTATION, false);
	}

	public static boolean isLandscapeOrientation(Context context) {
		return getBooleanPreference(context, Constants.PREF_LANDSCAPE_ORIENTATION, false);
	}

	/**
	 * This is the common lookup behind both orientation checks. It returns defaultValue when the
	 * key is absent.
	 */
	private static boolean getBooleanPreference(Context context, String name,
			boolean defaultValue) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		return preferences.getBoolean(name, defaultValue);
	}

	// for get text size setting
	public static int getTextSize(Context context) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		return preferences.getInt(Constants.PREF_TEXT_SIZE, Constants.DEFAULT_TEXT_SIZE);
	}

	// for get text font setting
	public static String getTextFont(Context context) {

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		return preferences.getString(Constants.PREF_TEXT_FONT, Constants.DEFAULT_TEXT_FONT);
	}
}
