package com.nordelio.games.res;

import com.nordelio.games.common.CommonConst;

/**
 * The rules of this game: board size, scores, timer, SMS levels, links and the colours of the
 * menu frames.
 */
public class Const {
	// board: 7 columns of 10 rows; the tile size is set from the art when a game starts
	public static int MAP_WIDTH = 7;
	public static int MAP_HEIGHT = 10;
	/**
	 * These stay 0 until they are set when a game starts.
	 */
	public static int MAP_TILE_WIDTH, MAP_TILE_HEIGHT;
	// points of one cleared piece, by piece type
	public static final int[] Score = { 10, 10, 10, 10, 10, 10 };
	// seconds left when the hurry sound plays
	public static final int REMAIN_TIME = 10;
	// mode being played: 0 timed, 1 unlimited, 2 bomb
	public static int GAME_MODEID = 0;
	public static final boolean enableDynamicPic = false;
	public static final boolean enableRankingList = true;
	// the bomb mode is bought by SMS
	public static final boolean enableSMS = true;
	/**
	 * These are the mode ids that need the SMS purchase; 2 is the bomb mode.
	 */
	public static final int[] SMS_LEVEL = { 2 };
	public static final float BTN_SCALE_TIME = 0.5f;
	/**
	 * A comma means nothing special in a regex, so unlike the branch separator this needs no
	 * escaping.
	 */
	public static final String SEPARATOR_ITEM_COMMA = ",";
	// a split regex: "type|info"
	public static final String SEPARATOR_ITEM_BRANCH = "\\|";

	/**
	 * These end in "id=" so that the package name can be appended.
	 */
	public static final String FACEBOOK_LINK = "https://www.facebook.com/sharer/sharer.php?u=https://play.google.com/store/apps/details?id=";
	public static final String TWITTER_LINK = "https://twitter.com/intent/tweet?url=https://play.google.com/store/apps/details?id=";

	public static CommonConst.PROMATION_TYPE getPromationType(String pType) {
		// "zoom" in any case gives ZOOM. Any other value, null included, gives SHOW.
		return "zoom".equalsIgnoreCase(pType) ? CommonConst.PROMATION_TYPE.ZOOM : CommonConst.PROMATION_TYPE.SHOW;
	}

	/** Border of the about and pause frames. */
	public static class RectBlankColor {
		/**
		 * The components run from 0 to 1.
		 */
		public static final float red = 1f, green = 1f, blue = 1f;
	}

	/** Inside of the about and pause frames. */
	public static class RectDarkColor {
		public static final float red = 0.05f, green = 0.3f, blue = 0.25f;
	}
}
