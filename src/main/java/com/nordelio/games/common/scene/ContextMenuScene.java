/*
 * Builds and shows a pause overlay as a child scene. It has a translucent gray layer over the
 * whole camera, a colored bar pinned to the bottom with a darker inset rectangle, and a centered
 * row of buttons: an optional replay button, a menu button, a music toggle and an optional help
 * button. A play button is rotated a quarter-turn and centered on the bar's top edge. Both
 * constructors load texture regions from the activity's commonResource and then call
 * loadScene(true), which creates each entity and registers its touch area. Button actions go to
 * the scene passed in, or to the activity's game scene when none is given. The music button flips
 * the shared CommonConst.GAME_MUSIC_ON flag.
 */
package com.nordelio.games.common.scene;

import android.view.MotionEvent;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.Utils;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Menu That Pops up when the Whole Game Paused.
 */
public class ContextMenuScene extends CameraScene {

	/**
	 * Supplies the texture regions, the engine, the music resource and the fallback game scene
	 * used when mScene is null.
	 */
	F2FGameActivity mContext;
	
	/**
	 * Null when built with the two-argument constructor; replay, menu and help then act on
	 * mContext.getmGameScene(), and clearContextMenu also restores that scene's HUD.
	 */
	private F2FScene mScene;
	
	public ContextMenuScene(Camera pCamera, F2FGameActivity pContext) {
		// One layer, which getTopLayer() returns; every entity below is added to it.
		super(1, pCamera);
		
		mContext = pContext;
		
		// Regions must be loaded before loadScene, which reads their sizes to lay out the buttons.
		intRegion();
		loadScene(true);
	}

	/**
	 * The flags must be assigned before loadScene runs, because it decides from them which buttons
	 * exist; the other constructor keeps both at their default of true.
	 */
	public ContextMenuScene(Camera pCamera, F2FGameActivity pContext,
			F2FScene pScene, boolean enableReplay, boolean enableHelp) {
		super(1, pCamera);
		
		mContext = pContext;
		mEnableReplay = enableReplay;
		mEnableHelp = enableHelp;
		mScene = pScene;
		
		intRegion();
		loadScene(true);
	}
	
