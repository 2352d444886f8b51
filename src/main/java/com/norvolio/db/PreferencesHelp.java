/*
 * Static helpers that read and write small settings through SharedPreferences. The title and car
 * type go to the USER_INFO file. Practice positions go to the SHARED_CHAPTER file, under keys
 * built from kemu, car type, and either a chapter position or a special-exercise title. Getters
 * return 0 when nothing was stored, so a new user starts at index 0. The order, random, chapter
 * and special keys differ by prefix or by number of parts, so they never overwrite one another.
 */
package com.norvolio.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every write uses commit(), which blocks until saved, and its boolean result is ignored.
 */
public class PreferencesHelp {
	public static void storeTitle(Context context, String title) {
		SharedPreferences userInfo = context.getSharedPreferences(
				Field.USER_INFO, Context.MODE_PRIVATE);
		userInfo.edit().putString(Field.TITLE, title).commit();
	}

	public static void storeCarType(Context context, int carType) {
		// 存车型
		if (carType <= Field.CAR_TYPE_E) {
			SharedPreferences userInfo = context.getSharedPreferences(
					Field.USER_INFO, Context.MODE_PRIVATE);
			// Two separate commits, with the type saved before the selected flag is set.
			userInfo.edit().putInt(Field.CAR_TYPE, carType).commit();
			userInfo.edit().putBoolean(Field.CAR_TYPE_SELECTED, true).commit();
		}
	}

	/**
	 * 存储章节的位置
	 * 
	 * @param context
	 * @param carType
	 *            车型
	 * @param kemuType
	 *            科目
	 * @param position
	 *            章节位置
	 * @param index
	 *            该章节做到第几个
	 */
	public static void storeChapter(Context context, int carType, int kemuType,
			int position, int index) {
		// Kemu comes before car type in the key, the reverse of the parameter order; for example,
		// kemu 1, car 0, position 3 gives "1&0&3".
		context.getSharedPreferences(Field.SHARED_CHAPTER, Context.MODE_PRIVATE).edit()
				.putInt(kemuType + "&" + carType + "&" + position, index)
				.commit();
	}

	public static int getChapterIndex(Context context, int carType,
			int kemuType, int position) {
		// Must build the key exactly as storeChapter does, or it reads the default 0.
		return context.getSharedPreferences(Field.SHARED_CHAPTER, Context.MODE_PRIVATE).getInt(
				kemuType + "&" + carType + "&" + position, 0);
	}

	public static int getSpecialIndex(Context context, int carType,
			int kemuType, String title) {
		// The title is part of the key, so renaming a special exercise loses its saved index.
		return context.getSharedPreferences(Field.SHARED_CHAPTER, Context.MODE_PRIVATE).getInt(
				"specialindex&" + kemuType + "&" + carType + "&" + title, 0);
	}

	public static void storeSpecialIndex(Context context, int carType,
			int kemuType, String title, int index) {
		context.getSharedPreferences(Field.SHARED_CHAPTER, Context.MODE_PRIVATE).edit()
				.putInt("specialindex&" + kemuType + "&" + carType + "&" + title, index)
				.commit();
	}

	public static void storeOrderIndex(Context context, int carType,
			int kemuType, int index) {
		// The key is kemu&car, e.g. "1&0".
		context.getSharedPreferences(Field.SHARED_CHAPTER, Context.MODE_PRIVATE).edit()
				.putInt(kemuType + "&" + carType, index).commit();
	}

	public static int getOrderIndex(Context context, int carType, int kemuType) {
		// Reads the two-part key written by storeOrderIndex, with a default of 0.
		return context.getSharedPreferences(Field.SHARED_CHAPTER, Context.MODE_PRIVATE).getInt(
				kemuType + "&" + carType, 0);
	}

	public static void storeRandomIndex(Context context, int carType,
			int kemuType, int index) {
		// The "randomindex&" prefix keeps this key apart from the order key for the same kemu and
		// car.
		context.getSharedPreferences(Field.SHARED_CHAPTER, Context.MODE_PRIVATE).edit()
				.putInt("randomindex&" + kemuType + "&" + carType, index).commit();
	}

	public static int getRandomIndex(Context context, int carType, int kemuType) {
		return context.getSharedPreferences(Field.SHARED_CHAPTER, Context.MODE_PRIVATE).getInt(
				"randomindex&" + kemuType + "&" + carType, 0);
	}
}
