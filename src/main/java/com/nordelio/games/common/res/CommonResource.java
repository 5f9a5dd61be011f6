/*
 * Loads the art shared by the family's games into textures and hands out its regions by the int
 * key of a TEXTURE or TILEDTURE constant. Each load method places regions at fixed spots on new
 * textures, then has the engine's texture manager load them; plain, tiled and array regions live
 * in three separate maps. F2FGameActivity loads the loading-screen and button art at start; the
 * level-picker art is loaded on demand and can be unloaded, with a flag keeping load and unload
 * paired.
 */
package com.nordelio.games.common.res;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.res.FontConst;
import com.nordelio.games.res.PortConst;

import java.util.HashMap;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The art every game of the family shares (loading screen, buttons, level picker, help and
 * promotion), kept in maps by the int key of its enum constant, as Resource keeps the game's own.
 */
public class CommonResource {

	private HashMap<Integer, TextureRegion> msTextureRegions = new HashMap<Integer, TextureRegion>();
	/**
	 * Holds one region per help page or level mode, under the TEXTURE key of their numbered path.
	 */
	private HashMap<Integer, TextureRegion[]> msArrayTextureRegions = new HashMap<Integer, TextureRegion[]>();
	private HashMap<Integer, TiledTextureRegion> msTiledTextureRegions = new HashMap<Integer, TiledTextureRegion>();

	// The level picker's textures are unloaded when a game starts and loaded again for the picker.
	public boolean loadLevelResourceReady = false;

	public Engine _engine;
	public F2FGameActivity _context;

	public CommonResource(Engine engine, F2FGameActivity context) {
		this._engine = engine;
		this._context = context;
	}

	/**
	 * The loading screen; with a promotion on, its picture and link, and with the promotion icon
	 * on, the icon and its new-game badge.
	 */
	public void loadLoadingResource() {
		Texture texture = new Texture(512, 1024, TextureOptions.DEFAULT);
		Texture textTexture = new Texture(256, 64, TextureOptions.DEFAULT);
		put(TEXTURE.LOADING_BG, texture, 0, 0);
		put(TEXTURE.LOADING_TEXT, textTexture, 0, 0);
		_engine.getTextureManager().loadTextures(texture, textTexture);
		// PromotionHandler.load sets both flags, and onLoadResources runs it before this method,
		// so they already reflect the server's answer.
		if (PortConst.enablePromotion) {
			Texture promotionTexture = new Texture(512, 1024, TextureOptions.DEFAULT);
			Texture linkTexture = new Texture(256, 128, TextureOptions.DEFAULT);
			put(TEXTURE.PROMOTION_BG, promotionTexture, 0, 0);
			put(TEXTURE.PROMOTION_LINKPIC, linkTexture, 0, 0);
			_engine.getTextureManager().loadTextures(promotionTexture, linkTexture);
		}
		if (PortConst.showPromtionIcon) {
			Texture iconTexture = new Texture(128, 64, TextureOptions.DEFAULT);
			put(TEXTURE.PROMOTION_ICON, iconTexture, 0, 0);
			// The new-game badge shares the icon's texture, starting at x 64.
			put(TEXTURE.NEW_GAME, iconTexture, 64, 0);
			_engine.getTextureManager().loadTexture(iconTexture);
		}
	}

