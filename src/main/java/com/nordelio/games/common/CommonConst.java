package com.nordelio.games.common;

/**
 * Values shared by every scene: the camera, the scale of the art, and the game-wide switches
 * and records the scenes read and change.
 */
public class CommonConst {
	// Portrait camera; the art is drawn for it, so the scale is 1
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;
	/**
	 * Every art and font size is multiplied by this; 1 leaves them as drawn.
	 */
	public static final float RALE_SAMALL_VALUE = 1f;

	/**
	 * Read when the main menu first shows and on every resume; false keeps the background music
	 * from starting.
	 */
	public static boolean GAME_MUSIC_ON = true;
	// best score, read from the saved game at start
	public static int GAME_MAX_SCORE = 0;
	// true until the first game has shown its help
	public static boolean GAME_HELP_SHOW = true;
	public static boolean IS_GAMEOVER = false;
	public static final int STAR_NUM = 3;
	// a vertical move shorter than this is a tap in the level picker, a longer one a swipe
	public static final int MIN_TOUCH_DEFAUT_Y = 30;
	public static boolean ENABLE_INVITE_FRIEND = true;
	// no level of this game opens the storage mode
	public static final boolean GAME_STORAGE_MODE_ON = false;
	public static final int GAME_STORAGE_MODE_LEVEL = -1;

	/** The translucent grey laid over a scene behind a menu. */
	public static class GrayColor {
		/**
		 * Components run from 0 to 1; an alpha of 0.6 lets the scene behind show through.
		 */
		public static final float red = 0.2f, green = 0.2f, blue = 0.2f, alpha = 0.6f;
	}

	public enum PROMATION_TYPE {
		SHOW, ZOOM
	}
}
