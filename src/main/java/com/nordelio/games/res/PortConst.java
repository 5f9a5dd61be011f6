package com.nordelio.games.res;

import com.nordelio.games.framework.R;

/**
 * What this release of the game offers: its modes, the buttons it shows and where it saves.
 */
public class PortConst {
	/**
	 * These are plain mutable statics that the release can switch at run time.
	 */
	public static boolean enableStoreMode = true;
	public static boolean enableMoreGame = true;
	public static boolean enableHelp = true;
	// turned on when the promotion server has a record for this game
	public static boolean enablePromotion = false;
	public static boolean showPromtionIcon = false;
	/**
	 * This stays empty until it is set.
	 */
	public static String loadLinkUrl = "";
	// one row per mode; a first value of 0 closes the mode
	public static int[][] LevelInfo = { { 1 }, { 1 }, { 1 } };
	/**
	 * There is one title per row of LevelInfo, matched by index.
	 */
	public static int[] LevelTitle = { R.string.game_mode_01, R.string.game_mode_02, R.string.game_mode_03 };
	public static boolean enableSubLevelOption = false;
	// save to a file on the SD card instead of the preferences
	public static boolean enableSDCard = false;
}
