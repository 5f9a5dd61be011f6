/*
 * Runs a falling-piece puzzle on a grid of MySprite cells. On every engine update, the handler
 * registered in startGame advances the clocks, applies the buffered touch down and up, shifts and
 * drops pieces, clears groups of three or more of one type and removes finished score texts. Cell
 * state is held in parallel [row][column] arrays: mSpritePictures holds the piece, mPosition its
 * screen spot, mStatus whether it is animating and mClear the flood-fill marks. Moves and clears
 * run only when checkStatus finds no occupied cell busy. mGameMode comes from the level index and
 * picks a 180-second clock (0), a 100-second clock refilled by score (1) or bomb play with no
 * clock (2); dialog buttons report back through mChildStatus.
 */
package com.nordelio.games.scene;

import android.util.Log;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.GoogleAnalyticsUtils;
import com.nordelio.games.common.RemovedObject;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.ContextMenuScene;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.common.scene.dialog.ImageDialog;
import com.nordelio.games.common.scene.dialog.PortraitGameOverDialog;
import com.nordelio.games.common.scene.dialog.PortraitTextDialog;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class GameScene extends F2FScene{
	/**
	 * Wall-clock milliseconds of the last one-second tick of remainTime.
	 */
	private long gameupdateTime;
	private ContextMenuScene mContextMenuScene;
	
	private Font mFontScoreHint;
	private Font mFontHud;
	/* HUD gui*/
	private HUD mHud;
	private ChangeableText mRemainSecond;
	private ChangeableText mTextScore;
	private Sprite mSpriteScoreBlank, mSpriteRemainTime, mSpriteXTimeBar;
	private AnimatedSprite mSpriteCrab;
	private Rectangle mXTimeProgress;
	/* game entity*/
	//保存该对象，以随时设置游戏状态
	private Sprite mSpriteFrame, mSpriteArrow;
	/**
	 * Pool of explosion sprites; an invisible entry is reused before a new one is created.
	 */
	private ArrayList<Sprite> mSpriteExplosion = new ArrayList<Sprite>();
	/**
	 * Top-left screen x ([0]) and y ([1]) of every cell, filled once by initializeSeaStar; pieces
	 * are snapped back to these after each move.
	 */
	private float[][][] mPosition = new float[Const.MAP_HEIGHT][Const.MAP_WIDTH][2];
	private float mStartX = 0, mStartY = 0;
	private float mTargetScoreX = 0, mTargetScoreY = 0;
	/**
	 * 1 marks a cell already taken into a group during the current doCheckTheSame scan, so each
	 * group is counted once; clearCheckSameArray zeroes it after the scan.
	 */
	private int[][] mClear = new int[Const.MAP_HEIGHT][Const.MAP_WIDTH];
	/**
	 * A cell is set busy by move and fade modifiers and set back in their finish callbacks; while
	 * any occupied cell is busy, checkStatus holds back gravity, row shifts, swipes and match
	 * checks.
	 */
	private int[][] mStatus = new int[Const.MAP_HEIGHT][Const.MAP_WIDTH];//0:ok, 1:busy.
	/**
	 * Piece in each cell, or null when the cell is empty.
	 */
	private MySprite[][] mSpritePictures = new MySprite[Const.MAP_HEIGHT][Const.MAP_WIDTH];
	
	private int Layer_Background = 0;
	private int Layer_Picture = 1;
	private int Layer_Bubble = 2;
	public boolean isGameOver = false;
	private int remainTime = 0;
	public boolean isTimeLimitedPlaying = false;
	/**
	 * isRemainTimeFirst makes updateRemainTime load the starting clock on its next call;
	 * isNeedCheckClear is raised by every create or swap so doCheckTheSame rescans only after the
	 * board changed.
	 */
	private boolean isRemainTimeFirst = true, isNeedCheckClear = true;
	/**
	 * Timestamp of the last 100 ms tick of the combo bar.
	 */
	private long mTimeScoreX = 0;
	/**
	 * isFirstTouch keeps scoring off until the player first touches; isFirstClear means the combo
	 * window is open.
	 */
	private boolean isFirstTouch = false, isFirstClear = false;
	//存储游戏得分
	private int mScore = 0, level = 0, subLevel = 0, insideIndex = 0;
	/**
	 * In mode 1, mScoreIncrease is the score needed per bonus second; updateUnlimitedTime raises
	 * it by one every 60 seconds.
	 */
	private int mGameMode = 0, mScoreIncrease = 5;
	private long mTimeIncreaseUpdate = 0;
	public boolean isFirstPlayGame = true;
	private int[] mStarLevel = new int[CommonConst.STAR_NUM];
	//Unlimited Mode
	private boolean isFirstUpdateUnlimitedTime = true;
	private int remainUnlimitedTime = 0;
	//xTime
	private boolean isFirstXTime = true;
	/**
	 * Ticks left in the combo window (80 ticks of 100 ms) and the milliseconds already used of its
	 * 8000.
	 */
	private int mXTimeRemain = 0;
	private long mXTimeThrough = 0;
	private String TIME_FORMART = "%02d:%02d";
	//消除次数
	private int mClearTimes = 0;
	//Textures
	private TextureRegion mTRBG, mTRFrame, mTRArrow, mTRExplosion, mTRXTimeBar, mTRScoreBG, mTRRemainTimeBG;
	private TiledTextureRegion mTRPic, mTTRBomb, mTTRCrab;
	//临时变量
	private ArrayList<F2FVector> sameArrayList = new ArrayList<F2FVector>();
	/**
	 * Score texts queued by modifier callbacks; doRemoveEntity takes them off their layer from the
	 * update handler instead of inside the callback.
	 */
	private Queue<RemovedObject> removedSpriteList = new LinkedList<RemovedObject>();
	/**
	 * Hidden pieces and bombs waiting to be reused by createSeaStar and createBomb.
	 */
	private Queue<MySprite> removedMySpriteList = new LinkedList<MySprite>();
	/**
	 * True while a bomb blast is being resolved, so getScore adds to the combo once per blast and
	 * skips the clear sound.
	 */
	private boolean isClearBomb = false;
	private boolean isBombFirst = true;//just sign bonus will calculated once,设置计分必须保证在isClearBomb不变的情况下进行
	boolean isReplayGame = false;//重新开始游戏
	/* Scene Touch*/
	private F2FVector mOriginalVector = null, mTargetVector = null;
	private boolean isChildSceneClick = false;
	/**
	 * Target cell of the last accepted swipe and the rotation used to draw the arrow there.
	 */
	private int mRow = -1, mColumn = -1;
	private float mRotate = 0;
	
	/**
	 * Each array holds x, y and a state: 0 idle, 1 stored and waiting for the update handler, 2
	 * being handled, during which new touches are not stored.
	 */
	float[] sceneTouchdata_down = new float[3];
	float[] sceneTouchdata_up = new float[3];
	//容差
	private float ERROR_VALUE_X = 5, ERROR_VALUE_Y = 3;
	/*Confirm Dialog*/
	private String mTitle;
	private String[] mText;
	private Font mTitleFont;
	private Font[] mTextFont;
	/**
	 * Decides what onTextDialogOKBtn and onTextDialogCancelBtn do for the dialog now on screen.
	 */
	private ChildSceneStatus mChildStatus = ChildSceneStatus.UNDIFINE;
	private TextureRegion mDialogBtn1, mDialogBtn2;

	public boolean isChildSceneClick() {
		return isChildSceneClick;
	}
	public void setChildSceneClick(boolean isChildSceneClick) {
		this.isChildSceneClick = isChildSceneClick;
	}
	
	/**
	 * loadResources must run before startGame, since the layout reads texture sizes and fonts
	 * loaded there.
	 */
	public GameScene(final F2FGameActivity context) {
		super(4, context);
		enableMultiTouch();
		enableSceneTouch();
		
		// The level index doubles as the game mode.
		level = mContext.getMGameInfo().getMLevelIndex();
		subLevel = mContext.getMGameInfo().getMSubLevelIndex();
		insideIndex = mContext.getMGameInfo().getMInsideIndex();
		//just for game mode
		mGameMode = level;
		//load resource
		loadResources();
		//start game
		startGame();
	}
	
	@Override
	public void loadScene() {
	}
	
	private void loadResources() {
		this.loadTextures();
		this.loadFont();
		this.loadHelpPreferences();
	}
	
	private void loadFont() {
		mFontScoreHint = mContext.mResource.getBaseFontByKey(Resource.FONT.XSCORE.mKey);
		mFontHud = mContext.mResource.getBaseFontByKey(Resource.FONT.HUD_CONTEXT.mKey);
	}
	
	/**
	 * Takes the global show-help flag and clears it, so only the first scene created after it was
	 * set sees isFirstPlayGame true; onImageDialogCancelBtn uses that to show the start hint once.
	 */
	public void loadHelpPreferences() {
		isFirstPlayGame = CommonConst.GAME_HELP_SHOW;
		if (isFirstPlayGame) {
			CommonConst.GAME_HELP_SHOW = false;
		}
		mContext.setGameInfo();
	}
	
	private void loadTextures() {
		this.mTRPic = mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_SEASTAR.mKey);
		this.mTRFrame = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_FRAME.mKey);
		this.mTRArrow = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_ARROW.mKey);
		
		this.mTTRBomb = mContext.mResource.getTiledTextureRegionByKey(Resource.TEXTURE.GAME_BOMB.mKey);
		this.mTRExplosion = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_EXPLOSION.mKey);
		
		this.mTTRCrab = mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.MAIN_MENU_CRAB.mKey);
		
		this.mTRBG = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_BACKGROUND.mKey);
		this.mTRXTimeBar = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_TIMEBAR.mKey);
		this.mTRScoreBG = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_SCORE.mKey);
		this.mTRRemainTimeBG = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_REMAIN.mKey);
	}
	
	/**
	 * Builds the background, score and clock boxes, the piece grid, the selection frame and arrow,
	 * then opens the start hint as a child scene and registers the per-frame handler.
	 */
	private void startGame() {
		initializeBackGroud();
		initializeGameInfo();
		initializeSeaStar();
		initializeEntity();
		//弹出游戏提示框
		this.showStartHint();
		mContext.getEngine().enableVibrator(mContext);
		this.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Order inside the handler: touch down runs before touch up, so a selection from
				// the same frame exists when the swipe is handled; resetSeaStar runs before the
				// moves, so a replay board is rebuilt before gravity; matches are checked after
				// the moves.
				if(!isGameOver) {
					updateUnlimitedTime();
					updateXTime();
					updateRemainTime();
					onUpdateSceneTouchEvent_Down();
					onUpdateSceneTouchEvent_Up();

					resetSeaStar();
					
					doMoveUp();
					doMoveDown();
					doCheckTheSame();
					//every move may create remove sprite
					doRemoveEntity();
				}
			}
		});
		//设定增加时间的起始值
		if (mGameMode == 1) {
			mTimeIncreaseUpdate = System.currentTimeMillis();
		}
	}
	
	/**
	 * Mode 1 only: a 60-second countdown that, on reaching zero, raises mScoreIncrease by one,
	 * shows the hint dialog and sets the first flag so the next call restarts at 60. After 120
	 * seconds of play mScoreIncrease is 7.
	 */
	private void updateUnlimitedTime() {
		if (mGameMode == 1) {
			if (isFirstUpdateUnlimitedTime) {
				remainUnlimitedTime = 60;
				mTimeIncreaseUpdate = System.currentTimeMillis();
				isFirstUpdateUnlimitedTime = false;
			}
			//every second, remain time decrease
			if (System.currentTimeMillis() - mTimeIncreaseUpdate >= 1000) {
				mTimeIncreaseUpdate = System.currentTimeMillis();
				remainUnlimitedTime--;
			}
			
			if (remainUnlimitedTime <= 0) {
				isFirstUpdateUnlimitedTime = true;
				//每60秒增加消除的时间限制
				mScoreIncrease += 1;
				showAccelerationHint();
			}
		}
	}
	
	/**
	 * Adds bonus seconds to the running clock and pulses the clock text from scale 1 to 1.5 and
	 * back over 0.6 seconds; mode 1 shows plain seconds, mode 0 shows mm:ss, mode 2 does nothing.
	 */
	private void getTimeBonus(int bonus) {
		if (mGameMode == 1) {
			this.remainTime += bonus;			
			mRemainSecond.setText(String.valueOf(remainTime));
			mRemainSecond.addShapeModifier(new SequenceShapeModifier(
	                	   new ScaleModifier(0.3f, 1, 1.5f), new ScaleModifier(0.3f, 1.5f, 1)));
		} else if (mGameMode == 0) {
			this.remainTime += bonus;
			mRemainSecond.setText(getTimeFormart(remainTime));
			mRemainSecond.addShapeModifier(new SequenceShapeModifier(
            	   new ScaleModifier(0.3f, 1, 1.5f), new ScaleModifier(0.3f, 1.5f, 1)));
		}
	}
	
	/**
	 * Sets GAME_START_DIALOG so the dialog's OK plays the start sound and shows the HUD.
	 */
	public void showStartHint() {
		String msg = "";
		if (mGameMode == 1) {
			msg = mContext.getResources().getString(R.string.str_caption_start_unlimited);
		} else if (mGameMode == 0) {
			msg = mContext.getResources().getString(R.string.str_caption_start);
		} else if (mGameMode == 2) {
			msg = mContext.getResources().getString(R.string.str_caption_start_bomb);
			msg = String.format(msg, 4);
		}
		PortraitTextDialog dialog = new PortraitTextDialog(2, mContext.getEngine().getCamera(), mContext, msg);
		this.mChildStatus = ChildSceneStatus.GAME_START_DIALOG;
		this.setChildScene(dialog, false, true, true);
	}
	
	/**
	 * Uses GAME_HELP_DIALOG, for which OK does nothing beyond closing.
	 */
	public void showAccelerationHint() {
		String msg = mContext.getResources().getString(R.string.str_acceleration_hint);
		PortraitTextDialog dialog = new PortraitTextDialog(2, mContext.getEngine().getCamera(), mContext, String.format(msg, mScoreIncrease));
		this.mChildStatus = ChildSceneStatus.GAME_HELP_DIALOG;
		this.setChildScene(dialog, false, true, true);
	}
	
	public HUD getHud() {
		return mHud;
	}
	private void initializeBackGroud() {
		Sprite background = new Sprite(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT , mTRBG);
		getBottomLayer().addEntity(background);
		getLayer(Layer_Background).addEntity(background);
	}
	/**
	 * Lays out the top strip, 120 scaled units high: the score box on the left, the clock box on
	 * the right outside mode 2, the crab beside the score box, and the combo bar with its red
	 * progress column just below the strip.
	 */
	private void initializeGameInfo() {
		float gameInfoBlank_height = 120 * CommonConst.RALE_SAMALL_VALUE;
		float scoreBlank_x = 5 * CommonConst.RALE_SAMALL_VALUE;
		float scoreBlank_y = (gameInfoBlank_height - mTRScoreBG.getHeight())/2;
		
		mSpriteScoreBlank = new Sprite(scoreBlank_x, scoreBlank_y, 
				mTRScoreBG.getWidth() * CommonConst.RALE_SAMALL_VALUE,
				mTRScoreBG.getHeight() * CommonConst.RALE_SAMALL_VALUE,
				mTRScoreBG);

		//score, 5 digit
		mTextScore = new ChangeableText(0, 0, mFontHud, getScoreFormartString(mScore, 5), 5);
		mTextScore.setPosition((mSpriteScoreBlank.getX() + mTRScoreBG.getWidth()
				* CommonConst.RALE_SAMALL_VALUE * 2.1f/5),
				mSpriteScoreBlank.getY() + mTRScoreBG.getHeight() * CommonConst.RALE_SAMALL_VALUE * 2 / 5 - mTextScore.getHeight()/2);
		// Bottom-left of the score text; floating "+ n" texts fly to this point.
		mTargetScoreX =  mTextScore.getX();
		mTargetScoreY =  mTextScore.getY() + mTextScore.getHeight();		
		getLayer(Layer_Picture).addEntity(mSpriteScoreBlank);
		getLayer(Layer_Bubble).addEntity(mTextScore);
		// Mode 2 gets no clock box, so mRemainSecond stays unset there; the methods that write to
		// it check for modes 0 and 1 first.
		if (mGameMode != 2) {
			float remainTimeBlank_x = CommonConst.CAMERA_WIDTH - 
							(mTRRemainTimeBG.getWidth() + 5 ) * CommonConst.RALE_SAMALL_VALUE;
			float remainTimeBlank_y = (gameInfoBlank_height - mTRRemainTimeBG.getHeight())/2;
			mSpriteRemainTime = new Sprite(remainTimeBlank_x, remainTimeBlank_y, 
					mTRRemainTimeBG.getWidth() * CommonConst.RALE_SAMALL_VALUE,
					mTRRemainTimeBG.getHeight() * CommonConst.RALE_SAMALL_VALUE,
					mTRRemainTimeBG);
			//remain time
			if (mGameMode == 1) {
				// Mode 1 starts showing 100 seconds; mode 0 shows 180 as "03:00".
				this.mRemainSecond = new ChangeableText(0, 0, 
						mFontHud, String.valueOf(100), 5);
			} else if (mGameMode == 0) {
				this.mRemainSecond = new ChangeableText(0, 0, 
						mFontHud, getTimeFormart(180), 5);
			}
			mRemainSecond.setPosition(remainTimeBlank_x + (mSpriteRemainTime.getWidth() * 7 /15),
					mSpriteRemainTime.getY() + mSpriteRemainTime.getHeight()/2 - mRemainSecond.getHeight()/2);
			//add to layer
			getLayer(Layer_Picture).addEntity(mSpriteRemainTime);
			getLayer(Layer_Bubble).addEntity(mRemainSecond);
		}
		
		// The crab is placed 10 scaled units right of the score box; doMoveUp animates it when
		// rows shift.
		mSpriteCrab = new AnimatedSprite(mSpriteScoreBlank.getX() + mSpriteScoreBlank.getWidth() + 10 * CommonConst.RALE_SAMALL_VALUE, 
				10 * CommonConst.RALE_SAMALL_VALUE,
				mTTRCrab.getTileWidth() * CommonConst.RALE_SAMALL_VALUE,
				mTTRCrab.getTileHeight() * CommonConst.RALE_SAMALL_VALUE, mTTRCrab);
		
		getLayer(Layer_Bubble).addEntity(mSpriteCrab);

		float timesPX = CommonConst.CAMERA_WIDTH - (mTRXTimeBar.getWidth() + 5) * CommonConst.RALE_SAMALL_VALUE;
		float timesPY = gameInfoBlank_height;
		this.mSpriteXTimeBar = new Sprite(timesPX, timesPY, mTRXTimeBar.getWidth() * CommonConst.RALE_SAMALL_VALUE,
				mTRXTimeBar.getHeight() * CommonConst.RALE_SAMALL_VALUE,
				mTRXTimeBar.clone());
		
		// The progress column is the bar height minus 55 scaled units tall and 5 wide, starts 40
		// below the bar top and sits centred in the bar plus 2 to the right.
		mXTime_Height = this.mSpriteXTimeBar.getHeight() - (55 * CommonConst.RALE_SAMALL_VALUE);
		mXTime_Width = 5 * CommonConst.RALE_SAMALL_VALUE;
		float progressPX = timesPX + 
						(this.mSpriteXTimeBar.getWidth() - mXTime_Width)/2 + 2 * CommonConst.RALE_SAMALL_VALUE;
		float progressPY = timesPY + 40 * CommonConst.RALE_SAMALL_VALUE; 
		this.mXTimeProgress = new Rectangle(progressPX, progressPY, 
				mXTime_Width, mXTime_Height);
		this.mXTimeProgress.setColor(1.0f, 0.0f, 0.0f, 0.8f);
		
		this.getLayer(Layer_Bubble).addEntity(mSpriteXTimeBar);
		this.getLayer(Layer_Bubble).addEntity(mXTimeProgress);
		// The combo bar stays hidden until the first clear opens the window.
		showTimeProgress(false);
	}
	private float mXTime_Height = 0, mXTime_Width = 0;
	/**
	 * Runs while the combo window is open: first it loads 80 ticks, then it spends one tick every
	 * 100 ms and shrinks the bar. Later clears do not restart the window; it closes after 8
	 * seconds from the first clear.
	 */
	private void updateXTime() {
		if (isFirstClear && this.mSpriteXTimeBar.isVisible()) {
			if (isFirstXTime) {
				mXTimeRemain = 80;
				this.mTimeScoreX = System.currentTimeMillis();
				this.mXTimeThrough = 0;
				updateProgress(0, 8000);
				isFirstXTime = false;
			}
			//every 100 ms, remain time decrease
			if (System.currentTimeMillis() - this.mTimeScoreX >= 100) {
				this.mTimeScoreX = System.currentTimeMillis();
				mXTimeRemain--;
				mXTimeThrough += 100;
				updateProgress(mXTimeThrough, 8000);
			}
			
			// Closing the window resets the combo, so the next clear starts the multiplier at 1
			// again.
			if (mXTimeRemain <= 0) {
				isFirstXTime = true;
				mClearTimes = 0;
				isFirstClear = false;
				showTimeProgress(false);
			}
		}
	}
	private void showTimeProgress(boolean isVisible) {
		mSpriteXTimeBar.setVisible(isVisible);
		mXTimeProgress.setVisible(isVisible);
	}
	/**
	 * Height falls linearly with elapsed time: 2000 of 8000 ms leaves 0.75 of the full height, and
	 * anything at or past the total leaves 0.
	 */
	private void updateProgress(final float pTimeThrough, final float pTimeTotal) {
		if (mXTimeProgress.isVisible()) {
			final float pecentRale = 1 - pTimeThrough / pTimeTotal;
			if (pecentRale > 0) {
				mXTimeProgress.setHeight(mXTime_Height * pecentRale);
			} else {
				mXTimeProgress.setHeight(0);
			}
		}
	}
	/**
	 * Splits seconds into minutes and seconds: 125 becomes "02:05".
	 */
	private String getTimeFormart(int time) {
		int minutes = time / 60;
		int second = time % 60; 
		return String.format(TIME_FORMART, minutes, second);
	}
	/**
	 * Pads with leading zeros to pDigits: 42 with 5 digits gives "00042"; longer numbers come back
	 * unchanged.
	 */
	private String getScoreFormartString(int value, int pDigits) {
		String str = String.valueOf(value);
		int length = str.length();
		for (int i=0; i< pDigits-length; i++) {
			str = "0" + str;
		}
	    return str;
	}
	/**
	 * Shows "X n" at the cell, growing from 1 to 3 times its size while fading out over 0.5
	 * seconds, then hides it and queues it for removal.
	 */
	private void createTextXScore(float pX, float pY, int pXScale) {
		ChangeableText mXText = new ChangeableText(pX, pY, 
				this.mFontScoreHint, String.format("X %d", pXScale), String.format("X %d", pXScale).length());
        mXText.addShapeModifier(new SequenceShapeModifier(
        		new IShapeModifier.IShapeModifierListener() {
					@Override
					public void onModifierFinished(
							IModifier<IShape> pIModifier, IShape pIShape) {
						ChangeableText ct = (ChangeableText) pIShape;
						ct.setVisible(false);
						// Synchronized because the callback and doRemoveEntity both touch this
						// queue.
						synchronized(removedSpriteList) {
							removedSpriteList.offer(new RemovedObject(ct, Layer_Bubble));
						}					
					}
				}
   			 , new ParallelShapeModifier(new AlphaModifier(0.5f, 1f, 0f),
       				new ScaleModifier(0.5f, 1f, 3f))));
       	getLayer(Layer_Bubble).addEntity(mXText);
	}
	/**
	 * Flight time is 0.05 seconds per tile row between the cell and the score text: a piece 8 rows
	 * below it gives a 0.4-second flight while the text fades to half alpha.
	 */
	private void createTextAddScore(float pX, float pY, int pScore) {
		//check Y位置
		int rows = (int) ((pY - mTargetScoreY) /  Const.MAP_TILE_HEIGHT);
		//整个动画的时间换算为rows*0.05，这就是下面Alpha modifier的总时间
		float moveTime = rows * 0.05f;
		
		ChangeableText mGetScore = new ChangeableText(pX, pY, this.mFontScoreHint, 
				String.format("+ %d", pScore), String.format("+ %d", pScore).length());
       	//Add Score
        mGetScore.addShapeModifier(new SequenceShapeModifier(
       		 new IShapeModifier.IShapeModifierListener() {
					@Override
					public void onModifierFinished(
							IModifier<IShape> pIModifier, IShape pIShape) {
						ChangeableText ct = (ChangeableText) pIShape;
						ct.setVisible(false);
						synchronized(removedSpriteList) {
							removedSpriteList.offer(new RemovedObject(ct, Layer_Bubble));
						}
						//update score when remove entity
						mTextScore.setText(getScoreFormartString(mScore, 5));
					}
				}
   			 , new ParallelShapeModifier(new AlphaModifier(moveTime, 1f, 0.5f),
       				new MoveModifier(moveTime, 
       						pX, 
       						mTargetScoreX,
       						pY, 
       						mTargetScoreY))));
       	getLayer(Layer_Bubble).addEntity(mGetScore);
	}
	/**
	 * Modes 0 and 1 tick once a second. In mode 0 the clock starts at 180, shows "00:00" after 180
	 * ticks, and the next tick takes it to -1 and ends the game.
	 */
	private void updateRemainTime() {
		if (mGameMode != 2 && !isGameOver) {
			//refresh time
			if (isRemainTimeFirst) {
				if (mGameMode == 1) {
					remainTime = 100;
				} else if (mGameMode == 0) {
					remainTime = 180;
				}
				gameupdateTime = System.currentTimeMillis();
				isRemainTimeFirst = false;
			}
			//every second, remain time decrease
			if (System.currentTimeMillis() - gameupdateTime >= 1000) {
				gameupdateTime = System.currentTimeMillis();
				remainTime--;
				
				if (remainTime >= 0) {
					// The looping warning sound starts once when the clock reaches the threshold;
					// isTimeLimitedPlaying keeps it from being restarted every second.
					if (remainTime <= Const.REMAIN_TIME && !isTimeLimitedPlaying) {
						Sound timeLimited = mContext.mResource.getSoundByKey(Resource.SOUNDTURE.SOUND_LIMITED_TIME.mKey);
				        if(CommonConst.GAME_MUSIC_ON && mContext.mResource != null) {
				        	isTimeLimitedPlaying = true;
				        	timeLimited.setLooping(true);
				        	mContext.mResource.playSound(Resource.SOUNDTURE.SOUND_LIMITED_TIME);
				        }
					} else {
						// Only mode 1 can climb back above the threshold, through bonus seconds,
						// so only there is the warning paused again.
						if (mGameMode == 1 && remainTime > Const.REMAIN_TIME) {
							isTimeLimitedPlaying = false;
							mContext.mResource.pauseSound(Resource.SOUNDTURE.SOUND_LIMITED_TIME);
						}
					}
					if (mGameMode == 1) {
						mRemainSecond.setText(String.valueOf(remainTime));
					} else if (mGameMode == 0) {
						mRemainSecond.setText(getTimeFormart(remainTime));
					}
				} else {
					if (CommonConst.GAME_MUSIC_ON) {
						mContext.mResource.pauseSound(Resource.SOUNDTURE.SOUND_LIMITED_TIME);
						isTimeLimitedPlaying = false;
					}
					setGameOver();
				}
			}
		}
	}
	/**
	 * isGameOver stops the update handler and touch handling; saveGameInfo is called with false,
	 * for which it stores nothing, and loadGameOverTips then picks the dialog.
	 */
	private void setGameOver() {
		isGameOver = true;
		if (CommonConst.GAME_MUSIC_ON) {
			mContext.mResource.pauseMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
			if (isTimeLimitedPlaying) {
				mContext.mResource.pauseSound(Resource.SOUNDTURE.SOUND_LIMITED_TIME);
			}
			mContext.mResource.playSound(Resource.SOUNDTURE.GAMEOVER_SOUND);
		}
		mContext.getEngine().vibrate(200L);
		saveGameInfo(false);
		this.loadGameOverTips();
	}
	/**
	 * The selection frame and swipe arrow start hidden off screen; showFrame and showArrow move
	 * and reuse them for each touch.
	 */
	private void initializeEntity() {
		mSpriteFrame = new Sprite(-mTRFrame.getWidth() * CommonConst.RALE_SAMALL_VALUE, 
				CommonConst.CAMERA_HEIGHT, 
				mTRFrame.getWidth() * CommonConst.RALE_SAMALL_VALUE,
				mTRFrame.getHeight() * CommonConst.RALE_SAMALL_VALUE,
				mTRFrame);
		mSpriteFrame.setVisible(false);
		
		mSpriteArrow = new Sprite(-mTRArrow.getWidth() * CommonConst.RALE_SAMALL_VALUE, 
				CommonConst.CAMERA_HEIGHT,
				mTRArrow.getWidth() * CommonConst.RALE_SAMALL_VALUE,
				mTRArrow.getHeight() * CommonConst.RALE_SAMALL_VALUE,
				mTRArrow);
		mSpriteArrow.setVisible(false);
		
		getLayer(Layer_Bubble).addEntity(mSpriteFrame);
		getLayer(Layer_Bubble).addEntity(mSpriteArrow);
	}
	/**
	 * Returns 0 to 5, one per piece type in the picture strip; a new Random is made on each call.
	 */
	private int getRandomType() {
		return new Random().nextInt(6);
	}
	/**
	 * Bomb type lies outside 0 to 5, so no random piece matches it and the flood fill never joins
	 * bombs to pieces.
	 */
	private int getBombType() {
		return 8;
	}
	/**
	 * The picture texture is a strip of 12 tiles, two per type: frame type*2 is the normal look
	 * and type*2+1 the clearing look, so one cell is width/12 wide. The grid is centred across the
	 * screen, with its bottom 10 scaled units above the screen bottom.
	 */
	private void initializeSeaStar() {
		// Sets the shared row count before the layout is computed; every grid loop here reads it.
		Const.MAP_HEIGHT = 10;
		mStartY = (int) (CommonConst.CAMERA_HEIGHT - 10 * CommonConst.RALE_SAMALL_VALUE - 
				mTRPic.getHeight() * CommonConst.RALE_SAMALL_VALUE * Const.MAP_HEIGHT);
		
		mStartX = (int) ((CommonConst.CAMERA_WIDTH - 
				(mTRPic.getWidth()/6/2) * CommonConst.RALE_SAMALL_VALUE  * Const.MAP_WIDTH) / 2);
		Const.MAP_TILE_WIDTH = (int) (mTRPic.getHeight() * CommonConst.RALE_SAMALL_VALUE);
		Const.MAP_TILE_HEIGHT = (int)((mTRPic.getWidth()/6/2) * CommonConst.RALE_SAMALL_VALUE);
		
		for (int i=0; i<Const.MAP_HEIGHT; i++) {
			float pX = mStartX;
			float pY = mStartY + i * Const.MAP_TILE_HEIGHT;
			for (int j=0; j<Const.MAP_WIDTH; j++) {
				mPosition[i][j][0] = pX;
				mPosition[i][j][1] = pY;
				//create icon
				createSeaStar(i, j, pX, pY);
				
				pX += Const.MAP_TILE_WIDTH;
			}
		}
	}
	
	/**
	 * Picks a random type, then pops pooled sprites until it finds one that is not a bomb; bombs
	 * popped during this search are not put back. A reused sprite keeps its old coordinates, so
	 * callers place it: doMoveUp by a move modifier, resetSeaStar by setPosition.
	 */
	private void createSeaStar(final int i, final int j, final float pX, final float pY) {
		//create random picture
		int type = getRandomType();
		if (!removedMySpriteList.isEmpty()) {
			//reuse a removed picture, bombs are skipped
			while (true) {
				mSpritePictures[i][j] = removedMySpriteList.remove();
				if (mSpritePictures[i][j].mType == getBombType()) {
					mSpritePictures[i][j] = null;
				}
				if (mSpritePictures[i][j] != null
						|| removedMySpriteList == null || removedMySpriteList.isEmpty()) {
					break;
				}
			}
			if (mSpritePictures[i][j] != null) {
				mSpritePictures[i][j].mType = type;
				mSpritePictures[i][j].clearShapeModifiers();
				mSpritePictures[i][j].setAlpha(1);
				mSpritePictures[i][j].setCurrentTileIndex(type * 2);
				mSpritePictures[i][j].setVisible(true);
			} 
		}
		//nothing reusable, create a new picture
		if (mSpritePictures[i][j] == null) {
			mSpritePictures[i][j] = new MySprite(type, pX, pY,
													mTRPic.getWidth()/6/2 * CommonConst.RALE_SAMALL_VALUE, 
													mTRPic.getHeight() * CommonConst.RALE_SAMALL_VALUE, 
													mTRPic.clone());
			mSpritePictures[i][j].setCurrentTileIndex(mSpritePictures[i][j].mType * 2);
			getLayer(Layer_Picture).addEntity(mSpritePictures[i][j]);
		}
		// Any new piece may complete a group, so the next idle frame rescans.
		isNeedCheckClear = true;
	}
	
	/**
	 * Pools the piece now in the cell first; clearShapeModifiers drops its pending fade callback,
	 * so a piece that was fading is not removed again later. The search then pops pooled sprites
	 * until it finds a bomb; pieces popped on the way are not put back.
	 */
	private void createBomb(final int i, final int j, final float pX, final float pY) {
		//the current icon should be removed
		if (mSpritePictures[i][j] != null) {
			mStatus[i][j] = 0;
			mSpritePictures[i][j].clearShapeModifiers();
			mSpritePictures[i][j].setVisible(false);
			synchronized(removedMySpriteList) {
				removedMySpriteList.add(mSpritePictures[i][j]);
			}
			mSpritePictures[i][j] = null;
		}
		
		if (!removedMySpriteList.isEmpty()) {
			//reuse a removed bomb, other pictures are skipped
			while (true) {
				mSpritePictures[i][j] = removedMySpriteList.remove();
				if (mSpritePictures[i][j].mType != getBombType()) {
					mSpritePictures[i][j] = null;
				}
				if (mSpritePictures[i][j] != null
						|| removedMySpriteList == null || removedMySpriteList.isEmpty()) {
					break;
				}
			}
			if (mSpritePictures[i][j] != null) {
				mSpritePictures[i][j].mType = getBombType();
				mSpritePictures[i][j].setPosition(pX, pY);
				mSpritePictures[i][j].clearShapeModifiers();
				mSpritePictures[i][j].setAlpha(1);
				mSpritePictures[i][j].setVisible(true);
			}
		}
		if (removedMySpriteList.isEmpty()) {
			//create icon create bomb
			mSpritePictures[i][j] = new MySprite(getBombType(), pX, pY,
															mTTRBomb.getTileWidth() * CommonConst.RALE_SAMALL_VALUE, 
															mTTRBomb.getTileHeight() * CommonConst.RALE_SAMALL_VALUE, 
															mTTRBomb.clone());
			getLayer(Layer_Picture).addEntity(mSpritePictures[i][j]);
		}

		isNeedCheckClear = true;
	}
	/**
	 * Before the first touch, clears made by the random starting board or its cascades score
	 * nothing. The first scoring clear opens the combo window and shows its bar.
	 */
	private int getScore(int clearCount, int i, int j, int type) {
		//完成第一次消除，则开始计时
		int score = 0;
		//在玩家点击之前，游戏内部的消除得分情况，可以忽略不做加法，提高单价
		if (!isFirstTouch) {
			return 0;
		}
		if (clearCount > 0 && type != getBombType()) {
			if (!isFirstClear) {
				isFirstClear = true;
				//拼图如果消除， 显示时间框，并计时
				showTimeProgress(true);
				this.mTimeScoreX = System.currentTimeMillis();
			}
			// A bomb's blast adds one to the combo once, however many pieces it takes.
			if (isClearBomb && isBombFirst) {
				mClearTimes++;
				isBombFirst = false;
			} else if (!isClearBomb) {
				mClearTimes++;
			}
			//get added score
			score = Const.Score[type] * clearCount * mClearTimes;
			mScore += score;
			createTextAddScore(mPosition[i][j][0], mPosition[i][j][1], score);
			//显示连击动画
			if (mClearTimes > 1) {
				createTextXScore(mPosition[i][j][0], mPosition[i][j][1], mClearTimes);
			}
			if (CommonConst.GAME_MUSIC_ON && !isClearBomb) {
				mContext.mResource.playSound(Resource.SOUNDTURE.SOUND_CLEAR);
			}
		}
		return score;
	}
	/**
	 * Sets off the eight neighbours in order: the row above left to right, left, right, then the
	 * row below, skipping any outside the grid. The bomb itself is already removed by
	 * setExplosionModifier, so a chained neighbour cannot set it off again.
	 */
	private void doExplosion(int i, int j) {
		final boolean isChained = isClearBomb, wasBombFirst = isBombFirst;
		//make sure there are score
		isClearBomb = true;
		isBombFirst = true;
		//左上
		if (i - 1 >= 0) {
			if (j - 1 >= 0) {
				explosion(i-1, j-1);
			}
			//中
			explosion(i-1, j);
			//右上
			if (j + 1 < Const.MAP_WIDTH) {
				explosion(i-1, j+1);
			}
		}
		//左
		if (j - 1 >= 0) {
			explosion(i, j-1);
		}
		//右
		if (j + 1 < Const.MAP_WIDTH) {
			explosion(i, j+1);
		}
		//左下
		if (i + 1 < Const.MAP_HEIGHT) {
			if (j - 1 >= 0) {
				explosion(i+1, j-1);
			}
			//中
			explosion(i+1, j);
			//右
			if (j + 1 < Const.MAP_WIDTH) {
				explosion(i+1, j+1);
			}
		}
		// A chained bomb gives the flags back to the bomb that set it off, so that blast's later
		// neighbours still count once.
		isClearBomb = isChained;
		isBombFirst = wasBombFirst;
	}
	
	/**
	 * Removes the bomb at once, with no fade, so recursive blasts find the cell empty; then shows
	 * an explosion at the cell, reusing a hidden one from mSpriteExplosion when possible.
	 */
	private void setExplosionModifier(int pRow, int pColumn) {
		float x = mPosition[pRow][pColumn][0];
		float y = mPosition[pRow][pColumn][1];
		removeSprite(pRow, pColumn);
		boolean isFind = false;
		Sprite sprite = null;
		for(int i=0; i<mSpriteExplosion.size(); i++) {
			sprite = mSpriteExplosion.get(i);
			if (!sprite.isVisible()) {
				sprite.setPosition(x, y);
				isFind = true;
				sprite.clearShapeModifiers();
				sprite.setAlpha(1);
				sprite.setVisible(true);
				break;
			}
		}
		if (!isFind) {
			sprite = new Sprite(x, y, 
					mTRExplosion.getWidth() * CommonConst.RALE_SAMALL_VALUE, 
					mTRExplosion.getHeight() * CommonConst.RALE_SAMALL_VALUE, 
					mTRExplosion.clone());
			getLayer(Layer_Bubble).addEntity(sprite);
			mSpriteExplosion.add(sprite);
		}
		if (CommonConst.GAME_MUSIC_ON) {
			mContext.mResource.playSound(Resource.SOUNDTURE.SOUND_BOMB);
		}
		// Scales from 0 to 2 in 0.3 seconds, holds 0.4 seconds, fades for 0.3 seconds, then hides
		// itself so the pool can reuse it.
		sprite.addShapeModifier(new SequenceShapeModifier(
        	   new IShapeModifier.IShapeModifierListener() {
					@Override
					public void onModifierFinished(
							IModifier<IShape> pIModifier, IShape pIShape) {
						Sprite sprite = (Sprite) pIShape;
						sprite.setVisible(false);
					}
				},
        	   new ScaleModifier(0.3f, 0, 2), 
        	   new ScaleModifier(0.4f, 2, 2), 
        	   new AlphaModifier(0.3f, 2, 0)));
	}
	/**
	 * A bomb neighbour is removed and set off at once (chain reaction). A normal piece fades and
	 * scores as a single cleared cell; one already fading from an earlier blast of the chain is
	 * left to that fade.
	 */
	private void explosion(int i, int j) {
		if (mSpritePictures[i][j] != null) {
			int type = mSpritePictures[i][j].mType;
			if (type == getBombType()) {
				setExplosionModifier(i, j);
				doExplosion(i, j);
			} else if (mSpritePictures[i][j].getCurrentTileIndex() != type * 2 + 1) {
				setClearModifier(i, j);
				updateScore(i, j, 1, type);
			}
		}
	}
	//加分用在递归之后
	private void updateScore(int pRow, int pColumn, int clearCount, int pType) {
		//需要做存在判断，防止出现空指针异常
		if (mSpritePictures[pRow][pColumn] != null) {
			int totalScore = 0;
			//根据内容定数据，查看总分
			totalScore += getScore(clearCount, pRow, pColumn, pType);
			if (mGameMode == 1) {
				getTimeBonusByScore(totalScore);
			}
		}
	}
	
	private boolean checkSeleteBomb(int i, int j) {
		if (mSpritePictures[i][j] != null) {
			int type = mSpritePictures[i][j].mType;
			if (type == getBombType()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Counts fully empty rows from row 0 downward and stops at the first row holding any piece:
	 * rows 0 and 1 empty with a piece in row 2 gives 2.
	 */
	private int checkEnableMoveUp() {
		int pMoveUpCount = 0;
		boolean flag = true;
		for (int i=0; i<Const.MAP_HEIGHT; i++) {
			for (int j=0; j<Const.MAP_WIDTH; j++) {
				if (mSpritePictures[i][j] != null) {
					flag = false;
				}
			}

			if (flag) {
				pMoveUpCount++; 
			} else {
				break;
			}
		}
		return pMoveUpCount;
	}
	
	/**
	 * When k top rows are empty and the board is idle, everything moves up k rows and new pieces
	 * enter at the bottom. With 10 rows and k = 2, rows 0–7 take the contents of rows 2–9 through
	 * doChange, leaving rows 8 and 9 empty for createSeaStar.
	 */
	private void doMoveUp() {
		//上方空行的数量
		int pMoveUpCount = checkEnableMoveUp();
		if (pMoveUpCount > 0 && checkStatus()) {
			// Plays the crab animation at 200 ms per frame for 5 loops.
			mSpriteCrab.animate(200, 5);
			for (int i=0; i<Const.MAP_HEIGHT; i++) {
				for (int j=0; j<Const.MAP_WIDTH; j++) {
					if (i + pMoveUpCount >= Const.MAP_HEIGHT) {
						createSeaStar(i, j, mPosition[i][j][0], mPosition[i][j][1]);
						mStatus[i][j] = 1;
						// The new piece slides up from k tiles below its cell over 0.2 seconds;
						// the finish callback marks the cell idle.
						mSpritePictures[i][j].addShapeModifier(
				        		new SequenceShapeModifier(
				        				new IShapeModifier.IShapeModifierListener() {
											@Override
											public void onModifierFinished(
													IModifier<IShape> pIModifier, IShape pIShape) {
												resetStatus(pIShape);
											}
										}, 
								        	   new MoveModifier(0.2f, 
								        			   mPosition[i][j][0], 
								        			   mPosition[i][j][0], 
								        			   mPosition[i][j][1] + pMoveUpCount * Const.MAP_TILE_HEIGHT, 
								        			   mPosition[i][j][1]
								        			   )));
					} else {
						doChange(i, j, i + pMoveUpCount, j);
					}
				}
			}
		}
	}
	//change position，move也使用该函数
	private void doChange(int pFirstRow, int pFirstColumn, int pSecondRow, int pSecondColumn) {
		MySprite firstSprite = mSpritePictures[pFirstRow][pFirstColumn];
		MySprite secondSprite = mSpritePictures[pSecondRow][pSecondColumn];
		float firstX = mPosition[pFirstRow][pFirstColumn][0];
		float firstY = mPosition[pFirstRow][pFirstColumn][1];
		float secondX = mPosition[pSecondRow][pSecondColumn][0];
		float secondY = mPosition[pSecondRow][pSecondColumn][1];
		//swap
		mSpritePictures[pSecondRow][pSecondColumn] = firstSprite;
		mSpritePictures[pFirstRow][pFirstColumn] = secondSprite;
		
        if (mSpritePictures[pSecondRow][pSecondColumn] != null) {
        	mStatus[pSecondRow][pSecondColumn] = 1;
        	mSpritePictures[pSecondRow][pSecondColumn].addShapeModifier(
    				new SequenceShapeModifier(new IShapeModifier.IShapeModifierListener() {
						@Override
						public void onModifierFinished(IModifier<IShape> pIModifier, IShape pIShape) {
							resetStatus(pIShape);
						}
					}, new MoveModifier(0.2f, 
        			   firstX, 
        			   secondX, 
        			   firstY, 
        			   secondY)));
    	}
    	if (mSpritePictures[pFirstRow][pFirstColumn] != null) {
    		mStatus[pFirstRow][pFirstColumn] = 1;
    		mSpritePictures[pFirstRow][pFirstColumn].addShapeModifier(
    				new SequenceShapeModifier(new IShapeModifier.IShapeModifierListener() {
						@Override
						public void onModifierFinished(IModifier<IShape> pIModifier, IShape pIShape) {
							resetStatus(pIShape);
						}
					}, new MoveModifier(0.2f, 
                			   secondX, 
                			   firstX, 
                			   secondY, 
                			   firstY)));
    	}
		isNeedCheckClear = true;
	}
	
	/**
	 * Finds the sprite by identity across the whole grid, snaps it to its cell's exact corner and
	 * marks the cell idle; a sprite no longer in the grid is left alone.
	 */
	private void resetStatus(IShape pIShape) {
		for (int i=0; i<Const.MAP_HEIGHT; i++) {
			for (int j=0; j<Const.MAP_WIDTH; j++) {
				if (mSpritePictures[i][j] != null &&
						mSpritePictures[i][j].equals(pIShape)) {
					mSpritePictures[i][j].setPosition(mPosition[i][j][0], mPosition[i][j][1]);
					mStatus[i][j] = 0;
				}
			}
		}
	}
	
	/**
	 * Removes a piece at once, with no fade, and pools the hidden sprite.
	 */
	private void removeSprite(int i, int j) {
		if (mSpritePictures[i][j] != null) {
			mStatus[i][j] = 0;
			mSpritePictures[i][j].setVisible(false);
			synchronized(removedMySpriteList) {
				removedMySpriteList.add(mSpritePictures[i][j]);
			}
			mSpritePictures[i][j] = null;
		}
	}
	
	/**
	 * Finish callback of a clearing fade: pools the faded sprite and empties its cell, stopping at
	 * the first match.
	 */
	private void resetStatusAndRemove(IShape pIShape) {
		for (int i=0; i<Const.MAP_HEIGHT; i++) {
			for (int j=0; j<Const.MAP_WIDTH; j++) {
				if (mSpritePictures[i][j] != null &&
						mSpritePictures[i][j].equals(pIShape)) {
					mStatus[i][j] = 0;
					//如果放在相应Entity中，则不能快速反应，
					//不是在此处将mSpritePictures重置为空，则容易出现MySprite下次取出时的空指针。
					mSpritePictures[i][j].setVisible(false);
					synchronized(removedMySpriteList) {
						removedMySpriteList.add(mSpritePictures[i][j]);
					}
					mSpritePictures[i][j] = null;
					return;
				}
			}
		}
	}
	
	/**
	 * Also zeroes busy flags left on empty cells, so a removed piece cannot hold the board busy.
	 */
	private boolean checkStatus() {
		for (int i=0; i<Const.MAP_HEIGHT; i++) {
			for (int j=0; j<Const.MAP_WIDTH; j++) {
				if (mSpritePictures[i][j] == null) {
					mStatus[i][j] = 0;
				} else if (mStatus[i][j] == 1){
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Recursive four-way flood fill from (i, j) that adds each unmarked, visible neighbour of the
	 * same type to sameArrayList and marks it in mClear; recursion depth can reach the number of
	 * cells in the group.
	 */
	private void checkThereSame(int i, int j, int type) {
		if (i<0 || i >= Const.MAP_HEIGHT || j<0 || j>=Const.MAP_WIDTH) {
			return;
		}
		//左
		if (j-1 >= 0 && mClear[i][j-1] == 0 
				&& mSpritePictures[i][j-1] != null && mSpritePictures[i][j-1].isVisible()
				&& mSpritePictures[i][j-1].mType == type) {
			mClear[i][j-1] = 1;
			sameArrayList.add(new F2FVector(i, j-1));
			checkThereSame(i, j-1, type);
		}
		//右
		if (j+1 < Const.MAP_WIDTH && mClear[i][j+1] == 0
				&& mSpritePictures[i][j+1] != null && mSpritePictures[i][j+1].isVisible()
				&& mSpritePictures[i][j+1].mType == type) {
			mClear[i][j+1] = 1;
			sameArrayList.add(new F2FVector(i, j+1));
			checkThereSame(i, j+1, type);
		}
		//上
		if (i-1 >= 0 && mClear[i-1][j] == 0
				&& mSpritePictures[i-1][j] != null && mSpritePictures[i-1][j].isVisible()
				&& mSpritePictures[i-1][j].mType == type) {
			mClear[i-1][j] = 1;
			sameArrayList.add(new F2FVector(i-1, j));
			checkThereSame(i-1, j, type);
		}
		//下
		if (i+1<Const.MAP_HEIGHT && mClear[i+1][j] == 0
				&& mSpritePictures[i+1][j] != null && mSpritePictures[i+1][j].isVisible()
				&& mSpritePictures[i+1][j].mType == type) {
			mClear[i+1][j] = 1;
			sameArrayList.add(new F2FVector(i+1, j));
			checkThereSame(i+1, j, type);
		}
	}
	
	/**
	 * Only straight moves are passed on; processSceneTouchEvent already limits the target to an
	 * adjacent cell.
	 */
	private void changePosition(int pFirstRow, int pFirstColumn, int pSecondRow, int pSecondColumn) {
		if (pFirstRow == pSecondRow || pFirstColumn == pSecondColumn) {
			doChange(pFirstRow, pFirstColumn, pSecondRow, pSecondColumn);
		}
	}

	/**
	 * Gravity: from the second-lowest row upward, each piece drops to the lowest cell of the empty
	 * run directly below it. A piece in row 3 with rows 4 and 5 empty and row 6 filled moves to
	 * row 5 in one 0.2-second move.
	 */
	private void doMoveDown() {
		if (checkStatus()) {
			int lastRow = 0, lastColumn = 0;
			for (int i=Const.MAP_HEIGHT-2; i>=0; i--) {
				for (int j=0; j<Const.MAP_WIDTH; j++) {
					if (mSpritePictures[i][j] != null) {
						int moveDistance = 0;
						for (int k=i+1; k<Const.MAP_HEIGHT; k++) {
							if (mSpritePictures[k][j] == null) {
								lastRow = k;
								lastColumn = j;
								moveDistance++;
							} else {
								break;
							}
						}
						if (moveDistance > 0) {
							doChange(i, j, lastRow, lastColumn);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Scans the board once after each change, on an idle board only, grouping every visible
	 * non-bomb piece; in mode 1 the total score of the scan becomes bonus seconds.
	 */
	private void doCheckTheSame() {
		if (isReplayGame) {
			return;
		}
		//当当前排序已完成时消除,排序有可能在点击按钮时返回
		int totalScore = 0;
		boolean isClear = false;
		if (checkStatus()) {
			if (isNeedCheckClear) {
				for (int i=0; i<Const.MAP_HEIGHT; i++) {
					for (int j=0; j<Const.MAP_WIDTH; j++) {
						if (mSpritePictures[i][j] != null && 
								mSpritePictures[i][j].isVisible()) {
							int type = mSpritePictures[i][j].mType;
							if (type != getBombType()) {
								int clearCount = clearSame(i, j, type);
								if (clearCount > 0 && !isClear) {
									isClear = true;
								}
								//同时更新建时间和记分牌
								totalScore += getScore(clearCount, i, j, type);
								// Cleared at the first checked piece; the scan already under way
								// still covers the whole board.
								if (isNeedCheckClear) {
									isNeedCheckClear = false;
								}
							}								
						}
					}
				}
				// Marks are reset for the next scan.
				clearCheckSameArray();
			}
			if (mGameMode == 1) {
				getTimeBonusByScore(totalScore);
			}
		}
	}
	/**
	 * Converts score to whole bonus seconds at most 100: score 23 with mScoreIncrease 5 gives 4
	 * seconds, while score 4 gives none.
	 */
	private void getTimeBonusByScore(int pScore) {
		//set getting time bonus by score
		if (pScore >= mScoreIncrease) {
			int mTimeBonus = pScore / mScoreIncrease;
			if(mTimeBonus > 100) {
				mTimeBonus = 100;
			}
			getTimeBonus(mTimeBonus);
		}
	}
	/**
	 * Returns the group size, or 0 when the group has fewer than three pieces or the start cell
	 * was already used this scan.
	 */
	private int clearSame(int pRow, int pColumn, int pType) {
		//清楚列表
		if (!sameArrayList.isEmpty()) {
			sameArrayList.clear();
		}
		
		if (mClear[pRow][pColumn] == 1) {
			return 0;
		}
		//将初始化中选中的对象放于集合中
		sameArrayList.add(new F2FVector(pRow, pColumn));
		//set ischeck
		mClear[pRow][pColumn] = 1;
		//递归判断同类情况
		checkThereSame(pRow, pColumn, pType);

		//判断串列是否不少于3
		if (sameArrayList.size() >= 3) {
			//开始清除选项，创建泡泡动画
			for (int index=0; index<sameArrayList.size(); index++) {
				int row = sameArrayList.get(index).mRow;
				int column = sameArrayList.get(index).mColumn;
				setClearModifier(row, column);
			}
			//create icon create bomb
			if (mGameMode == 2 && sameArrayList.size() >= 4) {
				createBomb(pRow, pColumn, mPosition[pRow][pColumn][0], mPosition[pRow][pColumn][1]);
			}
			return sameArrayList.size();
		}
		return 0;
		
	}

	/**
	 * Shows the clearing frame and fades the piece to 0.2 alpha over 0.2 seconds. The cell stays
	 * busy until then, so gravity cannot move pieces into cells that are still fading.
	 */
	private void setClearModifier(int row, int column) {
		if (mSpritePictures[row][column] != null) {
			mStatus[row][column] = 1;
			mSpritePictures[row][column].setCurrentTileIndex(mSpritePictures[row][column].mType * 2 + 1);
			mSpritePictures[row][column].addShapeModifier(
	        		new SequenceShapeModifier(new IShapeModifier.IShapeModifierListener() {
						@Override
						public void onModifierFinished(
								IModifier<IShape> pIModifier, IShape pIShape) {
							resetStatusAndRemove(pIShape);
						}
					}, 
	        	   new AlphaModifier(0.2f, 1, 0.2f)));
		}
	}
	/**
	 * Removes at most one queued text per update.
	 */
	private void doRemoveEntity() {
		synchronized(removedSpriteList) {
			RemovedObject rs = removedSpriteList.poll();
			if (rs != null) {
				this.getLayer(rs._layer).removeEntity(rs._sprite);
			}
		}
	}
	
	private void clearCheckSameArray() {
		for (int i=0; i<Const.MAP_HEIGHT; i++) {
			for (int j=0; j<Const.MAP_WIDTH; j++) {
				mClear[i][j] = 0;
			}
		}
	}
	/**
	 * Resets score, combo, clocks and hud texts and sets isReplayGame. The board itself is rebuilt
	 * later by resetSeaStar, and isRemainTimeFirst makes updateRemainTime load the starting clock
	 * again.
	 */
	private void replayGame() {
		//游戏结束参数归零并重开游戏
		isTimeLimitedPlaying = false;
		isRemainTimeFirst = true;
		isFirstTouch = false;
		isFirstClear = false;
		isFirstXTime = true;
		showTimeProgress(false);
		mScore = 0;
		mTextScore.setText(getScoreFormartString(mScore, 5));
		remainTime = 100;
		if (mGameMode == 1) {
			isFirstUpdateUnlimitedTime = true;
			mTimeIncreaseUpdate = System.currentTimeMillis();
			mScoreIncrease = 5;
			remainTime = 100;
			mRemainSecond.setText(String.valueOf(remainTime));
		} else if (mGameMode == 0) {
			remainTime = 180;
			mRemainSecond.setText(getTimeFormart(remainTime));
		}
		mTimeScoreX = System.currentTimeMillis();
		mClearTimes = 0;
		
		mSpriteArrow.setVisible(false);
		mSpriteFrame.setVisible(false);
		
		GoogleAnalyticsUtils.setTracker("/replay");
		
		if (CommonConst.GAME_MUSIC_ON && mContext.mResource != null) {
			mContext.mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
			mContext.mResource.playSound(Resource.SOUNDTURE.SOUND_BEGINE);
        }
		isGameOver = false;
		// While this is set, doCheckTheSame skips scanning, so the old board is not scored.
		isReplayGame = true;
	}
	/**
	 * Once the board is idle after a replay, pools every piece, fills every cell with a fresh
	 * random one, and clears all busy flags.
	 */
	private void resetSeaStar() {
		//当当前排序已完成时移动
		if (checkStatus() && isReplayGame) {
			//重新设置所有的图片物体
			for (int i=0; i<Const.MAP_HEIGHT; i++) {
				for (int j=0; j<Const.MAP_WIDTH; j++) {
					if (mSpritePictures[i][j] != null) {
						mSpritePictures[i][j].setVisible(false);
						synchronized(removedMySpriteList) {
							removedMySpriteList.add(mSpritePictures[i][j]);
						}
						mSpritePictures[i][j] = null;
					}
					createSeaStar(i, j, mPosition[i][j][0], mPosition[i][j][1]);
					// A reused sprite keeps its old coordinates, so it is placed explicitly.
					mSpritePictures[i][j].setPosition(mPosition[i][j][0], mPosition[i][j][1]);
				}
			}
			isNeedCheckClear = true;
			isReplayGame = false;
			//重置状态
			for (int i=0; i<Const.MAP_HEIGHT; i++) {
				for (int j=0; j<Const.MAP_WIDTH; j++) {
					mStatus[i][j] = 0;
				}
			}
		}
	}
	/**
	 * The frame stays fully visible for 0.2 seconds, fades for 0.2 seconds, then hides.
	 */
	private void showFrame(float x, float y) {
		mSpriteFrame.clearShapeModifiers();
		mSpriteFrame.setAlpha(1);
		mSpriteFrame.setPosition(x, y);
		mSpriteFrame.setVisible(true);
		mSpriteFrame.addShapeModifier(new SequenceShapeModifier(
	        	   new IShapeModifier.IShapeModifierListener() {
						@Override
						public void onModifierFinished(
								IModifier<IShape> pIModifier, IShape pIShape) {
							mSpriteFrame.setVisible(false);
						}
					},
	        	   new AlphaModifier(0.2f, 1, 1), 
	        	   new AlphaModifier(0.2f, 1, 0)));
	}
	private void showArrow(float x, float y, float pRotate) {
		mSpriteArrow.clearShapeModifiers();
		mSpriteArrow.setAlpha(1);
		mSpriteArrow.setPosition(x, y);
		mSpriteArrow.setVisible(true);
		mSpriteArrow.setRotation(pRotate);
		mSpriteArrow.addShapeModifier(new SequenceShapeModifier(
				new IShapeModifier.IShapeModifierListener() {
					@Override
					public void onModifierFinished(
							IModifier<IShape> pIModifier, IShape pIShape) {
						mSpriteArrow.setVisible(false);
					}
				},
        	   new AlphaModifier(0.2f, 1, 1), 
        	   new AlphaModifier(0.2f, 1, 0)));
	}
	/**
	 * Hit-tests each visible piece at its current position with inclusive edges, so a point on a
	 * shared edge picks the first match in row-major order; returns null when nothing is hit.
	 */
	private F2FVector getSelectedSeaStar(float pX, float pY) {
		for (int i=0; i<Const.MAP_HEIGHT; i++) {
			for (int j=0; j<Const.MAP_WIDTH; j++) {
				if (mSpritePictures[i][j] != null 
						&& mSpritePictures[i][j].isVisible()
						&& pX - mSpritePictures[i][j].getX() >= 0 
						&& pX - mSpritePictures[i][j].getX() <= Const.MAP_TILE_WIDTH
						&& pY - mSpritePictures[i][j].getY() >= 0
						&& pY - mSpritePictures[i][j].getY() <= Const.MAP_TILE_HEIGHT) {
					return new F2FVector(i, j);
				}
			}
		}
		return null;
	}
	
	/**
	 * Only stores coordinates; the update handler acts on them. Touches are ignored after game
	 * over, and the method returns true in every case.
	 */
	@Override
    //监听点击事件
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent){
		//当游戏结束时，不可接受触屏事件
		if (!isGameOver) {
			final float pX = pSceneTouchEvent.getX();    //获取X坐标
			final float pY = pSceneTouchEvent.getY();    //获取Y坐标
			
    		if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
    			//计算游戏时间
    			if (!isFirstTouch) {
    				isFirstTouch = true;
    				this.mTimeScoreX = System.currentTimeMillis();
    			}
    			saveSceneTouchEvent_Down(pX, pY);
    			
    		} else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) {
    			//点击Dialog时也有事件传递到该处
    			if (isChildSceneClick) {
    				this.isChildSceneClick = false;
    			} else {
    				saveSceneTouchEvent_Up(pX, pY);
    			}
    		}
		}
		return  true;
	}
	
	/**
	 * A touch arriving while the previous one is in state 2 is not stored.
	 */
	private void saveSceneTouchEvent_Down(float pX, float pY) {
		if (sceneTouchdata_down[2] != 2) {
			sceneTouchdata_down[0] = pX;
			sceneTouchdata_down[1] = pY;
			sceneTouchdata_down[2] = 1;
		}
	}
	
	/**
	 * Sets state to 2 while handling and back to 0 after. In mode 2, touching a bomb after
	 * the first touch sets it off at once, with no swipe needed.
	 */
	private void onUpdateSceneTouchEvent_Down() {
		if (sceneTouchdata_down[2] == 1) {
			sceneTouchdata_down[2] = 2;
			//判断是否选择中物体
			mOriginalVector = getSelectedSeaStar(sceneTouchdata_down[0], sceneTouchdata_down[1]);
			if (mOriginalVector != null) {
				showFrame(mPosition[mOriginalVector.mRow][mOriginalVector.mColumn][0], 
						mPosition[mOriginalVector.mRow][mOriginalVector.mColumn][1]);
				if (isFirstTouch && mGameMode == 2 && checkSeleteBomb(mOriginalVector.mRow, mOriginalVector.mColumn)) {
					setExplosionModifier(mOriginalVector.mRow, mOriginalVector.mColumn);
					doExplosion(mOriginalVector.mRow, mOriginalVector.mColumn);
				}
			}
			sceneTouchdata_down[2] = 0;
		}
	}
	
	private void saveSceneTouchEvent_Up(float pX, float pY) {
		if (sceneTouchdata_up[2] != 2) {
			sceneTouchdata_up[0] = pX;
			sceneTouchdata_up[1] = pY;
			sceneTouchdata_up[2] = 1;
		}
	}
	
	/**
	 * The swipe runs from the stored down point to this up point.
	 */
	private void onUpdateSceneTouchEvent_Up() {
		if (sceneTouchdata_up[2] == 1) {
			sceneTouchdata_up[2] = 2;
			//对触屏事件进行处理
			processSceneTouchEvent(sceneTouchdata_down[0], sceneTouchdata_down[1], sceneTouchdata_up[0], sceneTouchdata_up[1]);
			sceneTouchdata_up[2] = 0;
		}
	}
	
	/**
	 * Worked example at scale 1: down at (100, 200), up at (140, 210) gives deltaX 40, which beats
	 * deltaY 10 and the 5-unit tolerance. The target is then the next column to the right, with
	 * the arrow at 0 degrees; a downward drag targets row+1 at 90 degrees. Equal deltas are
	 * ignored.
	 */
	private void processSceneTouchEvent(float original_x, float original_y, float target_x, float target_y) {
		//只有当选中的是拼图时
		if (mOriginalVector != null && checkStatus()) {
			//上下左右，根据拼图目前所在屏幕的示意，判断处理逻辑
			float deltaX = Math.abs(target_x - original_x);
			float deltaY = Math.abs(target_y - original_y);

			float direction_x = 0, direction_y = 0;
			if (deltaX > deltaY && deltaX > ERROR_VALUE_X * CommonConst.RALE_SAMALL_VALUE) {
				direction_x = Math.signum(target_x - original_x);
			} else if (deltaX < deltaY && deltaY > ERROR_VALUE_Y * CommonConst.RALE_SAMALL_VALUE) {
				direction_y = Math.signum(target_y - original_y);
			} else {
				return;
			}
			//位置赋值，以方便下一次调用显示
			int direction = 0; //0:水平；1：竖直
			if (Math.abs(direction_x) >= Math.abs(direction_y)) {
				mRow = mOriginalVector.mRow;
				mColumn = direction_x > 0 ? mOriginalVector.mColumn+1 : mOriginalVector.mColumn-1;
				mRotate = direction_x > 0 ? 0 : 180;
			} else {
				mRow = direction_y > 0 ? mOriginalVector.mRow + 1 : mOriginalVector.mRow - 1;
				mColumn = mOriginalVector.mColumn;
				mRotate = direction_y > 0 ? 90 : -90;
				direction = 1;
			}
			
			if (mRow < 0 || mRow >= Const.MAP_HEIGHT || 
					mColumn < 0 || mColumn >= Const.MAP_WIDTH) {
				return;
			}
			
			// An upward swipe into an empty cell is refused; sideways and downward swipes may move
			// a piece into an empty cell.
			if (direction == 1 && direction_y < 0) {
				//向上移动时，上方为空则不可交换
				if (mSpritePictures[mRow][mColumn] == null) {
					return;
				}
			}		
			//需要计算的位置
			mTargetVector = new F2FVector(mRow, mColumn);
			//显示可选中位置
			showArrow(mPosition[mTargetVector.mRow][mTargetVector.mColumn][0], 
					mPosition[mTargetVector.mRow][mTargetVector.mColumn][1],
					mRotate);
			//交换图片的位置
			changePosition(mOriginalVector.mRow, mOriginalVector.mColumn, 
					mRow, mColumn);
		}
	}

	@Override
	public ContextMenuScene getmContextMenuScene() {
		return this.mContextMenuScene;
	}
	/*****************************************************************
	 * 
	 * 
	 *                  ConfirmDialog Methods
	 * 
	 * 
	 ***************************************************************/
	//  set the dialog content
	public void setDialogInfo(TextureRegion pDialogbtn1, 
			TextureRegion pDialogbtn2,
			String pTitle, String[] pText, 
			Font pTitleFont, Font[] pContextFont) {
		this.mDialogBtn1 = pDialogbtn1;
		this.mDialogBtn2 = pDialogbtn2;
		this.mTitle = pTitle;
		this.mText = pText;
		this.mTitleFont = pTitleFont;
		this.mTextFont = pContextFont;
	}
	/**
	 * Restores the background music, logs the move, stores insideIndex + 1 as the next inner
	 * level, and lets the activity start it.
	 */
	public void setNextLevel() {
		if (CommonConst.GAME_MUSIC_ON) {
			//recovery music
			mContext.mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
    	}
		GoogleAnalyticsUtils.setTracker("play_start_" + String.valueOf(mContext.getMGameInfo().getMLevelIndex())
				+ "_" + String.valueOf(mContext.getMGameInfo().getMInsideIndex() + "/previous_level"));
		//record current level, when start game, create scene and load resource
		mContext.getMGameInfo().setMInsideIndex(insideIndex + 1);
		mContext.startNextLevel();
	}
	/**
	 * For a passed level, records the score and, only if the stored score changed, the star
	 * rating. It then unlocks the next sub-level when this was the last inner index of the level,
	 * otherwise the next inner index.
	 */
	private void saveGameInfo(boolean isPassLevel) {
		if (isPassLevel) {
			// 存储游戏信息
			boolean isChangedScore = mContext.getMGameInfo().updateScoreByIndex(level, subLevel, insideIndex, mScore);
			if (isChangedScore) {
				int star = mContext.getMGameInfo().getStarClassification(mStarLevel, mScore);
				// 如果分高于星标准设定值，则更新星级和得分
				mContext.getMGameInfo().updateStarByIndex(level, subLevel, insideIndex, star);
			}
			//更新解锁可玩项
			if (insideIndex+1 == PortConst.LevelInfo[level][0]) {
				mContext.getMGameInfo().updateEnableByIndex(level, subLevel+1, insideIndex, true);
			} else if (insideIndex+1 < PortConst.LevelInfo[level][0]) {
				mContext.getMGameInfo().updateEnableByIndex(level, subLevel, insideIndex+1, true);
			}
			mContext.setGameInfo();
		}	
	}
	private void loadNextLevelTips() {
	}
	private void loadPassAllLevelTips() {
	}
	//失败了
	@Override
	public void loadGameOverTips() {
		// A score not above the stored best gives the fail dialog. A higher score becomes the new
		// best, is saved, and gives the success dialog.
		if (mScore <= CommonConst.GAME_MAX_SCORE) {
			this.mChildStatus = ChildSceneStatus.GAME_OVER_FAIL;
			PortraitGameOverDialog dialog = new PortraitGameOverDialog(
					mContext.getEngine().getCamera(), 
					mContext, 
					false, 
					false, 
					"", 
					CommonConst.GAME_MAX_SCORE, 
					mScore, 
					false);
			this.setChildScene(dialog, false, true, true);
		} else {
			CommonConst.GAME_MAX_SCORE = mScore;
			mContext.getMGameInfo().saveGameInfo(mContext);
			this.mChildStatus = ChildSceneStatus.GAME_OVER_OK;
			PortraitGameOverDialog dialog = new PortraitGameOverDialog(
					mContext.getEngine().getCamera(), 
					mContext, 
					false, 
					true, 
					"", 
					CommonConst.GAME_MAX_SCORE, 
					mScore, 
					false);
			this.setChildScene(dialog, false, true, true);
		}
	}
	
	//游戏进行时用户选择帮助
	@Override
	public void showHelpDialog() {
		// Hides the HUD, which also pauses a running warning sound, before showing the help image.
		ImageDialog dialog = new ImageDialog(2, mContext.getEngine().getCamera(), null, 1, mContext);
		this.disableHud();
		this.setChildScene(dialog, false, true, true);
		this.mChildStatus = ChildSceneStatus.GAME_HELP_DIALOG;
	}
	//Image Dialog回车键触发事件
	public void onMenuBtn() {
		//process Scene Touch
		this.isChildSceneClick = true;
		// isChildSceneClick is set first, so this button's ACTION_UP is not taken as a swipe; the
		// same holds for the other button handlers.
		this.backToUpMenu();
	}
	public void onReplayBtn() {
		//process Scene Touch
		this.isChildSceneClick = true;
		this.rePlayGame();
	}
	public void onNextLevelBtn() {
		//process Scene Touch
		this.isChildSceneClick = true;
		this.setNextLevel();
	}
	
	/**
	 * On the first game only, closing the help image opens the start hint.
	 */
	public void onImageDialogCancelBtn() {
		this.isChildSceneClick = true;
		if (this.isFirstPlayGame) {
			showStartHint();
			this.isFirstPlayGame = false;
		}
	}
	//继续游戏
	@Override
	public void onTextDialogOKBtn() {
		this.isChildSceneClick = true;
		//根据当前对话框触发的不同，执行不同的逻辑
		switch (mChildStatus) {
		case GAME_START_DIALOG:
			//播放开始音效
			if (CommonConst.GAME_MUSIC_ON 
					&& mContext.mResource != null) {
				mContext.mResource.playSound(Resource.SOUNDTURE.SOUND_BEGINE);
            }
			this.enableHud();
			break;
		case GAME_HELP_DIALOG:
			
			break;
		case GAME_OVER_FAIL:
			// Logs the score in hundreds: 1234 is logged as "/GameOverFail/Score>12".
			int mScoreNum = mScore / 100;
			GoogleAnalyticsUtils.setTracker("/GameOverFail/Score>" + String.valueOf(mScoreNum));
			Log.e("GameOverFail", "/GameOverFail/Score>" + String.valueOf(mScoreNum));
			this.replayGame();
			break;
		case GAME_OVER_OK:
			mScoreNum = mScore / 100;
			GoogleAnalyticsUtils.setTracker("/GameOverOK/Score>" + String.valueOf(mScoreNum));
			Log.e("GameOverOK", "/GameOverOK/Score>" + String.valueOf(mScoreNum));
			this.replayGame();
			break;
		case GAME_NEXLLEVEL:
			this.setNextLevel();
			break;
		case GAME_PASSALLLEVEL:
			this.replayGame();
			break;
		case GAME_PASSALLLEVEL_LITE:
			this.replayGame();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onTextDialogCancelBtn() {
		this.isChildSceneClick = true;
		//按照之前的逻辑，返回上级菜单
		switch (mChildStatus) {
		case GAME_OVER_FAIL:
		case GAME_OVER_OK:
			this.backToUpMenu();
			break;
		case GAME_NEXLLEVEL:
			this.backToUpMenu();
			break;
		case GAME_PASSALLLEVEL:
			this.backToUpMenu();
			break;
		case GAME_PASSALLLEVEL_LITE:
			this.backToUpMenu();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void rePlayGame() {
		//记录当前重玩，统计游戏玩家数
		int mScoreNum = mScore / 100;
		GoogleAnalyticsUtils.setTracker("/rePlay/Score>" + String.valueOf(mScoreNum));
		replayGame();
	}
	
	@Override
	public void clearContextMenu() {
		mContextMenuScene.clearContextMenu(F2FGameActivity.Status.GAME);
	}
	
	/**
	 * Shows the HUD when there is one and resumes the warning sound if it was running.
	 */
	public void enableHud() {
		if (this.mHud != null) {
			mHud.setVisible(true);
		}
		//放开限制时间bg音乐
		if (CommonConst.GAME_MUSIC_ON && isTimeLimitedPlaying) {
			mContext.mResource.playSound(Resource.SOUNDTURE.SOUND_LIMITED_TIME);
		}
	}
	
	public void disableHud() {
		if (this.mHud != null) {
			mHud.setVisible(false);
		}
		//暂停限制时间bg音乐
		if (isTimeLimitedPlaying) {
			mContext.mResource.pauseSound(Resource.SOUNDTURE.SOUND_LIMITED_TIME);
		}
	}
	/**
	 * The context menu scene is created on first use and reloaded on later calls.
	 */
	@Override
	public void showContextMenu() {
		disableHud();
		if (this.mContextMenuScene == null) {
			mContextMenuScene = new ContextMenuScene(mContext.getEngine().getCamera(), mContext);
			this.setChildScene(mContextMenuScene, false, true, true);
		} else {
			mContextMenuScene.loadScene(false);
			this.setChildScene(mContextMenuScene, false, true, true);
		}
	}

	/**
	 * Leaves for the sub-level or level option screen, as PortConst.enableSubLevelOption decides,
	 * then logs the score and has the activity reset this scene.
	 */
	@Override
	public void backToUpMenu() {
		disableHud();
		if (CommonConst.GAME_MUSIC_ON) {
			//recovery music
			mContext.mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
    	}
		if (PortConst.enableSubLevelOption) {
			mContext.setStatus(F2FGameActivity.Status.SUBLEVEL_OPTION);
		} else {
			mContext.setStatus(F2FGameActivity.Status.LEVEL_OPTION);
		}
		
		int mScoreNum = mScore / 100;
		GoogleAnalyticsUtils.setTracker("/MenuBack/Score>" + String.valueOf(mScoreNum));
		Log.e("MenuBack", "/MenuBack/Score>" + String.valueOf(mScoreNum));
		//destroy game scene
		mContext.resetGameScene();
	}
	
	
	/**
	 * Resumes the warning sound only when music is on, the game is not over, the warning is active
	 * and the clock is at or under the threshold; otherwise pauses it.
	 */
	@Override
	public void operSound(boolean isPlay) {
		if (isPlay) {
			if (CommonConst.GAME_MUSIC_ON && !CommonConst.IS_GAMEOVER 
					&& isTimeLimitedPlaying 
					&& remainTime <= Const.REMAIN_TIME) {
				mContext.mResource.playSound(Resource.SOUNDTURE.SOUND_LIMITED_TIME);
			}
		} else {
			mContext.mResource.pauseSound(Resource.SOUNDTURE.SOUND_LIMITED_TIME);
		}
    }
	
	/**
	 * 
	 * 当前对话框状态
	 *
	 */
	public enum ChildSceneStatus {
		/**
		 * The dialog now on screen, stored in mChildStatus; UNDIFINE is the value before any
		 * dialog.
		 */
		UNDIFINE,
		GAME_HELP_DIALOG,
		GAME_START_DIALOG,
		GAME_OVER_FAIL,
		GAME_OVER_OK,
		GAME_NEXLLEVEL,
		GAME_PASSALLLEVEL,
		GAME_PASSALLLEVEL_LITE
	}
	
	/**
	 * Row and column of one grid cell.
	 */
	private class F2FVector {
		int mRow;
		int mColumn;
		F2FVector(int pRow, int pColumn) {
			mRow = pRow;
			mColumn = pColumn;
		}
	}
	
	private class Frame extends Sprite {
		int mStatus = 0;
		public Frame(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion) {
			super(pX, pY, pWidth, pHeight, pTextureRegion);
		}		
	}
	
	/**
	 * A piece or bomb; mType is 0 to 5 for pieces, or the bomb type, and picks the tile frame as
	 * mType*2.
	 */
	private class MySprite extends AnimatedSprite {
		int mType = 0;
		public MySprite(int pType, float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTextureRegion) {
			super(pX, pY, pWidth, pHeight, pTextureRegion);
			mType = pType;
		}
	}
	
}
