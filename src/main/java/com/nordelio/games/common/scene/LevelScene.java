/*
 * Shows a level picker: one picture and title per playable level, stacked half a screen apart,
 * with a row of dots marking the visible level, a back button and a shop button. The constructor
 * loads textures, filters them down to playable levels and then builds sprites in that order,
 * because each step sizes or reads arrays that the step before it filled. Touches arrive through
 * handleTouchEvent. A short vertical drag counts as a tap and picks a level through onAreaTouch,
 * while a longer one pages the list through move. A per-frame update handler polls the SMS
 * purchase state and, about 200 ms after creation, clears isMove so that touches are accepted.
 */
package com.nordelio.games.common.scene;

import android.content.res.Resources;
import android.widget.Toast;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.GoogleAnalyticsUtils;
import com.nordelio.games.common.ShopButton;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.res.SMSConst;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class LevelScene extends F2FScene{

	private TextureRegion[] mTextureRegionMode;
	
	private BaseSprite[] mSpriteMode;
	private Text[] mModeDescribe;
	private Font mFont;
	
	private BaseSprite mSpriteBack;
	private static final float modePicWid = 300;		// width of mode pic
	private static final float modePicHei = 300;
	private static final float modeDifPicHei = 250;		// the height only 250, the rest to show describe
	
	private long gameupdateTime;
	/**
	 * Paging step, set to half the camera height in iniModeSprite; the pictures are spaced by this
	 * amount and each swipe shifts them by it.
	 */
	private float mDistanceModePic = 0;							// the distance
	private float mModeStartPositionX = 0;							// the start position
	/**
	 * Y of the first picture at setup; updatePositon measures the scroll offset from it.
	 */
	private float mModeStartPositionY = 0;
	// the 0 layer for back ground
	private final int Layer_Zero = 0;
	private String[] mStrModeDescrib;								// the description of game mode
	private BaseAnimatedSprite[] mSpritePoint;						// the point of game mode
	private int mLevelCount = 0;
	
	/**
	 * Together with remainTime, gameupdateTime, isMove and mEnableOprate, this forms a start-up
	 * gate: the update handler overrides remainTime to 1, so it reaches 0 after one 200 ms tick,
	 * and only then does isMove become false.
	 */
	private boolean isRemainTimeFirst = true;
	private int remainTime = 120;
	private boolean isMove = true;
	private boolean mEnableOprate = false;
	
	
	
	/**
	 * Finger position at ACTION_DOWN, kept across events so the matching ACTION_UP can be compared
	 * with it.
	 */
	private float downPX = 0;
	private float downPY = 0;
	private float upPX = 0;
	private float upPY = 0;
	
	private ArrayList<Integer> mEffectLevelIndex = new ArrayList<Integer>(); // The index of mode effect
	
	/**
	 * Level index waiting for an SMS purchase; -1 means none, and checkSMSStatus acts only while
	 * it is set.
	 */
	private int clickLevelIndex = -1;
	/**
	 * Makes dialog 19 and its tracking event fire once per purchase attempt; it is set back to
	 * true when SMS_STATUS reports 1.
	 */
	private boolean isFirstShowSMSDialog = true;
	
	public LevelScene(F2FGameActivity pContext) {
		super(2, pContext);
		loadResource();
		iniBackGroud();
		iniBackButton();
		
		new ShopButton().showShop(pContext, this, 1,
				"LevelScene");
		
		
		iniModeSprite();
		iniStatusPoint();
		enableSceneTouch();
		registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Polled every frame, so dialogs opened from onAreaTouch are followed up here
				// rather than through a callback.
				checkSMSStatus();
				if (!mEnableOprate) {
					// The first frame starts the timer; each later frame checks whether 200 ms
					// have passed since the last tick.
					if(isRemainTimeFirst) 
					{
						remainTime = 1;
						gameupdateTime = System.currentTimeMillis();
						isRemainTimeFirst = false;						
					}
					if(System.currentTimeMillis() - gameupdateTime >= 200) 
					{
						gameupdateTime = System.currentTimeMillis();
						remainTime--;
					}
					if(remainTime <= 0) 
					{
						mEnableOprate = true;
						isMove = false;
					}

				}
			}

		});
	}
	
	private void checkSMSStatus(){
		if(Const.enableSMS){
			// A cancelled send drops the pending level, so the status checks below stop running
			// for it.
			if(isSMSSendCanle){ 
				isSMSSendCanle = false;
				clickLevelIndex = -1;
				GoogleAnalyticsUtils.setTracker("/Send_SMS/cancle");
			}else{
				if(clickLevelIndex != -1){
					if(isFirstShowSMSDialog){
						mContext.showMsgDialog(19);
						GoogleAnalyticsUtils.setTracker("/Send_SMS/send_in_level_"+(clickLevelIndex+1));
						isFirstShowSMSDialog = false;
					}
					// Runs on every frame while a level is pending: status 0 saves the purchase
					// under the level index and shows dialog 20, while status 1 re-arms the
					// first-dialog flag and shows dialog 18.
					if(SMSConst.SMS_STATUS == 0){
						mContext.saveSMSSettings(String.valueOf(clickLevelIndex));
						mContext.showMsgDialog(20);
					}else if (SMSConst.SMS_STATUS == 1) {
						isFirstShowSMSDialog = true;
						mContext.showMsgDialog(18);
					}
				}
			}
		}
		
	}

	@Override
	public void setSMSNextProcess(){
		// Proceeds with the level stored when the SMS dialog was opened.
		moveToNext(clickLevelIndex);
	}

	@Override
	public void loadScene() {
		
	}
	
	/**
	 * Keeps only texture indices whose LevelInfo entry has a first value above 0, plus every index
	 * past the end of LevelInfo. For example, 4 textures with LevelInfo firsts 1, 0, 2 keep
	 * indices 0, 2 and 3, giving a count of 3. The sprite, text and string arrays are then sized
	 * to this filtered count, so slot j always refers to level mEffectLevelIndex.get(j).
	 */
	private void LoadExtras(){
		mLevelCount = mTextureRegionMode.length;
		
		for(int i=0; i<mLevelCount; i++){
			if(i < PortConst.LevelInfo.length){
				if(PortConst.LevelInfo[i][0] > 0) mEffectLevelIndex.add(i);
			}else mEffectLevelIndex.add(i);
		}
		
		mLevelCount = mEffectLevelIndex.size();
		
		mSpriteMode = new BaseSprite[mLevelCount];
		mModeDescribe = new Text[mLevelCount];
		mStrModeDescrib = new String[mLevelCount];
		mSpritePoint = new BaseAnimatedSprite[mLevelCount];
		
	}
	
	/*
	 * load all resources, except sound
	 */

	private void loadResource(){
		// Order matters: LoadExtras needs the texture array length, and loadStringsFromXml fills
		// the arrays that LoadExtras allocates.
		loadTextrue();
		LoadExtras();
		loadFont();
		loadStringsFromXml();
	}
	/*
	 * load the text font
	 */

	private void loadFont(){
		mFont = mContext.mResource.getBaseFontByKey(Resource.FONT.LEVELDESCRIB.mKey);
	}
	
	private void loadStringsFromXml(){
		Resources res = mContext.getResources();
		
		for(int i=0; i<mLevelCount; i++)
			mStrModeDescrib[i] = res.getString(PortConst.LevelTitle[mEffectLevelIndex.get(i)]);
	}
	/*
	 * load all textures
	 */

	private void loadTextrue(){
		mTextureRegionMode = mContext.commonResource.getArrayTextureRegionByKey(CommonResource.TEXTURE.LEVEL_MODE.mKey);
	}
	/*
	 *  show the background
	 */
	private void iniBackGroud(){
		TextureRegion mTRBackGround = mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.LEVEL_BG.mKey);
		Sprite bg = new Sprite(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT, mTRBackGround);
		getLayer(Layer_Zero).addEntity(bg);
	}
	
	/*
	 * Get The back button and back triggle
	 */
	private void iniBackButton(){
		TextureRegion mTRBack = mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_LEFT.mKey);
		// The button sits 0.2 of its scaled width in from the left and leaves 0.2 of its scaled
		// height free below it.
		float back_original_x = mTRBack.getWidth() * CommonConst.RALE_SAMALL_VALUE * 0.2f;
		float back_original_y = CommonConst.CAMERA_HEIGHT - mTRBack.getHeight()
				* CommonConst.RALE_SAMALL_VALUE * 1.2f;
		mSpriteBack = new BaseSprite(back_original_x, back_original_y, CommonConst.RALE_SAMALL_VALUE, mTRBack, false){
			
			@Override
			public boolean onAreaTouched (TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Reacts on finger-down and returns true for every action, so the event is
				// consumed.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					backToMenu();
				}
				return true;
			}
		};
        registerTouchArea(mSpriteBack);
	    getTopLayer().addEntity(mSpriteBack);

	}
	
	/*
	 * Put the select item on scene
	 */
	
	private void iniModeSprite(){
			// Centres the first picture on screen and places each next one half a camera height
			// lower, so only one page is in view at a time.
			if (mLevelCount > 0) {
				float start_X = (CommonConst.CAMERA_WIDTH - CommonConst.RALE_SAMALL_VALUE
						* modePicWid) / 2.0f;
				float start_Y = (CommonConst.CAMERA_HEIGHT - CommonConst.RALE_SAMALL_VALUE
						* modePicHei) / 2.0f;
				mModeStartPositionY = start_Y;
				mDistanceModePic = CommonConst.CAMERA_HEIGHT / 2;
				for(int i=0; i<mLevelCount; i++){
					mSpriteMode[i] = new BaseSprite(start_X, 
							start_Y, CommonConst.RALE_SAMALL_VALUE, mTextureRegionMode[mEffectLevelIndex.get(i)], false);
					// With dynamic pictures enabled, a texture that is not 300 by 300 is drawn at
					// 300 by 250 scaled, leaving room underneath for the title.
					if(Const.enableDynamicPic && 
							(mTextureRegionMode[mEffectLevelIndex.get(i)].getWidth() != modePicWid || mTextureRegionMode[mEffectLevelIndex.get(i)].getHeight() != modePicHei)){
						mSpriteMode[i].setWidth(CommonConst.RALE_SAMALL_VALUE * modePicWid);
						mSpriteMode[i].setHeight(CommonConst.RALE_SAMALL_VALUE * modeDifPicHei);
					}
					mModeDescribe[i] = new Text(0,0,mFont,mStrModeDescrib[i]);
					// The title starts 3.5/5 of the way down the picture, or just below it for
					// dynamic pictures, and is centred horizontally on the picture.
					float describeY = mSpriteMode[i].getY() + mSpriteMode[i].getHeight() * 3.5f / 5.0f;
					if(Const.enableDynamicPic) describeY = mSpriteMode[i].getY() + mSpriteMode[i].getHeight();
					mModeDescribe[i].setPosition(mSpriteMode[i].getX() + mSpriteMode[i].getWidth()/2.0f - mModeDescribe[i].getWidth()/2.0f, describeY);
					start_Y += CommonConst.CAMERA_HEIGHT / 2;
					getTopLayer().addEntity(mSpriteMode[i]);
					getTopLayer().addEntity(mModeDescribe[i]);
				}
			}

	}
	/*
	 * Game Mode location
	 */
	
	private void iniStatusPoint(){
		TiledTextureRegion mTTRPoint = mContext.commonResource.
			getTiledTextureRegionByKey(CommonResource.TILEDTURE.TILED_POINT.mKey);
		// Centres the dot row: its length is n tile widths plus n-1 gaps of 20. For example, 3
		// dots of width 16 at scale 1 take 48 + 40 = 88.
		float distance_X = 20.0f * CommonConst.RALE_SAMALL_VALUE;
		float totalLenght = mTTRPoint.getTileWidth() * CommonConst.RALE_SAMALL_VALUE * mLevelCount
				+ (mLevelCount - 1) * distance_X; 
		float start_X = (CommonConst.CAMERA_WIDTH - totalLenght) / 2.0f;
		float start_Y = CommonConst.CAMERA_HEIGHT - mTTRPoint.getTileHeight() * CommonConst.RALE_SAMALL_VALUE * 2.0f;
		for(int i=0; i<mLevelCount; i++){
			mSpritePoint[i] = new BaseAnimatedSprite(start_X, 
					start_Y, CommonConst.RALE_SAMALL_VALUE, mTTRPoint.clone(), false);
			start_X += distance_X;
			start_X += mTTRPoint.getTileWidth() * CommonConst.RALE_SAMALL_VALUE;
			getTopLayer().addEntity(mSpritePoint[i]);
			// The first dot starts highlighted with tile 0; the others show tile 1.
			if(!(i == 0))	mSpritePoint[i].setCurrentTileIndex(1);
		}
	}
	
	/**
	 * Whether in the area[pX, pY]
	 * @param pBaseSprite
	 * @param pX
	 * @param pY
	 * @return
	 */
	private boolean checkInTouch(BaseSprite pBaseSprite, float pX, float pY){
		if(pBaseSprite == null) return false;
		// Edges are inclusive, so a point exactly on the border counts as inside.
		return pX >= pBaseSprite.getX()
				&&
				pX <= (pBaseSprite.getX() + pBaseSprite.getWidth())
				&&
				pY >= pBaseSprite.getY()
				&&
				pY <= (pBaseSprite.getY() + pBaseSprite.getHeight());
	}
	
	@Override
	public void handleTouchEvent(ArrayList<TouchEvent> touchEvents) {
		for(int i=0; i<touchEvents.size(); i++){
			TouchEvent pSceneTouchEvent = touchEvents.get(i);
			if(pSceneTouchEvent != null){
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) 
				{
					downPX = pSceneTouchEvent.getX();
					downPY = pSceneTouchEvent.getY();
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					// An ACTION_UP meant for a child scene is swallowed, and any remaining events
					// in this batch are skipped as well.
					if(isChildSceneClick) {isChildSceneClick = false; return;}
					
					// Ignores releases during the start-up delay and after backToMenu.
					if(isMove) return;
					
					upPX = pSceneTouchEvent.getX();
					upPY = pSceneTouchEvent.getY();
					// Only vertical travel decides between a tap and a swipe; horizontal travel is
					// not checked.
					if(Math.abs(downPY - upPY) < CommonConst.MIN_TOUCH_DEFAUT_Y * CommonConst.RALE_SAMALL_VALUE)
					{
						// Check Which Sprite is Touch
						for(int j=0; j<mLevelCount; j++){
							if(mSpriteMode[j]  == null) continue;
							// A tap selects a picture only when both the press and the release
							// land inside it, and it passes on the real level index rather than
							// the slot.
							if(checkInTouch(mSpriteMode[j], downPX, downPY) && checkInTouch(mSpriteMode[j], upPX, upPY)) {
								onAreaTouch(mEffectLevelIndex.get(j));
								return;
							}
						}
					}
					else if((Math.abs(downPY - upPY) >= CommonConst.MIN_TOUCH_DEFAUT_Y * CommonConst.RALE_SAMALL_VALUE))
					{
						move(downPX, downPY, upPX, upPY);
						updateStatusPoint();
					}
				}
			}
		}
	}

	
	/**
	 * True only when the level appears in Const.SMS_LEVEL and loadSMSPreferences returns false for
	 * the same index string that checkSMSStatus passes to saveSMSSettings.
	 */
	private boolean checkIsNeedSMS(int index){
		boolean result = false;
		
		for(int i = 0; i<Const.SMS_LEVEL.length; i++){
			if(index == Const.SMS_LEVEL[i]){
				result = !mContext.loadSMSPreferences(String.valueOf(index));
				break;
			}
		}
		return result;
	}
	
	private void onAreaTouch(int i) {
		// Precedence: an unpaid SMS level opens dialog 17 and waits, handing off to
		// checkSMSStatus; otherwise the storage-mode level switches to that status; any other
		// level goes to moveToNext.
		if(Const.enableSMS && checkIsNeedSMS(i)){
			isSMSSendCanle = false;
			mContext.showMsgDialog(17);
			clickLevelIndex = i;
		}else if(CommonConst.GAME_STORAGE_MODE_ON && i == CommonConst.GAME_STORAGE_MODE_LEVEL){
			mContext.setStatus(F2FGameActivity.Status.GAME_STORAGE);
		}else moveToNext(i);
		
	}

	private void moveToNext(int i){
		// An index that is out of range or has no LevelInfo does nothing. A LevelInfo first value
		// of 0 or less shows a toast instead of starting the level.
		if(PortConst.LevelInfo != null && i < PortConst.LevelInfo.length){
			if(PortConst.LevelInfo[i][0] > 0){
				// Level resources are unloaded before the new mode ID and level index are stored
				// and the status is switched.
				mContext.commonResource.unloadLevelResource();
				Const.GAME_MODEID = i;
				mContext.getMGameInfo().setMLevelIndex(i);
				if(PortConst.enableSubLevelOption) mContext.setStatus(F2FGameActivity.Status.SUBLEVEL_OPTION);
				else mContext.setStatus(F2FGameActivity.Status.GAME);
			} else {
				Toast.makeText(
						mContext,
						mContext.getResources().getString(
								R.string.Barrier_shielding),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/*
	 * Drag or Move the game mode
	 */
	private void move(float orginal_x, float orginal_y, float target_x, float target_y) {
		// A release at or above the press point counts as upward, so the list shifts up by half a
		// camera height; otherwise it shifts down by the same amount.
		boolean isUp = target_y - orginal_y <= 0;
		// At either end of the list the swipe is dropped and nothing moves.
		if(checkOutSide(isUp)) return;
		float distance = 0.0f;
		if(isUp) distance = 0.0f - CommonConst.CAMERA_HEIGHT / 2;
		else distance = CommonConst.CAMERA_HEIGHT / 2;
		
		for(int i=0; i<mLevelCount; i++){
			mSpriteMode[i].setPosition(mSpriteMode[i].getX(), mSpriteMode[i].getY() + distance);
			// Descriptions move with their pictures, keeping the place they got at setup.
			mModeDescribe[i].setPosition(mModeDescribe[i].getX(), mModeDescribe[i].getY() + distance);
		}
		updateStatusPoint();
	}
	
	
	/**
	 * Reset The Position
	 */
	private void updatePositon(){
		if(mLevelCount > 0){
			// Rounds the scroll offset to the nearest whole page. Example: a page of 400 and an
			// offset of -620 gives 1.55 pages, rounded to 2, so the first picture snaps to start -
			// 800.
			float distanceWithStart = mSpriteMode[0].getY() - mModeStartPositionY;
			boolean isUp = distanceWithStart < 0;
			
			// Whole pages come from integer truncation, and the remainder fraction decides whether
			// to round up.
			int pageCount = (int) (Math.abs(distanceWithStart) / mDistanceModePic);
			if((Math.abs(distanceWithStart) % mDistanceModePic)/mDistanceModePic >= 0.5f){
				pageCount++;
			}
			setPositionFromBefore(isUp ? 
					(mModeStartPositionY - pageCount * mDistanceModePic) : 
					mModeStartPositionY + pageCount * mDistanceModePic);
		}
	}
	
	/**
	 * If the drag date out of boundary
	 * @param isUp 
	 * @return
	 */
	private boolean checkOutSide(boolean isUp){
		boolean result = false;
		// Scrolling down stops once one more page would push the first picture's centre to the
		// bottom edge or lower. Scrolling up stops once the last picture's top would reach the top
		// edge or above.
		if(!isUp &&
				mSpriteMode != null &&
				mSpriteMode[0] != null &&
				(mSpriteMode[0].getY() + mSpriteMode[0].getHeight() / 2.0f + CommonConst.CAMERA_HEIGHT / 2) >= CommonConst.CAMERA_HEIGHT){
			result = true;
		}else if(isUp && 
				mSpriteMode != null &&
					mSpriteMode[mLevelCount -1] != null && 
					((mSpriteMode[mLevelCount -1].getY() - CommonConst.CAMERA_HEIGHT / 2)) <= 0){
			result = true;
		}
		return result;
	}
	
	/* 
	 * Reset the status of point
	 */
	private void updateStatusPoint(){
		// Highlights the first picture, in list order, that lies strictly inside the screen
		// vertically. For example, with a height of 800, a picture at y 250 and 300 tall qualifies
		// because 250 > 0 and 550 < 800. Every other dot shows tile 1.
		boolean isFind = false;
		
		for(int i=0; i<mLevelCount; i++){
			if(mSpriteMode[i].getY() > 0 &&
					(mSpriteMode[i].getY() + mSpriteMode[i].getHeight()) < CommonConst.CAMERA_HEIGHT)
			{
				if(!isFind){
					mSpritePoint[i].setCurrentTileIndex(0);
					isFind = true;
				}else{
					mSpritePoint[i].setCurrentTileIndex(1);
				}
			}else{
				mSpritePoint[i].setCurrentTileIndex(1);
			}
		}
	}
	/*
	 * Reset mode position
	 */
	private void setPositionFromBefore(float position){
		float start_X = position;
		float start_Y = position;

		for(int i=0; i<mLevelCount; i++){
			mSpriteMode[i].setPosition(mSpriteMode[i].getX(), start_Y);
			// Each title is placed 3.5/5 of the way down its picture, with its left edge at the
			// picture's left edge.
			mModeDescribe[i].setPosition(mSpriteMode[i].getX(), mSpriteMode[i].getY() + mSpriteMode[i].getHeight() * 3.5f / 5.0f);
			start_X += mDistanceModePic;
		}
	}

	public void backToMenu(){
		// Blocks further touch releases on this scene before the status switches to the main menu.
		isMove = true;
		mContext.setStatus(F2FGameActivity.Status.MAINMENU);
	}
}