	private void intRegion() {
		
		mBackButtonRegion = mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_PLAY.mKey);
		mLogoffRegion     = mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_MENU.mKey);
		mReplayRegion = mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_REPLAY.mKey);
		mHelpPicRegion    = mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_HELP.mKey);
		// A tiled region with two tiles: tile 0 is shown while music is on and tile 1 while it is
		// off.
		mMusicTextureRegion = mContext.commonResource.getTiledTextureRegionByKey(CommonResource.TILEDTURE.BUTTON_MUSIC.mKey);
		
	}
	
	/**
	 * With pIsNew true, the entities are added and their touch areas registered; with false,
	 * existing entities are only moved. Everything except the gray rectangle is created only while
	 * its field is null, so later calls reuse those objects.
	 */
	public void loadScene(boolean pIsNew) {
		
		// non modal
		mRectGray = new Rectangle(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only ACTION_DOWN closes the menu; the handler returns false, so the touch is not
				// reported as handled by this area.
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
					clearContextMenu(F2FGameActivity.Status.GAME);
				}
				return false;
			}
		};
		// Alpha from CommonConst.GrayColor lets the game show through dimmed.
		mRectGray.setColor(CommonConst.GrayColor.red, CommonConst.GrayColor.green, CommonConst.GrayColor.blue);
		mRectGray.setAlpha(CommonConst.GrayColor.alpha);
		
		//blank rect
		float sizeX = CommonConst.CAMERA_WIDTH;
		float sizeY = CommonConst.CAMERA_HEIGHT / 4f;
		
		float aboutPX = 0;
		float aboutPY = CommonConst.CAMERA_HEIGHT - sizeY;
		
		//back botton
		float BackPicWidth = mBackButtonRegion.getWidth() * CommonConst.RALE_SAMALL_VALUE;
		float BackPicHeight = mBackButtonRegion.getHeight() * CommonConst.RALE_SAMALL_VALUE;
		
		float backButtonX = (CommonConst.CAMERA_WIDTH - BackPicWidth) / 2f;
		float backButtonY = aboutPY - (BackPicHeight) / 2;
		
		// logoff Button
		float logoffPicWidth = mLogoffRegion.getWidth() * CommonConst.RALE_SAMALL_VALUE;
		float logoffPicHeight = mLogoffRegion.getHeight() * CommonConst.RALE_SAMALL_VALUE;
		
		float logoffPX = CommonConst.CAMERA_WIDTH / 2 + aboutPX
				- (logoffPicWidth) - mButtonDistance * CommonConst.RALE_SAMALL_VALUE;
		float logoffPY = aboutPY + (sizeY - logoffPicHeight) / 2;
				
		//replay button
		float replayWidth = mReplayRegion.getWidth() * CommonConst.RALE_SAMALL_VALUE;
		float replayHeight = mReplayRegion.getHeight() * CommonConst.RALE_SAMALL_VALUE;
		
		float replayPX = logoffPX - replayWidth - mButtonDistance * CommonConst.RALE_SAMALL_VALUE;
		float replayPY = logoffPY;
		
		//music button
		float musicPicWidth = mMusicTextureRegion.getTileWidth() * CommonConst.RALE_SAMALL_VALUE;
		float musicPicHeight = mMusicTextureRegion.getTileHeight() * CommonConst.RALE_SAMALL_VALUE;
		
		float musicPX = logoffPX + logoffPicWidth  + mButtonDistance * CommonConst.RALE_SAMALL_VALUE;
		
		//help button
		float helpPicWidth = mHelpPicRegion.getWidth() * CommonConst.RALE_SAMALL_VALUE;
		float helpPicHeight = mHelpPicRegion.getHeight() * CommonConst.RALE_SAMALL_VALUE;
		
		// totalWidth, computed next, is one leading gap plus each shown button and the gaps
		// between them. With scale 1, logoff 100, music 100 and no replay or help, it gives
		// 20+100+100 = 220, the same span as logoff, gap and music; so the row comes out centered.
		float helpPX = musicPX + musicPicWidth  + mButtonDistance * CommonConst.RALE_SAMALL_VALUE;
		float helpPY = logoffPY;
		
		//-------------------------------------------------
		
		float totalWidth = mButtonDistance * CommonConst.RALE_SAMALL_VALUE + logoffPicWidth + (mEnableReplay ? replayWidth + mButtonDistance * CommonConst.RALE_SAMALL_VALUE : 0) + 
				musicPicWidth + (PortConst.enableHelp && mEnableHelp ? (mButtonDistance * CommonConst.RALE_SAMALL_VALUE + helpPicWidth) : 0);
		float totalHeight = mButtonDistance * CommonConst.RALE_SAMALL_VALUE + logoffPicHeight + replayHeight + mButtonDistance * CommonConst.RALE_SAMALL_VALUE + 
				musicPicHeight + (PortConst.enableHelp ? (mButtonDistance * CommonConst.RALE_SAMALL_VALUE + helpPicHeight) : 0);
		
		// Only the values from here on place anything on screen; the positions worked out above
		// are overwritten before use. The bar is 0.85/6 of the camera height and pinned to the
		// bottom, e.g. height 800 gives a bar about 113 high starting at y about 687.
		float sizeX1 = CommonConst.CAMERA_WIDTH;
		float sizeY1 = CommonConst.CAMERA_HEIGHT * .85f / 6f;
		
		float aboutPX1 = 0;
		float aboutPY1 = CommonConst.CAMERA_HEIGHT - sizeY1;
		
		BackPicWidth = mBackButtonRegion.getWidth() * CommonConst.RALE_SAMALL_VALUE;
		BackPicHeight = mBackButtonRegion.getHeight() * CommonConst.RALE_SAMALL_VALUE;
		
		float backPX = (CommonConst.CAMERA_WIDTH - BackPicWidth) / 2f;
		// Centers the back button horizontally and puts its vertical midpoint on the bar's top
		// edge.
		float backPY = aboutPY1 - (BackPicHeight) / 2;
		
		// Buttons are laid out left to right from a start chosen to center totalWidth. Each placed
		// button moves the start by its own width plus a gap of 20 * RALE_SAMALL_VALUE. With width
		// 480, totalWidth 400 and scale 1, replay sits at x 40 and logoff at 40 plus replay
		// width plus 20.
		float startXPos = (CommonConst.CAMERA_WIDTH - totalWidth) / 2f;
		
		if (mEnableReplay) {
			replayWidth = mReplayRegion.getWidth() * CommonConst.RALE_SAMALL_VALUE;
			replayHeight = mReplayRegion.getHeight() * CommonConst.RALE_SAMALL_VALUE;
			
			replayPX = startXPos;
			// The replay button's bottom sits 4 scaled units above the camera bottom. For height
			// 800, a button height of 80 and scale 1, y = 716.
			replayPY = CommonConst.CAMERA_HEIGHT - replayHeight - 4 * CommonConst.RALE_SAMALL_VALUE;
			
			startXPos += replayWidth;
			startXPos += mButtonDistance * CommonConst.RALE_SAMALL_VALUE;
		}
		
		logoffPicWidth = mLogoffRegion.getWidth() * CommonConst.RALE_SAMALL_VALUE;
		logoffPicHeight = mLogoffRegion.getHeight() * CommonConst.RALE_SAMALL_VALUE;
		
		logoffPX = startXPos;
		// Logoff is bottom-aligned the same way; music and help reuse logoffPY, so they share
		// logoff's top edge instead.
		logoffPY = CommonConst.CAMERA_HEIGHT - logoffPicHeight - 4 * CommonConst.RALE_SAMALL_VALUE;
		
		startXPos += logoffPicWidth;
		startXPos += mButtonDistance * CommonConst.RALE_SAMALL_VALUE;
		
		musicPicWidth = mMusicTextureRegion.getTileWidth() * CommonConst.RALE_SAMALL_VALUE;
		musicPicHeight = mMusicTextureRegion.getTileHeight() * CommonConst.RALE_SAMALL_VALUE;
		
		musicPX = startXPos;
		float musicPY = logoffPY;
		
		startXPos += musicPicWidth;
		startXPos += mButtonDistance * CommonConst.RALE_SAMALL_VALUE;
		
		// Help needs both the global PortConst.enableHelp and this instance's flag. The same
		// condition guards totalWidth, creation, adding and repositioning, so all of these must
		// change together.
		if (PortConst.enableHelp && mEnableHelp) {
			helpPicWidth = mHelpPicRegion.getWidth() * CommonConst.RALE_SAMALL_VALUE;
			helpPicHeight = mHelpPicRegion.getHeight() * CommonConst.RALE_SAMALL_VALUE;
			
			helpPX = startXPos;
			helpPY = logoffPY;
			startXPos += musicPicWidth;
			startXPos += mButtonDistance * CommonConst.RALE_SAMALL_VALUE;
		}
		
		// The bar and its inset are built once. The dark rectangle is inset 3 scaled units on each
		// side: width 480 at scale 1 gives x 3 and width 474.
		if (mRectBlank == null || mRectDarkGreen == null) {
			mRectBlank = new Rectangle(aboutPX1, aboutPY1, sizeX1, sizeY1) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Returns true so a touch on the bar counts as handled, unlike the gray
					// rectangle, which returns false.
					return true;
				}
			};
			
			mRectBlank.setColor(Const.RectBlankColor.red, Const.RectBlankColor.green, Const.RectBlankColor.blue);
			
			float darkX = aboutPX1 + 3 * CommonConst.RALE_SAMALL_VALUE;
			float darkY = aboutPY1 + 3 * CommonConst.RALE_SAMALL_VALUE;
			float darkWidth = sizeX1 - 6 * CommonConst.RALE_SAMALL_VALUE; 
			float darkHeight = sizeY1 - 6 * CommonConst.RALE_SAMALL_VALUE;
					
			mRectDarkGreen = new Rectangle(darkX, darkY, darkWidth, darkHeight);
			
			mRectDarkGreen.setColor(Const.RectDarkColor.red, Const.RectDarkColor.green, Const.RectDarkColor.blue);
		}
		
		if (mBackSprite == null) {
			mBackSprite = new Sprite(backPX, backPY, BackPicWidth,
					BackPicHeight, mBackButtonRegion) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
						
						clearContextMenu(F2FGameActivity.Status.GAME);
					}

					return true;
				}
			};

			// The back button uses the play texture and is turned 90 degrees.
			mBackSprite.setRotation(90f);
		}
		
		if (mLogoffSprite == null) {
			mLogoffSprite = new Sprite(logoffPX, logoffPY, logoffPicWidth,
					logoffPicHeight, mLogoffRegion) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
						
						// Detaches the menu by clearing the engine scene's child scene. It reports
						// code 1 with the score and meter, then calls backToUpMenu. It does not
						// run the HUD restore that clearContextMenu performs.
						removePauseScene();
						mContext.getEngine().getScene().clearChildScene();
						
						if (mScene != null) {
							Utils.setGoogleAnalytics(mContext, 1, mScene.mScore, mScene.mMeter);
							mScene.backToUpMenu();
						} else {
							Utils.setGoogleAnalytics(mContext, 1, mContext.getmGameScene().mScore, mContext.getmGameScene().mMeter);
							mContext.getmGameScene().backToUpMenu();
						}
						
					}
					return true;
				}
			};
		}
		
		if (mReplaySprite == null && mEnableReplay) {
			mReplaySprite = new Sprite(replayPX, replayPY, replayWidth,
					replayHeight, mReplayRegion) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
						// Replay closes the menu through clearContextMenu first, then reports code
						// 0 and restarts the game.
						clearContextMenu(F2FGameActivity.Status.GAME);
						
						if (mScene != null) {
							Utils.setGoogleAnalytics(mContext, 0, mScene.mScore, mScene.mMeter);
							mScene.rePlayGame();
						} else {
							Utils.setGoogleAnalytics(mContext, 0, mContext.getmGameScene().mScore, mContext.getmGameScene().mMeter);						
							mContext.getmGameScene().rePlayGame();
						}
					}

					return true;
				}
			};
		}
		
		if (mMusicSprite == null) {
			mMusicSprite = new AnimatedSprite(musicPX, musicPY, musicPicWidth,	musicPicHeight, mMusicTextureRegion) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
						// With no music resource, the touch is consumed without changing the flag
						// or the tile.
						if (mContext.mResource != null) {
							if (CommonConst.GAME_MUSIC_ON) {
								// Tile 1 marks music off. The flag is a shared CommonConst field,
								// so other code sees the change.
								setCurrentTileIndex(1);
								CommonConst.GAME_MUSIC_ON = false;
								mContext.mResource.pauseMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
							} else {
								setCurrentTileIndex(0);
								CommonConst.GAME_MUSIC_ON = true;
								mContext.mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
							}
						}
					}

					return true;
				}
			};
			
		}
		
		// Matches the tile to the current flag on every loadScene call, since the flag may have
		// changed since the sprite was made.
		if (CommonConst.GAME_MUSIC_ON) {
			mMusicSprite.setCurrentTileIndex(0);
		} else {
			mMusicSprite.setCurrentTileIndex(1);
		}
		
		if (PortConst.enableHelp && mEnableHelp) {
			if (mHelpPicSprite == null) {
				
				mHelpPicSprite = new Sprite(helpPX, helpPY, helpPicWidth, helpPicHeight, mHelpPicRegion) {
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						
						// Help opens a dialog but leaves the menu open.
						if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
							
							if (mScene != null) {
								mScene.showHelpDialog();
							} else {
								mContext.getmGameScene().showHelpDialog();
							}
							
						}

						return true;
					}
				};
			}
		}

		// The gray layer is added first, so it is drawn beneath the bar and the buttons.
		if (pIsNew) {
			
			mRectGray.setPosition(0, 0);
			getTopLayer().addEntity(mRectGray);
			
			mRectBlank.setPosition(aboutPX1, aboutPY1);
			
			mRectDarkGreen.setPosition(aboutPX1 + 3 * CommonConst.RALE_SAMALL_VALUE, aboutPY1 + 3 * CommonConst.RALE_SAMALL_VALUE);
			
			getTopLayer().addEntity(mRectBlank);
			getTopLayer().addEntity(mRectDarkGreen);
			
			getTopLayer().addEntity(mBackSprite);
			getTopLayer().registerTouchArea(mBackSprite);
			
			getTopLayer().addEntity(mLogoffSprite);
			getTopLayer().registerTouchArea(mLogoffSprite);
			
			// The replay sprite exists only when replay is enabled, so both adding it and
			// registering its touch area stay behind this check.
			if (mEnableReplay) {
				getTopLayer().registerTouchArea(mReplaySprite);
				getTopLayer().addEntity(mReplaySprite);
			}
			
			getTopLayer().addEntity(mMusicSprite);
			getTopLayer().registerTouchArea(mMusicSprite);
			
			if (PortConst.enableHelp && mEnableHelp) {
				getTopLayer().addEntity(mHelpPicSprite);
				getTopLayer().registerTouchArea(mHelpPicSprite);
			}
			
			// The bar and the gray layer are registered after the buttons.
			getTopLayer().registerTouchArea(mRectBlank);
			getTopLayer().registerTouchArea(mRectGray);
		} else {
			
			// Move-only path: nothing is added or registered, so it relies on an earlier call with
			// pIsNew true.
			mRectGray.setPosition(0, 0);
			
			mRectBlank.setPosition(aboutPX1, aboutPY1);
			
			mRectDarkGreen.setPosition(aboutPX1 + 3 * CommonConst.RALE_SAMALL_VALUE, aboutPY1 + 3 * CommonConst.RALE_SAMALL_VALUE);
			
			mBackSprite.setPosition(backPX, backPY);
			mLogoffSprite.setPosition(logoffPX, logoffPY);
			
			if (mEnableReplay) {
				mReplaySprite.setPosition(replayPX, replayPY);
			}	
			mMusicSprite.setPosition(musicPX, musicPY);
			
			if (PortConst.enableHelp && mEnableHelp) {
				mHelpPicSprite.setPosition(helpPX, helpPY);
			}

		}

		// With the background off, the paused game stays visible behind the gray layer.
		setBackgroundEnabled(false);
	}
	
	private void removePauseScene() {
    }
	
	/**
	 * Clearing the current engine scene's child scene removes this menu. Without mScene, the game
	 * scene also gets its target position reset, child-scene clicks turned back on and its HUD
	 * enabled.
	 */
	public void clearContextMenu(F2FGameActivity.Status pStatus) {
		removePauseScene();
    	mContext.getEngine().getScene().clearChildScene();
		
		if (mScene == null) {
			mContext.getmGameScene().settagetPosition();
			mContext.getmGameScene().setChildSceneClick(true);
			mContext.getmGameScene().enableHud();
		}
    	
	} 
	
	/**
	 * An AnimatedSprite so the music button can switch between its on and off tiles.
	 */
	private AnimatedSprite mMusicSprite;
	
	private Rectangle mRectGray;
	private TextureRegion mReplayRegion;
	private Sprite mReplaySprite;
	
	
	private TextureRegion mLogoffRegion;
	private Sprite mLogoffSprite;
	private TextureRegion mBackButtonRegion;
	private Sprite mBackSprite;
	private TextureRegion mHelpPicRegion;
	private Sprite mHelpPicSprite;
	private Rectangle mRectBlank;
	private TiledTextureRegion mMusicTextureRegion;
	
	private Rectangle mRectDarkGreen;
	
	/**
	 * The gap between buttons in unscaled units; each use multiplies it by RALE_SAMALL_VALUE.
	 */
	private final float mButtonDistance = 20;
	
	/**
	 * Both default to true, so the two-argument constructor shows replay, and shows help whenever
	 * PortConst.enableHelp is set.
	 */
	private boolean mEnableReplay = true;
	private boolean mEnableHelp = true;
	
}