	/**
	 * The buttons of the menus and the help pictures. The 64 x 64 buttons sit in rows of eight,
	 * the two-tile arrow and music buttons in the row below them.
	 */
	public void loadButtonResource() {
		Texture buttonTexture = new Texture(512, 256, TextureOptions.DEFAULT);
		// The order fixes each place: index i goes to x (i % 8) * 64, y (i / 8) * 64, so
		// BUTTON_ABOUT sits at (0, 0) and MOREGAME_ICON, index 11, at (192, 64); inserting a
		// button shifts every later one.
		TEXTURE[] buttons = { TEXTURE.BUTTON_ABOUT, TEXTURE.BUTTON_FACEBOOK, TEXTURE.BUTTON_TWITTER, TEXTURE.BUTTON_INVITE, TEXTURE.BUTTON_HELP,
				TEXTURE.BUTTON_MENU, TEXTURE.BUTTON_PLAY, TEXTURE.BUTTON_REPLAY, TEXTURE.BUTTON_LEFT, TEXTURE.BUTTON_RANKINGLIST, TEXTURE.SHOP_ICON,
				TEXTURE.MOREGAME_ICON };
		for (int i = 0; i < buttons.length; i++) {
			put(buttons[i], buttonTexture, (i % 8) * 64, (i / 8) * 64);
		}
		// The tiled sheets sit at y 128, below both button rows, each cut into two tiles across
		// and one down.
		msTiledTextureRegions.put(TILEDTURE.BUTTON_LEFT_RIGHT.mKey,
				TextureRegionFactory.createTiledFromAsset(buttonTexture, _context, TILEDTURE.BUTTON_LEFT_RIGHT.mValue, 0, 128, 2, 1));
		msTiledTextureRegions.put(TILEDTURE.BUTTON_MUSIC.mKey,
				TextureRegionFactory.createTiledFromAsset(buttonTexture, _context, TILEDTURE.BUTTON_MUSIC.mValue, 128, 128, 2, 1));

		Texture helpTexture = new Texture(FontConst.HELP_SIZE_WIDTH * FontConst.GAME_HELP_COUNT, FontConst.HELP_SIZE_HEIGHT, TextureOptions.DEFAULT);
		TextureRegion[] helps = new TextureRegion[FontConst.GAME_HELP_COUNT];
		for (int i = 0; i < helps.length; i++) {
			// Page i reads the path formatted with i + 1 and sits at x i * HELP_SIZE_WIDTH, so
			// picture 1 starts at 0.
			helps[i] = TextureRegionFactory.createFromAsset(helpTexture, _context, String.format(TEXTURE.GAME_HELP.mValue, i + 1), i * FontConst.HELP_SIZE_WIDTH, 0);
		}
		msArrayTextureRegions.put(TEXTURE.GAME_HELP.mKey, helps);
		// The regions above are only placed on the textures; they can be drawn once this call
		// loads both textures.
		_engine.getTextureManager().loadTextures(buttonTexture, helpTexture);
	}

	/** The level picker: background, one picture per mode (300 x 300, side by side) and the page points. */
	public void loadLevelResource() {
		// The flag makes a repeated call reuse the loaded art instead of building new textures.
		if (!loadLevelResourceReady) {
			Texture bgTexture = new Texture(512, 1024, TextureOptions.DEFAULT);
			put(TEXTURE.LEVEL_BG, bgTexture, 0, 0);
			Texture modeTexture = new Texture(1024, 512, TextureOptions.DEFAULT);
			// There is one picture per entry of PortConst.LevelInfo; the 1024-wide texture fits
			// three at x 0, 300 and 600.
			TextureRegion[] modes = new TextureRegion[PortConst.LevelInfo.length];
			for (int i = 0; i < modes.length; i++) {
				modes[i] = TextureRegionFactory.createFromAsset(modeTexture, _context, String.format(TEXTURE.LEVEL_MODE.mValue, i + 1), i * 300, 0);
			}
			msArrayTextureRegions.put(TEXTURE.LEVEL_MODE.mKey, modes);
			Texture pointTexture = new Texture(64, 32, TextureOptions.DEFAULT);
			msTiledTextureRegions.put(TILEDTURE.TILED_POINT.mKey,
					TextureRegionFactory.createTiledFromAsset(pointTexture, _context, TILEDTURE.TILED_POINT.mValue, 0, 0, 2, 1));
			_engine.getTextureManager().loadTextures(bgTexture, modeTexture, pointTexture);
			loadLevelResourceReady = true;
		}
	}

