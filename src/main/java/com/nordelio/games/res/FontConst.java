/*
 * Holds the font file names, text sizes, colours and a few scale and timing values for the game's
 * screens, as shared static constants. The constants that name fonts draw on the nested FontName
 * holder, so several screens share one font file. Sizes are declared as int for some screens and
 * as float for others, so callers must use the matching type.
 */
package com.nordelio.games.res;

import android.graphics.Color;

public class FontConst {
    /**
     * The FontName fields are not final, so they are not compile-time constants. The final String
     * constants below copy their values once, when this class is initialised, and later changes to
     * FontName have no effect on them.
     */
    public static class FontName {
        public static String FONT1 = "AhnbergHand.ttf";
        public static String FONT2 = "CHOCDN.TTF";
        public static String FONT3 = "04B_03B.TTF";
    }

    // level1 font
    public static final String SUBLEVEL_FONT_LEVEL = FontName.FONT1,
            SUBLEVEL_HIGHEST_SCORE_FONT_LEVEL = FontName.FONT1,
            LEVEL1_FONT_MENU = FontName.FONT1;
    // default
    public static final String DEFAULT_FONT_TYPE = FontName.FONT3,
            GAMETITLE_FONT_TYPE = FontName.FONT2;
    /**
     * Color.argb packs opaque alpha 255 with the given red, green and blue into one ARGB int, the
     * same format as the hex colour literals in this class.
     */
    public static final int GAMETITLE_FONT_COLOR = Color.argb(255, 168, 30, 30);
    public static final String LEVEL1_FONT_CAPTION = FontName.FONT1,
            LEVEL1_FONT_HUD = FontName.FONT1;

    /**
     * 0xff000000 is opaque black in ARGB, with the alpha byte first. The two default colours are
     * currently equal.
     */
    public static final int DEFAULT_FONT_SIZE = 28, DEFAULT_FONT_COLOR = 0xff000000,
            DEFAULT_FONT_COLOR2 = 0xff000000;

    public static final int GAME_HELP_COUNT = 1, HELP_SIZE_WIDTH = 256,
            HELP_SIZE_HEIGHT = 256;

    public static final int SUBLEVEL_SIZE_LEVEL = 20, SUBLEVEL_COLOR_LEVEL = Color.RED,
            SUBLEVEL_HIGHEST_SCORE_SIZE_LEVEL = 30,
            SUBLEVEL_HIGHEST_SCORE_COLOR_LEVEL = Color.RED;

    public static final int SIZE_DIALOG_TITLE = 35, SIZE_DIALOG = 25, SIZE_X_SCORE_HINT = 40,
            COLOR_X_SCORE_HINT = Color.RED, SIZE_COLLISION_HINT = 20,
            COLOR_COLLISION_HINT = Color.RED;
    // start menu
    public static final int START_SIZE_TITLE = 48, START_COLOR_OUT_TITLE = 0xffff00ff,
            START_COLOR_TITLE = Color.WHITE;
    /**
     * These start-menu sizes are floats, while the other start-menu values just above are ints.
     */
    public static final float START_SIZE_ABOUT = 18f, START_SIZE_ABOUT_TITLE = 30f,
            START_SIZE_PLAY = 40f;
    public static final int START_COLOR_ABOUT_TITLE = Color.WHITE,
            START_COLOR_ABOUT = Color.WHITE, START_COLOR_PLAY = Color.WHITE;
    public static final String START_FONT_TITLE = FontName.FONT1,
            START_FONT_ABOUT_TITLE = FontName.FONT1, START_FONT_ABOUT = FontName.FONT1,
            START_FONT_PLAY = FontName.FONT1;
    // level menu
    public static final int LEVEL1_SIZE_MENU = 30, LEVEL1_COLOR_MENU = Color.WHITE,
            LEVEL1_SIZE_HUD = 25, LEVEL1_COLOR_HUD = 0xff00ff00;

    public static final int LEVEL1_SIZE_CAPTION = 25, LEVEL1_COLOR_CAPTION = 0xffffffff,
            LEVEL1_COLOR_DIALOG_TITLE = 0xff000000, LEVEL1_SIZE_DIALOG_TITLE = 30;
    // score menu
    public static final int SCORE_COLOR_CAPTION = Color.WHITE;
    public static final float SCORE_SIZE_CAPTION = 25f;
    // dialog
    public static final int DIALOG_CONTENT_SIZE = 45, DIALOG_CONTENT_IN_COLOR = Color.WHITE,
            DIALOG_CONTENT_OUT_COLOR = 0xFF000000, DIALOG_TITLE_SIZE = 40,
            DIALOG_TITLE_IN_COLOR = Color.YELLOW, DIALOG_TITLE_OUT_COLOR = 0xFF000000,
            DIALOG_TIP_SIZE = 35, DIALOG_TIP_IN_COLOR = 0xFF000000,
            DIALOG_TIP_OUT_COLOR = Color.WHITE, COLOR_DIALOG_TITLE = Color.WHITE,
            COLOR_DIALOG = 0xff525252;
    public static final String DIALOG_TITLE_FONT = FontName.FONT3,
            DIALOG_TIP_FONT = FontName.FONT3, DIALOG_CONTENT_FONT = FontName.FONT3;
    // others
    public static final String LEVEL_DESCRIB_FONT = FontName.FONT1;

    public static final int LEVEL_DESCRIB_SIZE = 48, LEVEL_DESCRIB_COLOR = 0xffff0000;

    public static final String GAMEOVER_POINT_FONT = FontName.FONT3;

    public static final int GAMEOVER_POINT_SIZE = 55, GAMEOVER_POINT_COLOR = 0xffffffff,
            GAMEOVER_POINT_COLOR2 = 0xff000000;

    public static final int GAMETITLE_FONT_SIZE = 65;
    // GAMESCENE START ANIMATION
    public static final float GAMEIN_MENU_SCALE = 0.25f, GAMEIN_MENU_MOVETIME = 0.5f,
            GAMEIN_CAPTION_TIME = 10f;
    public static final float GAME_STARTHINT_SCALE = 0.7f, GAME_PASSLEVEL_SCALE = 0.5f;
}
