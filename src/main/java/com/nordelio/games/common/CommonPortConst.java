package com.nordelio.games.common;

import android.os.Environment;

/**
 * Platform dependent flags that are read once when the class is loaded.
 */
public class CommonPortConst
{
	/**
	 * True when external storage is not mounted, so data must go to shared preferences instead.
	 */
	public static boolean isNoSDCard = !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
}
