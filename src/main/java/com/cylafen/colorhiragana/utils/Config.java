package com.cylafen.colorhiragana.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the kana data from the assets and keeps small int settings, such as the chosen kana type,
 * in the app's SharedPreferences.
 */
public class Config {

	private static final String PREFS_NAME = "config";
	private static Config config;

	public static Config getConfig() {
		if (config == null) {
			config = new Config();
		}
		return config;
	}

	public Config() {

	}

	/**
	 * Returns the whole asset as UTF-8 text, or null when it cannot be read.
	 */
	public String getDataFromAssets(Context context, String file) {
		try {
			InputStream in = context.getAssets().open(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public int getCon(Context context, String key, int defaultValue) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
	}

	public void setCon(Context context, String key, int value) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}
}