	/** Frees the level picker's textures while a game runs. */
	public void unloadLevelResource() {
		// Without the flag, the removes below would return null for art that was never loaded.
		if (loadLevelResourceReady) {
			// Removing the region from its map makes its key return null until loadLevelResource
			// runs again.
			_engine.getTextureManager().unloadTexture(msTextureRegions.remove(TEXTURE.LEVEL_BG.mKey).getTexture());
			// All mode pictures share one texture, so unloading the first one's frees them all.
			_engine.getTextureManager().unloadTexture(msArrayTextureRegions.remove(TEXTURE.LEVEL_MODE.mKey)[0].getTexture());
			_engine.getTextureManager().unloadTexture(msTiledTextureRegions.remove(TILEDTURE.TILED_POINT.mKey).getTexture());
			loadLevelResourceReady = false;
		}
	}

	/**
	 * Places the constant's asset at (pX, pY) and files it under the constant's key; the caller
	 * must still load the texture.
	 */
	private void put(TEXTURE pKey, Texture pTexture, int pX, int pY) {
		msTextureRegions.put(pKey.mKey, TextureRegionFactory.createFromAsset(pTexture, _context, pKey.mValue, pX, pY));
	}

	/**
	 * Returns null for a key never loaded or whose level art was unloaded.
	 */
	public TextureRegion getTextureRegionByKey(int pKey) {
		return msTextureRegions.get(pKey);
	}

	public TiledTextureRegion getTiledTextureRegionByKey(int pKey) {
		return msTiledTextureRegions.get(pKey);
	}

	public TextureRegion[] getArrayTextureRegionByKey(int pKey) {
		return msArrayTextureRegions.get(pKey);
	}

	// enum 图片资源枚举; paths with %d take a 1-based index
	public enum TEXTURE {
		/**
		 * Each key must be unique within the map it goes into; a constant whose path has %d names
		 * a whole array of regions.
		 */
		LOADING_BG(1, "CommonResource/loading/loading_bg.png"), LOADING_TEXT(2, "CommonResource/loading/loading_text.png"),
		// buttons
		BUTTON_ABOUT(10, "CommonResource/buttons/about.png"), BUTTON_FACEBOOK(11, "CommonResource/buttons/facebook.png"),
		BUTTON_TWITTER(12, "CommonResource/buttons/twitter.png"), BUTTON_INVITE(13, "CommonResource/buttons/invite.png"),
		BUTTON_HELP(14, "CommonResource/buttons/help.png"), BUTTON_MENU(15, "CommonResource/buttons/menu.png"),
		BUTTON_PLAY(16, "CommonResource/buttons/play.png"), BUTTON_REPLAY(17, "CommonResource/buttons/replay.png"),
		BUTTON_LEFT(18, "CommonResource/buttons/back.png"), BUTTON_RANKINGLIST(19, "CommonResource/buttons/rankinglist.png"),
		SHOP_ICON(20, "CommonResource/buttons/shop.png"), MOREGAME_ICON(21, "CommonResource/buttons/moregame.png"),
		GAME_HELP(30, "CommonResource/help/help%d.png"),
		// level picker
		LEVEL_BG(40, "CommonResource/level/level_bg.png"), LEVEL_MODE(41, "CommonResource/level/level_mode%d.png"),
		// promotion
		PROMOTION_BG(50, "CommonResource/promotion/promotion_bg.png"), PROMOTION_LINKPIC(51, "CommonResource/promotion/promotion_link.png"),
		PROMOTION_ICON(52, "CommonResource/promotion/promotion_icon.png"), NEW_GAME(53, "CommonResource/promotion/new_game.png");

		public final int mKey;
		public final String mValue;

		private TEXTURE(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}

	// enum 动画图片资源枚举: two tiles side by side
	public enum TILEDTURE {
		BUTTON_LEFT_RIGHT(100, "CommonResource/buttons/arrow.png"), BUTTON_MUSIC(101, "CommonResource/buttons/music.png"),
		TILED_POINT(102, "CommonResource/level/point.png");

		public final int mKey;
		public final String mValue;

		private TILEDTURE(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}
}
