/*
 * Builds the main menu's slide-out button column on one layer of a scene: an arrow button that
 * toggles a stack of about, music, Facebook, Twitter and invite buttons, plus a shop button.
 * createButtons first loads the texture regions and computes each button's closed and open
 * coordinates. It then creates the sprites, adds them to the layer and registers their touch
 * areas. Touching the arrow slides the arrow and the five stacked buttons together between their
 * closed and open positions over 0.65 seconds, and the arrow's exact Y tells which state it is in.
 * The other buttons toggle background music, open the about child scene, open a link, or start an
 * invite mail.
 */
package com.nordelio.games.common;

import android.widget.Toast;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.AboutScene;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.LoopShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class MainMenuButtons {
	private F2FScene mScene;
	private AnimatedSprite mArrowSprite;
	private AnimatedSprite mMusicSprite;
	private Sprite mFaceBookSprite;
	private Sprite mTwitterSprite;
	private Sprite mFriendSprite;
	private Sprite mAboutSprite;
	
	private TextureRegion mFriendRegion;
	private TiledTextureRegion mTTRArrowRegion;
	private TiledTextureRegion mMusicRegion;
	private TextureRegion mFaceBookRegion;
	private TextureRegion mTwitterRegion;
	private TextureRegion mAboutRegion;
	private F2FGameActivity mContext;
	
	/**
	 * The only constructor always overwrites this default with pLayer.
	 */
	private int mLayer = 2;
	
	/**
	 * Each button has a closed (original) and an open (target) position, filled by
	 * setSpritePosition; every target X equals menu_original_x, so the slide only changes Y.
	 */
	private float menu_original_x,
	menu_original_y,
	menu_target_x,
	menu_target_y,
	menu_Width,
	menu_Height,
	
	music_original_x,
	music_original_y,
	music_target_x,
	music_target_y,
	
	facebook_original_x,
	facebook_original_y,
	facebook_target_x,
	facebook_target_y,
	
	twitter_original_x,
	twitter_original_y,
	twitter_target_x,
	twitter_target_y,
	
	friend_original_x,
	friend_original_y,
	friend_target_x,
	friend_target_y,
	
	about_original_x,
	about_original_y,
	about_target_x,
	about_target_y;
	
	/**
	 * Gates the arrow's touch handler; while false, arrow touches are still consumed but start no
	 * slide.
	 */
	private boolean isEnable = true;
	/**
	 * Created on the first About touch and reused for every later one.
	 */
	private AboutScene mAboutScene;
	
	float AboutFrameWidth = CommonConst.CAMERA_WIDTH*0.5f;
	
	float AboutFrameHeight = CommonConst.CAMERA_HEIGHT;

	/**
	 * Only stores its arguments; nothing is built until createButtons runs, which needs
	 * mContext.commonResource to already hold the button textures.
	 */
	public MainMenuButtons(F2FGameActivity pContext,F2FScene pScene,int pLayer){
		this.mContext = pContext;
		this.mScene = pScene;
		this.mLayer = pLayer;
	}
	public void createButtons(){
		initMenuSprites(mScene, mLayer);
	}
	
	/**
	 * setSpritePosition must run first, because it loads the regions whose sizes every init method
	 * reads and fills the coordinates the sprites are placed at. The arrow is created before the
	 * five buttons it moves, but its handler only reaches them after a touch, by which time all of
	 * them exist.
	 */
	private void initMenuSprites(Scene pScene,int pLayerIndex) {
		setSpritePosition();
		showLogoutSpr(pScene, pLayerIndex);//暂时还没做
		initArrowSprite(pScene,pLayerIndex);
		initMusicSprite(pScene,pLayerIndex);
		initAboutSprite(pScene,pLayerIndex);
		initFacebookSprite(pScene,pLayerIndex);
		initTwitterSprite(pScene,pLayerIndex);
		initFriendSprite(pScene,pLayerIndex);
		ShopButton shopButton = new ShopButton();
		shopButton.enableShowPromtion = true;
		shopButton.showShop(mContext,pScene,pLayerIndex,"MainMenu");//显示导购按钮
	}
	private void initArrowSprite(Scene pScene,int pLayerIndex){
		
		mArrowSprite = new AnimatedSprite(menu_original_x, menu_original_y, menu_Width, menu_Height, mTTRArrowRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only a press counts, and the handler returns true for every event, so touches on
				// the arrow never reach areas beneath it.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN &&isEnable )
				{
					// While a slide is running the arrow's Y matches neither end, so touches
					// during the 0.65 s slide fall through both branches and cannot start a
					// second, overlapping slide.
					if(this.getY() == menu_original_y){
						// Clearing the modifiers stops the looping pulse, and resetting the scale
						// keeps the arrow from staying enlarged at whatever size the pulse had
						// reached.
						this.clearShapeModifiers();
						mArrowSprite.setScale(1f);
						showMenuItmesMoveAnimation(true);
					}else if(this.getY() == menu_target_y) {
						showMenuItmesMoveAnimation(false);
					}
				}
				return true;
			}
		};
		this.mArrowSprite.setCurrentTileIndex(0);
		menuItmeAnimation();
		this.mArrowSprite.setRotation(90f);
		pScene.getLayer(pLayerIndex).addEntity(mArrowSprite);
		pScene.getLayer(pLayerIndex).registerTouchArea(mArrowSprite);
		
	}
	private void showMenuItmesMoveAnimation(final boolean isOn){
		// isOn true opens the menu (original to target), false closes it (target to original); the
		// ternaries pick the from and to values for each axis.
		mArrowSprite.addShapeModifier(new MoveModifier(0.65f, isOn?menu_original_x:menu_target_x, isOn?menu_target_x:menu_original_x, isOn?menu_original_y:menu_target_y,isOn?menu_target_y:menu_original_y,new IShapeModifier.IShapeModifierListener() {
			
			@Override
			public void onModifierFinished(IModifier<IShape> pModifier,
					IShape pItem) {
				mArrowSprite.setPosition(isOn?menu_target_x:menu_original_x, isOn?menu_target_y:menu_original_y);
				// Tile 1 marks the open menu; on closing, tile 0 returns and the idle pulse
				// restarts, since opening cleared it.
				if(isOn){
					mArrowSprite.setCurrentTileIndex(1);
					
				}else{
					mArrowSprite.setCurrentTileIndex(0);
					menuItmeAnimation();
				}
				
			}
		}));
		// The five buttons get moves with the same 0.65 s duration and no listener, so they travel
		// in step with the arrow; unlike the arrow, their end positions are not snapped.
		mAboutSprite.addShapeModifier(new MoveModifier(0.65f,isOn?about_original_x:about_target_x, isOn?about_target_x:about_original_x, isOn?about_original_y:about_target_y, isOn?about_target_y:about_original_y));
		mMusicSprite.addShapeModifier(new MoveModifier(0.65f,isOn?music_original_x:music_target_x, isOn?music_target_x:music_original_x, isOn?music_original_y:music_target_y, isOn?music_target_y:music_original_y));
		mFaceBookSprite.addShapeModifier(new MoveModifier(0.65f,isOn?facebook_original_x:facebook_target_x, isOn?facebook_target_x:facebook_original_x,isOn?facebook_original_y:facebook_target_y, isOn? facebook_target_y:facebook_original_y));
		mTwitterSprite.addShapeModifier(new MoveModifier(0.65f,isOn?twitter_original_x:twitter_target_x, isOn?twitter_target_x:twitter_original_x,isOn?twitter_original_y:twitter_target_y, isOn?twitter_target_y:twitter_original_y));
		mFriendSprite.addShapeModifier(new MoveModifier(0.65f,isOn?friend_original_x:friend_target_x, isOn?friend_target_x:friend_original_x, isOn?friend_original_y:friend_target_y, isOn?friend_target_y:friend_original_y));
	}
	
	private void menuItmeAnimation(){
		// Loops forever: scale 1.0 to 1.2 in 0.8 s, then back to 1.0 in 0.8 s, a 1.6 s pulse that
		// runs while the menu is closed.
		mArrowSprite.addShapeModifier(new LoopShapeModifier(
				new SequenceShapeModifier(
						new ScaleModifier(0.8f,1.0f,1.2f),
						new ScaleModifier(0.8f,1.2f,1.0f)
						)
				)); // 缩小放大 
		
	}
	
	private void initMusicSprite(Scene pScene,int layoutIndex){
		// The music region holds two tiles side by side, so the width is halved to show one tile;
		// tile 0 means music on, tile 1 muted.
		this.mMusicSprite = new AnimatedSprite(music_original_x, music_original_y,
				this.mMusicRegion.getWidth()*CommonConst.RALE_SAMALL_VALUE/2, this.mMusicRegion.getHeight()*CommonConst.RALE_SAMALL_VALUE,
				this.mMusicRegion){
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// Without a loaded mResource the touch is consumed but changes nothing, so
						// the icon and the flag stay in step with the music.
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN&&mContext.mResource != null)
						{
						// CommonConst.GAME_MUSIC_ON is a shared static flag, so toggling it here
						// changes the music state seen by every other screen that reads it.
						if(CommonConst.GAME_MUSIC_ON)
						{
							this.setCurrentTileIndex(1);
							CommonConst.GAME_MUSIC_ON = false;
							mContext.mResource.pauseMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
						}
						else
						{
							this.setCurrentTileIndex(0);
							CommonConst.GAME_MUSIC_ON = true;
							mContext.mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
						}	
						}
					return true;
					}
				}; 

		// The initial tile mirrors the current global flag, so the icon is right when the menu is
		// rebuilt after music was muted elsewhere.
		if(CommonConst.GAME_MUSIC_ON)
			this.mMusicSprite.setCurrentTileIndex(0);
		else
			this.mMusicSprite.setCurrentTileIndex(1);
		pScene.getLayer(layoutIndex).addEntity(mMusicSprite);
		pScene.getLayer(layoutIndex).registerTouchArea(mMusicSprite);
	
	}
	
	private void initAboutSprite(final Scene pScene,int layoutIndex){
		this.mAboutSprite = new Sprite(about_original_x,about_original_y, 
				this.mAboutRegion.getWidth()*CommonConst.RALE_SAMALL_VALUE, this.mAboutRegion.getHeight()*CommonConst.RALE_SAMALL_VALUE,
				this.mAboutRegion){
			@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					showAboutScene(pScene);
				return true;
				}
			
		}; 
		
		pScene.getLayer(layoutIndex).addEntity(mAboutSprite);
		pScene.getLayer(layoutIndex).registerTouchArea(mAboutSprite);
	}
	
	public void showAboutScene(Scene pScene){
		// Lazy creation means the AboutScene is built with the camera of the engine current at the
		// first touch and then reused.
		if(mAboutScene == null)
			mAboutScene = new AboutScene(mContext.getEngine().getCamera(),mContext);
		
			// In AndEngine's setChildScene the flags are modal draw, modal update and modal touch,
			// so the parent scene keeps drawing but stops updating and receiving touches while the
			// about scene is shown.
			pScene.setChildScene(mAboutScene, false, true, true);
			GoogleAnalyticsUtils.setTracker("/AboutScene");
			mAboutScene.showAboutSceneMoveAnimation(true);
			
	}
	
	private void initTwitterSprite(Scene pScene,int layoutIndex){
		this.mTwitterSprite = new Sprite(twitter_original_x, twitter_original_y, 
				this.mTwitterRegion.getWidth()*CommonConst.RALE_SAMALL_VALUE, this.mTwitterRegion.getHeight()*CommonConst.RALE_SAMALL_VALUE,
				this.mTwitterRegion){
					@Override
						public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
								Utils.link(mContext, Const.TWITTER_LINK+mContext.getApplication().getPackageName());
							return true;
						}
					
		}; 
		pScene.getLayer(layoutIndex).registerTouchArea(mTwitterSprite);
		pScene.getLayer(layoutIndex).addEntity(mTwitterSprite);
	}
	
	private void initFriendSprite(Scene pScene,int layoutIndex){
		this.mFriendSprite = new Sprite(friend_original_x, friend_original_y, 
				this.mFriendRegion.getWidth()*CommonConst.RALE_SAMALL_VALUE, this.mFriendRegion.getHeight()*CommonConst.RALE_SAMALL_VALUE,
				this.mFriendRegion){
					@Override
						public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
								// Invites go through F2FMailSender only while
								// CommonConst.ENABLE_INVITE_FRIEND is set; otherwise a long toast
								// shows the Enough_to_invite string instead.
								if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
									if(CommonConst.ENABLE_INVITE_FRIEND)
											F2FMailSender.setMail(mContext, F2FMailSender.SEND_IN_MAINMENU);
										else
											Toast.makeText(mContext,
													mContext.getResources().getString(R.string.Enough_to_invite), Toast.LENGTH_LONG).show();
							
							return true;
						}
					
		}; 
		pScene.getLayer(layoutIndex).registerTouchArea(mFriendSprite);
		pScene.getLayer(layoutIndex).addEntity(mFriendSprite);
	}
	
	private void initFacebookSprite(Scene pScene,int layoutIndex){
		this.mFaceBookSprite = new Sprite(facebook_original_x, facebook_original_y, 
				this.mFaceBookRegion.getWidth()*CommonConst.RALE_SAMALL_VALUE, this.mFaceBookRegion.getHeight()*CommonConst.RALE_SAMALL_VALUE,
				this.mFaceBookRegion){
					@Override
						public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
								Utils.link(mContext, Const.FACEBOOK_LINK+mContext.getApplication().getPackageName());
							return true;
						}
					
		}; 
		pScene.getLayer(layoutIndex).registerTouchArea(mFaceBookSprite);
		pScene.getLayer(layoutIndex).addEntity(mFaceBookSprite);
	}
	
	private void setSpritePosition(){
		float menu_distance = 10f;
		// Running total of how far below the arrow's top the next button starts; after the last
		// button it becomes the slide distance.
		float _menu_idle = 0.0f;//菜单的空闲高度
		intRegion();
		menu_Width = this.mTTRArrowRegion.getTileWidth()*CommonConst.RALE_SAMALL_VALUE;
		menu_Height = this.mTTRArrowRegion.getTileHeight()*CommonConst.RALE_SAMALL_VALUE;
		// The arrow sits 1.3 widths in from the right edge and with its bottom on the camera's
		// bottom edge; every other button shares this X.
		menu_original_x = CommonConst.CAMERA_WIDTH - menu_Width * 1.3f;
		menu_original_y = CommonConst.CAMERA_HEIGHT - menu_Height;
		_menu_idle += (this.mTTRArrowRegion.getTileHeight()*CommonConst.RALE_SAMALL_VALUE + menu_distance);

		about_original_x = menu_original_x;
		// Each button starts one scaled height plus 10 below the previous one. With every scaled
		// height 40 and camera height H, the arrow is at H-40, about at H+10, music at H+60,
		// Facebook at H+110, Twitter at H+160 and friend at H+210, so all five begin beyond the
		// bottom edge.
		about_original_y = menu_original_y+_menu_idle;
		_menu_idle += (this.mAboutRegion.getHeight()*CommonConst.RALE_SAMALL_VALUE + menu_distance);
		
		music_original_x = menu_original_x;
		music_original_y = menu_original_y+_menu_idle;
		_menu_idle += (this.mMusicRegion.getTileHeight()*CommonConst.RALE_SAMALL_VALUE + menu_distance);

		facebook_original_x = menu_original_x;
		facebook_original_y = menu_original_y+_menu_idle;
		_menu_idle += (this.mFaceBookRegion.getHeight()*CommonConst.RALE_SAMALL_VALUE + menu_distance);

		twitter_original_x = menu_original_x;
		twitter_original_y = menu_original_y+_menu_idle;
		_menu_idle += (this.mTwitterRegion.getHeight()*CommonConst.RALE_SAMALL_VALUE + menu_distance);
		
		friend_original_x = menu_original_x;
		friend_original_y = menu_original_y+_menu_idle;
		// Adds the friend height, swaps out one about height and adds one gap. In the 40-high
		// example the total goes 250, 290, 250 and 260, so every sprite moves 260 up: the arrow to
		// H-300, about to H-250 and friend to H-50, whose bottom sits 10 above the edge.
		_menu_idle += (this.mFriendRegion.getHeight()*CommonConst.RALE_SAMALL_VALUE + menu_distance-menu_distance);
		_menu_idle -= this.mAboutRegion.getHeight()*CommonConst.RALE_SAMALL_VALUE;
		_menu_idle += menu_distance;

		about_target_x = menu_original_x;
		about_target_y = about_original_y - _menu_idle;
		music_target_x = menu_original_x;
		music_target_y = music_original_y - _menu_idle;
		facebook_target_x = menu_original_x;
		facebook_target_y = facebook_original_y - _menu_idle;
		twitter_target_x = menu_original_x;
		twitter_target_y = twitter_original_y - _menu_idle;
		friend_target_x = menu_original_x;
		friend_target_y = friend_original_y - _menu_idle;

		menu_target_x = menu_original_x;
		// The arrow's touch handler compares its exact Y with menu_original_y and menu_target_y;
		// the slide's listener puts the arrow exactly on the end it reached.
		menu_target_y = menu_original_y - _menu_idle;
		
	}
	private void intRegion(){
		// Every region is fetched by key from mContext.commonResource; a key that resolves to null
		// would fail at the first size read in setSpritePosition.
		this.mTTRArrowRegion = mContext.commonResource.getTiledTextureRegionByKey(CommonResource.TILEDTURE.BUTTON_LEFT_RIGHT.mKey);
		this.mMusicRegion = mContext.commonResource.getTiledTextureRegionByKey(CommonResource.TILEDTURE.BUTTON_MUSIC.mKey);
		this.mFaceBookRegion = mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_FACEBOOK.mKey);
		this.mTwitterRegion = mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_TWITTER.mKey);
		this.mAboutRegion = mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_ABOUT.mKey);
		this.mFriendRegion = mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_INVITE.mKey);
	}
	public void showLogoutSpr(Scene pScene,int layoutIndex){//暂时还没做
		
	
		
	}
	
	
	
}
