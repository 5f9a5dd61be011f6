/*
 * Caches the game's textures, fonts, audio, bitmaps and TMX maps, each kind in its own HashMap
 * keyed by the int mKey of one of the nested enums, whose mValue is usually the asset path. Loader
 * methods build AndEngine textures and regions from assets, store them, and then hand the textures
 * and fonts to the engine's managers. The getters read those maps and return null for any key
 * never stored. Loading is grouped into common, main-menu and game sets, each guarded by a ready
 * flag so a set is built once while its flag stays true. The start methods run those sets on new
 * background threads, and the playback helpers look audio up by enum, skipping entries that were
 * never loaded.
 */
package com.nordelio.games.res;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.base.BaseFontFactory;
import com.nordelio.games.common.base.BaseStrokeFont;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLoader;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Resource {

	public Resource _instance;

	// ======================================= 所有资源
	// 保存资源
	// TextureRegion
	/* ArrayTextureRegion */
	private HashMap<Integer, TextureRegion> msTextureRegions = new HashMap<Integer, TextureRegion>();
	/**
	 * Holds arrays of regions under one key, such as the two cloud regions that loadMenuTextures
	 * stores under TEXTURE.GAME_CLOUD.
	 */
	private HashMap<Integer, TextureRegion[]> msArrayTextureRegions = new HashMap<Integer, TextureRegion[]>();
	// 动画TiledTexture
	/* ArrayTiledTextureRegion */
	private HashMap<Integer, TiledTextureRegion> msTiledTextureRegions = new HashMap<Integer, TiledTextureRegion>();
	private HashMap<Integer, TiledTextureRegion[]> msArrayTiledTextureRegions = new HashMap<Integer, TiledTextureRegion[]>();
	// audio 音乐
	private HashMap<Integer, Music> msMusic = new HashMap<Integer, Music>();
	/**
	 * Sound effects keyed by SOUNDTURE.mKey, filled by loadSound and read by playSound, pauseSound
	 * and realseSound.
	 */
	private HashMap<Integer, Sound> msSound = new HashMap<Integer, Sound>();
	// font 字体
	private HashMap<Integer, BaseFont> msFont = new HashMap<Integer, BaseFont>();
	// 描边字体
	private HashMap<Integer, BaseStrokeFont> msStrokeFont = new HashMap<Integer, BaseStrokeFont>();

	/**
	 * Decoded bitmaps keyed by BITMAP.mKey; loadBitMap is the only method here that writes to it.
	 */
	private HashMap<Integer, Bitmap> msBitmap = new HashMap<Integer, Bitmap>();
	private HashMap<Integer, Drawable> msDrawable = new HashMap<Integer, Drawable>();

	// TMX 地图
	private HashMap<Integer, TMXTiledMap> msTmxTiledMap = new HashMap<Integer, TMXTiledMap>();

	// ======================================= 资源加载标识
	public boolean loadLogoResourceReady = false;

	/**
	 * volatile so that a write made by a loader thread started in startLoad or
	 * startLoadMainMenuResource is seen by any other thread that reads the flag.
	 */
	public volatile boolean loadMainMenuResourceReady = false;

	/**
	 * Set only after loadGameTextures returns, so a true value means every game region is already
	 * in its map.
	 */
	public volatile boolean loadGameResourceReady = false;

	public boolean loadLoadingResourceReady = false;

	public boolean loadLevelOptionResourceReady = false;

	public boolean loadSubLevelOptionResourceReady = false;

	/**
	 * Set only after all five common loaders have returned, so a reader on another thread that
	 * sees true finds the fonts and stroke fonts in their maps.
	 */
	public volatile boolean loadCommonResourceReady = false;

	// 游戏资源是否释放开关
	public boolean enableReleaseResource = false;

	/**
	 * Engine whose texture, font, music and sound managers receive everything this class loads.
	 */
	public Engine _engine;
	/**
	 * Activity used as the asset context for every factory call and as the source of the level
	 * indices for the TMX path.
	 */
	public F2FGameActivity _context;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Resource(Engine engine, F2FGameActivity context) {
		this._engine = engine;
		this._context = context;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void loadMainMenuResource() {

		// Only the first call builds the menu textures; a later call builds them again only after
		// the flag has been set back to false.
		if (!this.loadMainMenuResourceReady) {
			loadMenuTextures();
			loadMainMenuResourceReady = true;
		}

	}

	public void loadGameResource() {
		// Same guard as the menu set: the game textures are built once while the flag stays true.
		if (!this.loadGameResourceReady) {
			loadGameTextures();
			this.loadGameResourceReady = true;
		}
	}

	public void loadCommonResource() {
		// The flag is set last. If loadFont or loadStrokeFont throws, the flag stays false and a
		// later call retries the whole set. loadMusic and loadSound catch Exception and loadBitMap
		// catches IOException, so those failures are only logged and the flag is still set.
		if (!this.loadCommonResourceReady) {
			loadFont();
			loadStrokeFont();
			loadMusic();
			loadSound();
			loadBitMap();
			loadCommonResourceReady = true;
		}
	}

	/**
	 * 从外层加载资源:公共，不同界面资源
	 */
	public void startLoad() {
		// Runs all three sets on one new thread, in the order common, main menu, game, so fonts
		// and audio exist before either texture set. The caller returns at once, and the ready
		// flags tell other threads when each set is done.
		new Thread(new Runnable() {
			@Override
			public void run() {
				loadCommonResource();
				loadMainMenuResource();
				loadGameResource();
			}
		}).start();
	}

	public void startLoadCommonResource() {
		// Does nothing while enableReleaseResource is false, which is its initial value; only when
		// it is true does the common set load on a new thread.
		if (this.enableReleaseResource == true) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					loadCommonResource();
				}
			}).start();
		}
	}

	public void startLoadMainMenuResource() {
		// When enabled, the game release hook runs before the menu set loads, on the same new
		// thread so that order holds.
		if (this.enableReleaseResource == true) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					releaseGameResource();
					loadMainMenuResource();
				}
			}).start();
		}

	}

	public void startLoadGameResource() {
		// Both release hooks run before the game set loads. loadGameResource still builds nothing
		// while loadGameResourceReady is true.
		if (this.enableReleaseResource == true) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					releaseMainMenuResource();
					releaseGameResource();
					loadGameResource();
				}
			}).start();
		}

	}

	/**
	 * 释放LogoResource资源
	 */
	public void releaseLogoResource() {

	}

	/**
	 * 释放MainMenuResource资源
	 */
	public void releaseMainMenuResource() {

	}

	/**
	 * 释放GameResource资源
	 */
	public void releaseGameResource() {

	}

	/**
	 * release All Resource
	 */
	public void releaseResource() {
		// Drops every cache map. After this, each getter, loader, unload and playback method here
		// throws NullPointerException on its map, so this must be the last call on the object. It
		// does not stop audio or unload textures from the engine; realseMusic, realseSound and the
		// unload methods do that and must run before it.
		msTextureRegions = null;
		msArrayTextureRegions = null;
		msTiledTextureRegions = null;
		msArrayTiledTextureRegions = null;
		msMusic = null;
		msSound = null;
		msFont = null;
		msStrokeFont = null;
		msBitmap = null;
		msDrawable = null;
		msTmxTiledMap = null;
		_instance = null;
	}

	/**
	 * 根据Key获取BaseFont
	 */
	public BaseFont getBaseFontByKey(int pKey) {
		// Like every getter below, this is a plain map lookup: it returns null when the key was
		// never stored, for example any FONT key before loadCommonResource has run.
		return msFont.get(pKey);
	}

	public BaseStrokeFont getStrokeFontByKey(int pKey) {
		return msStrokeFont.get(pKey);
	}

	/**
	 * 根据Key获取TextureRegion
	 */
	public TextureRegion getTextureRegionByKey(int pKey) {
		// GAME_BOMB is not here even though it is a TEXTURE key, because loadGameTextures stores
		// it as a tiled region; look it up with
		// getTiledTextureRegionByKey(TEXTURE.GAME_BOMB.mKey).
		return msTextureRegions.get(pKey);
	}

	public TiledTextureRegion getTiledTextureRegionByKey(int pKey) {
		// Holds the crab, the seastar and the one-frame bomb; the crab entry disappears after
		// either unload method until the next texture load rebuilds it.
		return msTiledTextureRegions.get(pKey);
	}

	public TiledTextureRegion[] getArrayTiledTextureRegionByKey(int pKey) {
		return msArrayTiledTextureRegions.get(pKey);
	}

	public TextureRegion[] getArrayTextureRegionByKey(int pKey) {
		// Returns the array object stored by loadMenuTextures itself, for example the two cloud
		// regions for TEXTURE.GAME_CLOUD.mKey, so writing into it changes what every later caller
		// sees.
		return msArrayTextureRegions.get(pKey);
	}

	public Bitmap getBitmapByKey(int pKey) {
		return msBitmap.get(pKey);
	}

	public Drawable getDrawableByKey(int pKey) {
		return msDrawable.get(pKey);
	}

	/**
	 * 根据Key获取Sound
	 */
	public Sound getSoundByKey(int pKey) {
		return msSound.get(pKey);
	}

	/**
	 * 根据Key获取Music
	 */
	public Music getMusicByKey(int pKey) {
		return msMusic.get(pKey);
	}

	public TMXTiledMap getTmxTiledMapByKey(int pKey) {
		// Holds at most one map, under TILEDMAP.TILEDMAP.mKey; each successful loadTmxTiledMap
		// call replaces the previous one.
		return msTmxTiledMap.get(pKey);
	}

	/**
	 * Regions are cut from their textures first, and the textures are handed to the texture
	 * manager in one batch at the end. The crab is loaded on its own, and only when it is missing,
	 * so a crab left over from the game set is reused.
	 */
	public void loadMenuTextures() {
		Texture backgroundTexture;
		// 游戏背景
		backgroundTexture = new Texture(512, 1024, TextureOptions.DEFAULT);
		// The 512x1024 texture holds only the background, placed at its origin.
		this.msTextureRegions.put(TEXTURE.MAINMENU_BACKGROUND.mKey, TextureRegionFactory.createFromAsset(backgroundTexture, _context, TEXTURE.MAINMENU_BACKGROUND.mValue, 0, 0));

		// 游戏主界面标题
		Texture gameTitleTexture = new Texture(512, 256, TextureOptions.DEFAULT);
		this.msTextureRegions.put(TEXTURE.MAINMENU_PLAY_BLANK.mKey, TextureRegionFactory.createFromAsset(gameTitleTexture, _context, TEXTURE.MAINMENU_PLAY_BLANK.mValue, 0, 0));

		// 游戏背景螃蟹
		{
			// Rebuilds the crab when its entry is absent or its region has no texture. Both unload
			// methods remove the entry, so the next load finds null and rebuilds it.
			// loadGameTextures uses the same check on the same key.
			if (this.msTiledTextureRegions.get(TILEDTURE.MAIN_MENU_CRAB.mKey) == null || this.msTiledTextureRegions.get(TILEDTURE.MAIN_MENU_CRAB.mKey).getTexture() == null) {
				Texture mCrabTexture = new Texture(256, 128, TextureOptions.DEFAULT);
				// The 2 and 1 are columns and rows, so the crab image is cut into two frames side
				// by side.
				this.msTiledTextureRegions.put(TILEDTURE.MAIN_MENU_CRAB.mKey, TextureRegionFactory.createTiledFromAsset(mCrabTexture, _context, TILEDTURE.MAIN_MENU_CRAB.mValue, 0, 0, 2, 1));
				_engine.getTextureManager().loadTextures(mCrabTexture);
			}
		}

		// 游戏背景云彩
		Texture mCloudTexture = new Texture(128, 64, TextureOptions.DEFAULT);
		// Clouds sit side by side in the 128x64 texture: i=0 loads cloud1.png at x 0 and i=1 loads
		// cloud2.png at x 64, so each cloud must be at most 64 pixels wide to stay inside its
		// slot.
		TextureRegion[] clouds = new TextureRegion[2];
		for (int i = 0; i < clouds.length; i++) {
			clouds[i] = TextureRegionFactory.createFromAsset(mCloudTexture, _context, String.format(TEXTURE.GAME_CLOUD.mValue, i + 1), i * 64, 0);
		}
		this.msArrayTextureRegions.put(TEXTURE.GAME_CLOUD.mKey, clouds);

		// The crab texture is not in this batch because it was handed to the manager above, and
		// only when it was rebuilt.
		_engine.getTextureManager().loadTextures(backgroundTexture, gameTitleTexture, mCloudTexture);

	}

	/**
	 * Requires loadMenuTextures to have run, because each lookup below is dereferenced without a
	 * null check. Buffer objects are cleared before any texture is unloaded.
	 */
	public void unloadMenuTextures() {
		// 清楚Entity缓冲区
		BufferObjectManager.getActiveInstance().clear();
		this._engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.MAINMENU_BACKGROUND.mKey).getTexture());
		this._engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.MAINMENU_PLAY_BLANK.mKey).getTexture());
		this._engine.getTextureManager().unloadTexture(msTiledTextureRegions.get(TILEDTURE.MAIN_MENU_CRAB.mKey).getTexture());
		// Removing the crab entry is what lets the null check in the next texture load rebuild it.
		msTiledTextureRegions.remove(TILEDTURE.MAIN_MENU_CRAB.mKey);
		// The count 2 matches the clouds array built in loadMenuTextures; both regions refer to
		// the one cloud texture.
		for (int i = 0; i < 2; i++) {
			this._engine.getTextureManager().unloadTexture(msArrayTextureRegions.get(TEXTURE.GAME_CLOUD.mKey)[i].getTexture());
		}

	}

	/**
	 * Requires loadGameTextures to have run. Each texture is unloaded through one of its regions:
	 * frame stands for the shared 512x64 entity texture, and score stands for the 256x256 texture
	 * it shares with remain.
	 */
	public void unloadGameTextures() {
		// 清楚Entity缓冲区
		BufferObjectManager.getActiveInstance().clear();
		this._engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.GAME_BACKGROUND.mKey).getTexture());
		this._engine.getTextureManager().unloadTexture(msTiledTextureRegions.get(TILEDTURE.GAME_SEASTAR.mKey).getTexture());
		this._engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.GAME_FRAME.mKey).getTexture());
		this._engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.GAME_TIMEBAR.mKey).getTexture());
		this._engine.getTextureManager().unloadTexture(msTextureRegions.get(TEXTURE.GAME_SCORE.mKey).getTexture());
		this._engine.getTextureManager().unloadTexture(msTiledTextureRegions.get(TILEDTURE.MAIN_MENU_CRAB.mKey).getTexture());
		msTiledTextureRegions.remove(TILEDTURE.MAIN_MENU_CRAB.mKey);
	}

	public void loadGameTextures() {
		Texture texture;

		// 游戏背景
		{
			// The local texture is reused below: it is the background texture passed to the final
			// batch load.
			texture = new Texture(512, 1024, TextureOptions.DEFAULT);
			msTextureRegions.put(TEXTURE.GAME_BACKGROUND.mKey, TextureRegionFactory.createFromAsset(texture, _context, TEXTURE.GAME_BACKGROUND.mValue, 0, 0));
		}

		// 海星图片
		Texture mSeastarTexture = new Texture(1024, 64, TextureOptions.DEFAULT);
		// 12 columns by 1 row: the seastar strip is cut into 12 frames, left to right, within the
		// 1024x64 texture.
		msTiledTextureRegions.put(TILEDTURE.GAME_SEASTAR.mKey, TextureRegionFactory.createTiledFromAsset(mSeastarTexture, _context, TILEDTURE.GAME_SEASTAR.mValue, 0, 0, 12, 1));

		// 游戏元素
		Texture mTextureEntity = new Texture(512, 64, TextureOptions.DEFAULT);
		{// 时间条框架
			// Four images share the 512x64 texture in 64-pixel steps: frame at x 0, arrow at 64,
			// bomb at 128 and explosion at 192.
			this.msTextureRegions.put(TEXTURE.GAME_FRAME.mKey, TextureRegionFactory.createFromAsset(mTextureEntity, _context, TEXTURE.GAME_FRAME.mValue, 0, 0));
			this.msTextureRegions.put(TEXTURE.GAME_ARROW.mKey, TextureRegionFactory.createFromAsset(mTextureEntity, _context, TEXTURE.GAME_ARROW.mValue, 64, 0));
			// The bomb is stored as a one-frame tiled region in the tiled map under key 220, which
			// does not collide with the TILEDTURE keys 100 and 200 in that map.
			this.msTiledTextureRegions.put(TEXTURE.GAME_BOMB.mKey, TextureRegionFactory.createTiledFromAsset(mTextureEntity, _context, TEXTURE.GAME_BOMB.mValue, 128, 0, 1, 1));
			this.msTextureRegions.put(TEXTURE.GAME_EXPLOSION.mKey, TextureRegionFactory.createFromAsset(mTextureEntity, _context, TEXTURE.GAME_EXPLOSION.mValue, 192, 0));

		}
		{// 时间条、分数
			// These two textures use bilinear filtering with premultiplied alpha, while the other
			// game textures use DEFAULT options.
			Texture mXTimeBarTexture = new Texture(64, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			msTextureRegions.put(TEXTURE.GAME_TIMEBAR.mKey, TextureRegionFactory.createFromAsset(mXTimeBarTexture, _context, TEXTURE.GAME_TIMEBAR.mValue, 0, 0));

			Texture mTextureBlank = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			msTextureRegions.put(TEXTURE.GAME_SCORE.mKey, TextureRegionFactory.createFromAsset(mTextureBlank, _context, TEXTURE.GAME_SCORE.mValue, 0, 0));
			// Score sits at y 0 and remain at y 60 of the same 256x256 texture, so the score image
			// must be at most 60 pixels tall to avoid overlapping remain.
			this.msTextureRegions.put(TEXTURE.GAME_REMAIN.mKey, TextureRegionFactory.createFromAsset(mTextureBlank, _context, TEXTURE.GAME_REMAIN.mValue, 0, 60));

			// Same crab check as in loadMenuTextures, so whichever set loads first creates the
			// crab and the other reuses it.
			if (this.msTiledTextureRegions.get(TILEDTURE.MAIN_MENU_CRAB.mKey) == null || this.msTiledTextureRegions.get(TILEDTURE.MAIN_MENU_CRAB.mKey).getTexture() == null) {
				Texture mCrabTexture = new Texture(256, 128, TextureOptions.DEFAULT);
				this.msTiledTextureRegions.put(TILEDTURE.MAIN_MENU_CRAB.mKey, TextureRegionFactory.createTiledFromAsset(mCrabTexture, _context, TILEDTURE.MAIN_MENU_CRAB.mValue, 0, 0, 2, 1));
				_engine.getTextureManager().loadTextures(mCrabTexture);
			}

			// All five game textures are loaded in one call; texture is the background assigned in
			// the first block.
			_engine.getTextureManager().loadTextures(texture, mSeastarTexture, mTextureEntity, mXTimeBarTexture, mTextureBlank);
		}

	}

	public void loadTmxTiledMap() {
		try {

			// Tileset textures go to the texture manager of the activity's engine, which this call
			// reaches through _context rather than _engine.
			final TMXLoader tmxLoader = new TMXLoader(this._context, this._context.getEngine().getTextureManager(), TextureOptions.DEFAULT);
			// Both indices are zero-based, hence the +1: a level index of 0 and an inside index of
			// 2 give config/tmx/tmxlevel1_3.tmx.
			final TMXTiledMap mTMXTiledMap = tmxLoader.loadFromAsset(this._context, String.format(TILEDMAP.TILEDMAP.mValue, this._context.getMGameInfo().getMLevelIndex() + 1, this._context.getMGameInfo().getMInsideIndex() + 1));

			msTmxTiledMap.put(TILEDMAP.TILEDMAP.mKey, mTMXTiledMap);

			this.msTmxTiledMap.put(TILEDMAP.TILEDMAP.mKey, mTMXTiledMap);

		} catch (final TMXLoadException tmxle) {
			// A failed load is only logged. The map entry keeps its previous value or stays
			// absent, so getTmxTiledMapByKey may return an earlier level's map or null.
			Log.e("Resource", tmxle.getMessage());
		}
	}

	public void loadMusic() {

		try {
			// 背景MP3
			msMusic.put(MUSICTURE.BACKGROUD_MUSIC.mKey, MusicFactory.createMusicFromAsset(_engine.getMusicManager(), _context, MUSICTURE.BACKGROUD_MUSIC.mValue));
			// Looping is set right after creation, so the background track repeats. If the factory
			// throws, nothing is stored and playMusic does nothing for this key.
			msMusic.get(MUSICTURE.BACKGROUD_MUSIC.mKey).setLooping(true);

		} catch (Exception e) {
			Log.e("Resource", e.toString());
		}

	}

	public void loadSound() {// 加载音效
		try {
			// One try covers all six sounds. If one file fails, the sounds after it are skipped
			// and only that failure is logged. Their lookups then return null, and playSound and
			// pauseSound skip them.
			msSound.put(SOUNDTURE.GAMEOVER_SOUND.mKey, SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.GAMEOVER_SOUND.mValue));
			msSound.put(SOUNDTURE.SOUND_CLEAR.mKey, SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.SOUND_CLEAR.mValue));
			msSound.put(SOUNDTURE.SOUND_BEGINE.mKey, SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.SOUND_BEGINE.mValue));
			msSound.put(SOUNDTURE.SOUND_LIMITED_TIME.mKey, SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.SOUND_LIMITED_TIME.mValue));
			msSound.put(SOUNDTURE.SOUND_PROHIBIT.mKey, SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.SOUND_PROHIBIT.mValue));
			msSound.put(SOUNDTURE.SOUND_BOMB.mKey, SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.SOUND_BOMB.mValue));

		} catch (Exception e) {
			Log.e("Resource", e.toString());
		}
	}

	public void loadBitMap() {
		// try-with-resources closes the asset stream even when decoding fails. An image that
		// cannot be decoded makes decodeStream return null, and that null is stored as it is.
		try (InputStream in = _context.getAssets().open(BITMAP.FACEBOOK.mValue)) {
			Bitmap bmp = BitmapFactory.decodeStream(in);
			msBitmap.put(BITMAP.FACEBOOK.mKey, bmp);

		} catch (IOException e) {
			Log.e("Resource", e.toString());
		}

	}

	// 加载字体
	public void loadFont() {
		final String TTF_FONT_PATH = "fonts/";
		// Sets the asset folder before any createFromAsset call below, so font files resolve under
		// fonts/; loadStrokeFont sets it again for the same reason.
		BaseFontFactory.setAssetBasePath(TTF_FONT_PATH);
		// Sublevelrelative任务量
		Texture mFontTextureSubLevelScore = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Fonts built with new BaseFont use the bold default system typeface, while those from
		// BaseFontFactory.createFromAsset read font files from the asset folder.
		BaseFont mFontSubLevelScore = new BaseFont(mFontTextureSubLevelScore, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 20, true, android.graphics.Color.RED, CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.SUBLEVEL_SCORE.mKey, mFontSubLevelScore);
		// 对话框标题
		Texture mFontTextureDialogTitle = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BaseFont mFontTextDialogTitle = new BaseFont(mFontTextureDialogTitle, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30, true, android.graphics.Color.BLACK,
				CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.DIALOG_TITLE.mKey, mFontTextDialogTitle);
		// HUD字体
		Texture mFontTextureHud = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BaseFont mFontHud = new BaseFont(mFontTextureHud, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), FontConst.LEVEL1_SIZE_HUD, true, android.graphics.Color.GREEN, CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.HUD_CONTEXT.mKey, mFontHud);
		// 默认字体1
		Texture defaultFontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BaseFont defaultFont = new BaseFont(defaultFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), FontConst.DEFAULT_FONT_SIZE, true, android.graphics.Color.BLACK, CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.DEFOUT_FONT.mKey, defaultFont);
		// DIALOG_CONTEXT maps to the same object as the default font, so it is loaded only once
		// and shares its texture.
		msFont.put(FONT.DIALOG_CONTEXT.mKey, defaultFont); // 对话框内容和默认字体使用同一样式

		// Every font needs its texture loaded and the font itself registered. These are the first
		// four fonts; the six created below follow in a second batch at the end.
		_engine.getTextureManager().loadTextures(mFontTextureSubLevelScore, mFontTextureHud, mFontTextureDialogTitle, defaultFontTexture);
		_engine.getFontManager().loadFonts(mFontSubLevelScore, mFontHud, mFontTextDialogTitle, defaultFont);

		// GAME_TITLE_FONT字体
		Texture mFontTextureTitle = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BaseFont mFontTitle = BaseFontFactory.createFromAsset(mFontTextureTitle, _context, FontConst.GAMETITLE_FONT_TYPE, FontConst.GAMETITLE_FONT_SIZE, true,
				FontConst.GAMETITLE_FONT_COLOR, CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.GAME_TITLE_FONT.mKey, mFontTitle);

		// MAINMENU_ABOUTTITLE 字体
		Texture mFontTextureAboutTitle = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BaseFont mFontAbout_Title = BaseFontFactory.createFromAsset(mFontTextureAboutTitle, _context, FontConst.START_FONT_ABOUT_TITLE, FontConst.START_SIZE_ABOUT_TITLE, true, android.graphics.Color.WHITE,
				CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.MAINMENU_ABOUTTITLE.mKey, mFontAbout_Title);
		// MAINMENU_ABOUTCONTENT 字体
		Texture mFontTextureAbout = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BaseFont mFontAbout = BaseFontFactory.createFromAsset(mFontTextureAbout, _context, FontConst.START_FONT_ABOUT, FontConst.START_SIZE_ABOUT, true, android.graphics.Color.WHITE,
				CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.MAINMENU_ABOUTCONTENT.mKey, mFontAbout);

		// MAINMENU_PLAY 字体
		Texture mFontTexturePlay = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BaseFont mFontPlay = BaseFontFactory.createFromAsset(mFontTexturePlay, _context, FontConst.START_FONT_PLAY, FontConst.START_SIZE_PLAY, true, android.graphics.Color.WHITE, CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.MAINMENU_PLAY.mKey, mFontPlay);
		// LEVELDESCRIB 字体

		Texture mTextureLevelDescrib = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BaseFont mFontLevelDescrib = BaseFontFactory.createFromAsset(mTextureLevelDescrib, _context, FontConst.LEVEL_DESCRIB_FONT, FontConst.LEVEL_DESCRIB_SIZE, true, android.graphics.Color.RED,
				CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.LEVELDESCRIB.mKey, mFontLevelDescrib);
		// XSCORE 字体
		Texture mFontTextureScoreHint = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BaseFont mFontScoreHint = new BaseFont(mFontTextureScoreHint, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), FontConst.SIZE_X_SCORE_HINT, true, android.graphics.Color.RED,
				CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.XSCORE.mKey, mFontScoreHint);
		// Second batch: the textures and fonts of the six fonts created after the first batch.
		_engine.getTextureManager().loadTextures(mFontTextureAbout, mFontTextureAboutTitle, mFontTexturePlay, mTextureLevelDescrib, mFontTextureScoreHint, mFontTextureTitle);

		_engine.getFontManager().loadFonts(mFontAbout, mFontAbout_Title, mFontPlay, mFontLevelDescrib, mFontScoreHint, mFontTitle);

	}

	// 加载描边字体
	public void loadStrokeFont() {
		final String TTF_FONT_PATH = "fonts/";
		BaseFontFactory.setAssetBasePath(TTF_FONT_PATH);
		// 对话框的标题
		Texture titleFontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BaseStrokeFont mFontTitle = BaseFontFactory.createStrokeFromAsset(titleFontTexture, _context, FontConst.DIALOG_TITLE_FONT, FontConst.DIALOG_TITLE_SIZE, true,
				android.graphics.Color.YELLOW, 2, android.graphics.Color.BLACK, false, CommonConst.RALE_SAMALL_VALUE);
		// Each stroke font gets its own 512x512 texture, and both are handed to the managers right
		// after the font is created and stored.
		msStrokeFont.put(STROKEFONT.DIALOG_TITLE.mKey, mFontTitle);

		_engine.getTextureManager().loadTexture(titleFontTexture);
		_engine.getFontManager().loadFont(mFontTitle);

		// 对话中提示内容
		Texture tipFontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BaseStrokeFont mFontTip = BaseFontFactory.createStrokeFromAsset(tipFontTexture, _context, FontConst.DIALOG_TIP_FONT, FontConst.DIALOG_TIP_SIZE, true, android.graphics.Color.BLACK, 2,
				android.graphics.Color.WHITE, false, CommonConst.RALE_SAMALL_VALUE);
		msStrokeFont.put(STROKEFONT.DIALOG_TIP.mKey, mFontTip);

		_engine.getTextureManager().loadTexture(tipFontTexture);
		_engine.getFontManager().loadFont(mFontTip);

		// 对话框的内容
		Texture contentFontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BaseStrokeFont mFontContent = BaseFontFactory.createStrokeFromAsset(contentFontTexture, _context, FontConst.DIALOG_CONTENT_FONT, FontConst.DIALOG_CONTENT_SIZE, true, android.graphics.Color.WHITE, 2,
				android.graphics.Color.BLACK, false, CommonConst.RALE_SAMALL_VALUE);
		msStrokeFont.put(STROKEFONT.DIALOG_CONTENT.mKey, mFontContent);

		_engine.getTextureManager().loadTexture(contentFontTexture);
		_engine.getFontManager().loadFont(mFontContent);

		// 游戏结束或者对话框的有关分数的描边字体
		Texture mGameOverPointFontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BaseStrokeFont mGameOverPointFont = BaseFontFactory.createStrokeFromAsset(mGameOverPointFontTexture, _context, FontConst.GAMEOVER_POINT_FONT, FontConst.GAMEOVER_POINT_SIZE, true,
				android.graphics.Color.WHITE, 1, android.graphics.Color.BLACK, false, CommonConst.RALE_SAMALL_VALUE);
		msStrokeFont.put(STROKEFONT.GAME_POINT_FONT.mKey, mGameOverPointFont);

		_engine.getFontManager().loadFont(mGameOverPointFont);
		_engine.getTextureManager().loadTexture(mGameOverPointFontTexture);
	}

	// ===========================================================
	// ===========================================================

	public void playMusic(MUSICTURE pMusicType) {
		// Uses resume, and only when the track is not already playing, so repeated calls neither
		// restart the track nor fail for a key that was never loaded.
		if (msMusic.get(pMusicType.mKey) != null && !msMusic.get(pMusicType.mKey).isPlaying()) {
			msMusic.get(pMusicType.mKey).resume();
		}

	}

	public void pauseMusic(MUSICTURE pMusicType) {
		// Pauses only a track that is playing; a missing or stopped track is left alone.
		if (msMusic.get(pMusicType.mKey) != null && msMusic.get(pMusicType.mKey).isPlaying()) {
			msMusic.get(pMusicType.mKey).pause();
		}

	}

	public void realseMusic() {
		// Stops and releases every loaded track but keeps the map entries, so lookups still return
		// the released objects.
		Iterator iter = msMusic.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, Music> entry = (Map.Entry<Integer, Music>) iter.next();
			entry.getValue().stop();
			entry.getValue().release();
		}
	}

	public void realseSound() {
		// Same pattern as realseMusic for every loaded sound effect.
		Iterator iter = msSound.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, Sound> entry = (Map.Entry<Integer, Sound>) iter.next();
			entry.getValue().stop();
			entry.getValue().release();
		}
	}

	public void playSound(SOUNDTURE pSoundType) {
		if (msSound.get(pSoundType.mKey) != null) {
			// There is no playing check, so each call starts the effect again.
			msSound.get(pSoundType.mKey).play();
		}
	}

	public void pauseSound(SOUNDTURE pSoundType) {
		if (msSound.get(pSoundType.mKey) != null) {
			// Ignores keys that were never loaded, matching playSound.
			msSound.get(pSoundType.mKey).pause();
		}
	}

	// ==============================================资源枚举值
	// enum图片资源枚举
	public enum TEXTURE {

		/**
		 * mKey is the key in whichever map the loader puts the region into, and mValue is the
		 * asset path. Keys only need to be unique within that map, so GAME_CLOUD's 100 and the
		 * crab's 100 can coexist. GAME_CLOUD's path is a pattern whose %d loadMenuTextures fills
		 * with 1 and 2.
		 */
		MAINMENU_BACKGROUND(1, "textures/background/mainmenu_bg.png"),
		// 游戏背景
		GAME_BACKGROUND(2, "textures/background/game_bg.png"),

		MAINMENU_PLAY_BLANK(40, "textures/mainmenu/menu_blank.png"),
		// 云彩
		GAME_CLOUD(100, "textures/background/cloud%d.png"),

		// Game Entity
		// 游戏主要图片(分数，时间条)
		GAME_ARROW(201, "textures/gameentity/arrow.png"), GAME_FRAME(203, "textures/gameentity/frame.png"),

		GAME_REMAIN(205, "textures/gameentity/remain.png"), GAME_SCORE(206, "textures/gameentity/score.png"), GAME_TIMEBAR(207, "textures/gameentity/timebar.png"), GAME_BOMB(220,
				"textures/gameentity/bomb.png"), GAME_EXPLOSION(209, "textures/gameentity/explosion.png"),
		// 游戏结束
		GAME_NEW_RECORD(302, "textures/background/new_record.png");;

		public final int mKey;
		public final String mValue;

		private TEXTURE(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}

	}

	// enum 动画图片资源枚举
	public enum TILEDTURE {

		// 游戏动画
		MAIN_MENU_CRAB(100, "textures/mainmenu/menu_crab.png"), GAME_SEASTAR(200, "textures/gameentity/food.png");

		/**
		 * Keys for msTiledTextureRegions; mValue is the image that is cut into frames by the
		 * column count given at each load.
		 */
		public final int mKey;
		public final String mValue;

		private TILEDTURE(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}

	// enum 带描边字体资源枚举
	public enum STROKEFONT {

		/**
		 * Only the key is kept; the stroke fonts take their files and sizes from FontConst in
		 * loadStrokeFont.
		 */
		MAINMENU_TITLE(0), DIALOG_TITLE(1), DIALOG_TIP(2), DIALOG_CONTENT(3), GAME_POINT_FONT(4);;

		public final int mKey;

		private STROKEFONT(final int pKey) {
			this.mKey = pKey;
		}

	}

	// enum 字体资源枚举
	public enum FONT {

		/**
		 * Keys for msFont. DIALOG_CONTEXT and DEFOUT_FONT map to the same object once loadFont has
		 * run.
		 */
		SUBLEVEL_SCORE(0), DIALOG_TITLE(1), DIALOG_CONTEXT(2), HUD_CONTEXT(3), MAINMENU_ABOUTTITLE(4), MAINMENU_ABOUTCONTENT(5), MAINMENU_PLAY(6), LEVELDESCRIB(7), XSCORE(8), DEFOUT_FONT(9), GAME_TITLE_FONT(
				10);

		public final int mKey;

		private FONT(final int pKey) {
			this.mKey = pKey;
		}
	}

	// enum 声音资源枚举
	public enum SOUNDTURE {
		/**
		 * Each path is read by loadSound through the engine's sound manager.
		 */
		GAMEOVER_SOUND(1, "audio/sound/gameover.mp3"), SOUND_BEGINE(2, "audio/sound/begine.mp3"), SOUND_LIMITED_TIME(3, "audio/sound/time.mp3"), SOUND_CLEAR(4, "audio/sound/clear.mp3"), SOUND_PROHIBIT(
				5, "audio/sound/prohibit.mp3"), SOUND_BOMB(6, "audio/sound/bomb.mp3");

		public final int mKey;
		public final String mValue;

		private SOUNDTURE(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}

	}

	// enum 背景MP3资源枚举
	public enum MUSICTURE {
		/**
		 * Read by loadMusic, which also makes this track loop.
		 */
		BACKGROUD_MUSIC(0, "audio/music/backmusic.mp3");

		public final int mKey;
		public final String mValue;

		private MUSICTURE(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}

	}

	public enum BITMAP {

		/**
		 * Path opened through the activity's asset manager in loadBitMap.
		 */
		FACEBOOK(0, "CommonResource/buttons/facebook.png"),;

		public final int mKey;
		public final String mValue;

		private BITMAP(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}

	public enum TILEDMAP {

		/**
		 * Path pattern with two %d slots, which loadTmxTiledMap fills with the 1-based level and
		 * inside indices.
		 */
		TILEDMAP(0, "config/tmx/tmxlevel%d_%d.tmx");

		public final int mKey;
		public final String mValue;

		private TILEDMAP(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}

	public static final class string {
		public static final int str_dilaog_highscore = 0x7f05000f;
		public static final int str_dilaog_passlevel = 0x7f050010;
		public static final int str_dilaog_score = 0x7f050011;
		public static final int str_dilaog_fail = 0x7f050012;

		// for exitgame dialog
		public static final int exit_game_dialog_title = 0x7f05006c;
		public static final int exit_game_dialog_content = 0x7f050009;
		public static final int exit_game_dialog_yes = 0x7f050002;
		public static final int exit_game_dialog_no = 0x7f050003;

		public static final int language = 0x7f050062;
	}

	public static final class drawable {
		public static final int facebook_icon = 0x7f020003;
	}

}
