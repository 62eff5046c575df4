package com.norlaria.agent.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All reads and writes go to the single private preference file "config".
 */
public class PreferenceUtils {
	private static final String SP_NAME = "config";


	private static SharedPreferences mSp;

	/**
	 * 得到sp实例 全局仅会初始化一次
	 * 
	 * @param context
	 * @return
	 */
	private static SharedPreferences getSp(Context context) {
		// Only the first context passed in is used. Later calls reuse the cached instance and
		// ignore their context argument.
		if (mSp == null) {
			mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		return mSp;
	}

	/**
	 * 根据key得到value(boolean类型)
	 * 
	 * @param context
	 * @param key
	 *            健
	 * @param def
	 *            默认值
	 * @return 根据健得到的值
	 */
	public static boolean getBoolean(Context context, String key,
			boolean def) {
		return getSp(context).getBoolean(key, def);
	}

	/**
	 * 根据key得到value(boolean类型) def默认为false
	 * 
	 * @param context
	 * @param key
	 * @return 根据健得到的值
	 */
	public static boolean getBoolean(Context context, String key) {
		return getBoolean(context, key, false);
	}

	/**
	 * 设置健值对
	 * 
	 * @param context
	 * @param key
	 *            健
	 * @param value
	 *            值
	 */

	public static void setInt(Context context, String key, int value) {
		SharedPreferences.Editor edit = getSp(context).edit();
		edit.putInt(key, value);
		// commit writes to disk synchronously on the calling thread, and its boolean result is
		// ignored here.
		edit.commit();

	}

	public static void setBoolean(Context context, String key, boolean value) {
		SharedPreferences.Editor edit = getSp(context).edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	/**
	 * 根据key得到value(String类型)
	 * 
	 * @param context
	 * @param key
	 *            健
	 * @param def
	 *            默认值
	 * @return 根据健得到的值
	 */
	public static String getString(Context context, String key,
			String def) {
		return getSp(context).getString(key, def);
	}

	public static int getInt(Context context, String key, int def) {
		return getSp(context).getInt(key, def);
	}

	/**
	 * 根据key得到value(String类型) def默认为null
	 * 
	 * @param context
	 * @param key
	 *            健
	 * @return 根据健得到的值
	 */
	public static String getString(Context context, String key) {
		// Returns null when the key is missing.
		return getString(context, key, null);
	}

	/**
	 * 设置健值对
	 * 
	 * @param context
	 * @param key
	 *            健
	 * @param value
	 *            值
	 */
	public static void setString(Context context, String key, String value) {
		SharedPreferences.Editor edit = getSp(context).edit();
		edit.putString(key, value);
		edit.commit();
	}

	public static long getLong(Context context, String key,
			long def) {
		return getSp(context).getLong(key, def);
	}

	public static Long getLong(Context context, String key) {
		// Never null here: a missing key yields 0.
		return getLong(context, key, 0L);
	}

	public static void setLong(Context context, String key, long value) {
		SharedPreferences.Editor edit = getSp(context).edit();
		edit.putLong(key, value);
		edit.commit();
	}

	public static void remove(Context context, String key) {
		SharedPreferences.Editor edit = getSp(context).edit();
		edit.remove(key);
		edit.commit();
	}

}
