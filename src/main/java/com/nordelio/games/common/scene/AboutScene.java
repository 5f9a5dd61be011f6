/*
 * Builds an about overlay on a camera scene with background drawing turned off. It stacks a gray
 * full-screen backdrop on layer 0, a bordered frame on layer 1, a back button on layer 2 and a
 * parallax layer 3 holding the title and body text. The constructor loads the button texture,
 * fonts and slide positions first, and loadScene then creates every shape from them. An update
 * handler scrolls the text layer each tick unless a finger holds the frame, and dragging the frame
 * shifts the same parallax value by hand. showAboutSceneMoveAnimation slides the frame, button and
 * text in or out over 0.3 seconds, and after sliding out clears the child scene of the engine's
 * current scene.
 */
package com.nordelio.games.common.scene;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.Utils;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.base.ParallaxLayer;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * @Description: About Scene
 */

public class AboutScene extends CameraScene {

	/**
	 * Full-screen backdrop; a press on it below the frame height starts the slide-out.
	 */
	private Rectangle mRectGray = null;
	
	/**
	 * Outer border of the frame; mRectDarkGreen is drawn inset inside it and carries the drag
	 * handler.
	 */
	private Rectangle mRectBlank = null;
	private Rectangle mRectDarkGreen = null;
	
	private Text mAboutText;
	private Text mAboutTitle;
	
	/**
	 * Each *_original pair is where a shape sits while hidden, and each *_target pair is where it
	 * rests when shown; showAboutSceneMoveAnimation moves shapes between the two.
	 */
	private float aboutpic_original_x;
	private float aboutpic_original_y;
	
	private float aboutText_original_x;
	private float aboutText_original_y;
	private float aboutText_target_x;
	private float aboutText_target_y;
	
	private float aboutTextTitle_original_x;
	private float aboutTextTitle_original_y;
	private float aboutTextTitle_target_x;
	private float aboutTextTitle_target_y;

	private float backpic_original_x;
	private float backpic_original_y;
	
	private float backpic_target_x;
	private float backpic_target_y;
	
	private float aboutpic_target_x;
	private float aboutpic_target_y;
	
	/**
	 * Set in setSpritePosition; the height is also the line below which backdrop presses close the
	 * scene.
	 */
	private float AboutFrameWidth = 0;
	private float AboutFrameHeight = 0;
	
	/**
	 * mLastY is the scene Y of the last drag point that moved the text. mStopAout pauses the
	 * auto-scroll while true. enableTouch blocks backdrop closing while the frame slides in.
	 */
	private float mLastY=0;
	private boolean mStopAout = false;
	private boolean enableTouch = true;

	
	private BaseFont mFontAbout_Title;
	private BaseFont mFontAbout;
	
	private TextureRegion mbackRegion;
	private Sprite mbackSprite;
	
	F2FGameActivity mContext;

	private static final int mLayerCount = 4;
	
	public AboutScene(Camera pCamera, F2FGameActivity pContext) {
		super(mLayerCount, pCamera);
		mContext = pContext;
		loadScene();
		this.setBackgroundEnabled(false);
	}

	public void loadScene(){
		// Must come first, because the shapes built below read the back button region, the fonts
		// and all the slide positions it sets.
		loadCommonInfo();
		
		registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// While a finger holds the frame, only the drag moves the text.
				if (!mStopAout) updateAbout();
			}
					
		});
		mRectGray = new Rectangle(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT) {
			/**
			 * Touch rectangle ,click this rectangle to back to mainmenu
			 */
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The backdrop starts at (0,0), so its local Y equals the scene Y compared against
				// the frame height.
				final float touchY = pTouchAreaLocalY;
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// enableTouch is false from the start of a slide-in until it ends, so a press
					// in that time cannot start the close.
					if (touchY > AboutFrameHeight && enableTouch) {						
						showAboutSceneMoveAnimation(false);
					}
					break;
				case TouchEvent.ACTION_UP:
					// A finger lifted off the text frame still ends its drag.
					mStopAout = false;
					break;
				}
				return true;
			}
		};
		mRectGray.setColor(CommonConst.GrayColor.red, CommonConst.GrayColor.green, CommonConst.GrayColor.blue);
		mRectGray.setAlpha(CommonConst.GrayColor.alpha);
		this.getLayer(0).addEntity(mRectGray);
		this.registerTouchArea(mRectGray);
		
		float aboutPicWidth = AboutFrameWidth;
		float aboutPicHeight = AboutFrameHeight;
		float aboutPX = aboutpic_original_x;
		float aboutPY = aboutpic_original_y;
		
		// The rectangles are built only once; a later call reuses them and only adds them to layer
		// 1 again. The inner one is inset by 3 scaled units on each side, e.g. with scale 1 and a
		// 480 px frame it is 474 px wide at x = 3.
		if (mRectBlank== null || mRectDarkGreen==null){
			//about content Rectangle border
			mRectBlank = new Rectangle(aboutPX,
					aboutPY, aboutPicWidth, aboutPicHeight);
			mRectBlank.setColor(Const.RectBlankColor.red, Const.RectBlankColor.green, Const.RectBlankColor.blue);
			
			//about content Rectangle
			mRectDarkGreen = new Rectangle(aboutPX+CommonConst.RALE_SAMALL_VALUE*3,
					aboutPY+CommonConst.RALE_SAMALL_VALUE*3,
					aboutPicWidth-CommonConst.RALE_SAMALL_VALUE*6,
					aboutPicHeight-CommonConst.RALE_SAMALL_VALUE*6){
				
				boolean mGrabbed = false; //if finger down,and rectangle has touched
				/*
				 * scroll the about content by dragging up or down
				 */
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
					// Scene Y, not local Y, is what gets stored in mLastY and compared across
					// events.
					final float touchY = pSceneTouchEvent.getY();
					
					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						mLastY = touchY;
						mGrabbed = true;
						// Holding the frame pauses the auto-scroll in onUpdate until the finger
						// lifts.
						mStopAout = mGrabbed;
						break;
	
					case TouchEvent.ACTION_UP:
						if (mGrabbed) {
							mGrabbed = false;
							mStopAout = mGrabbed;
						}
						break;
	
					case TouchEvent.ACTION_MOVE:
						if (mGrabbed) {
							// With a scale of 1.5 the threshold is 15: a 12 px move is ignored and
							// mLastY stays put, so a further 8 px gives a 20 px delta that is
							// applied whole.
							final float deltaY = touchY - mLastY;
							// Drags smaller than 10 scaled pixels are ignored, so a plain tap does
							// not jump the text. Larger drags move the parallax value on by the
							// offset since the last point taken.
							if (Math.abs(deltaY)>10*CommonConst.RALE_SAMALL_VALUE) {	
								// Layer 3 is the ParallaxLayer installed at the end of loadScene;
								// this cast relies on it.
								ParallaxLayer layer = (ParallaxLayer) AboutScene.this.getLayer(3);
								layer.setParallaxValue(layer.getParallaxValue() + deltaY);
								mLastY = touchY;
							}							
						}
						break;
	
					}
					return true;
				}
			};
			mRectDarkGreen.setColor(Const.RectDarkColor.red, Const.RectDarkColor.green, Const.RectDarkColor.blue);
		}

		this.getLayer(1).addEntity(mRectBlank);
		this.getLayer(1).registerTouchArea(mRectBlank);
		
		this.getLayer(1).addEntity(mRectDarkGreen);
		this.getLayer(1).registerTouchArea(mRectDarkGreen);
		
		// The back button is drawn at its texture size times the scale factor.
		final float w = mbackRegion.getWidth() * CommonConst.RALE_SAMALL_VALUE;
		final float h = mbackRegion.getHeight() * CommonConst.RALE_SAMALL_VALUE;

		mbackSprite = new Sprite(backpic_original_x, backpic_original_y, w, h,
				mbackRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Any press on the back button starts the close, with no enableTouch check.
				if ((pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)) {
						showAboutSceneMoveAnimation(false);
				}
				return true;
			}
			
		};
		
		this.getLayer(2).addEntity(mbackSprite);
		
		ParallaxLayer layer = new ParallaxLayer(2);
		mbackSprite.setRotation(90);
		layer.setMMaxHeight(15*CommonConst.RALE_SAMALL_VALUE);
		//set the about text itself
		String gameAboutTilte = mContext.getResources().getString(R.string.str_gameabout_tilte);
		String gameAboutText = mContext.getResources().getString(R.string.str_gameabout_content);
		// The framework version string is joined directly onto the end of the content text.
		gameAboutText += mContext.getResources().getString(R.string.framework_version);
		gameAboutText = getAboutTxt(gameAboutText);


		// This centers the title: half the camera width minus half the string width. For example,
		// a 480 px camera and a 300 px title give x = 90.
		aboutTextTitle_target_x = CommonConst.CAMERA_WIDTH/2 - mFontAbout_Title.getStringWidth(gameAboutTilte)/2;
		aboutTextTitle_original_x = aboutTextTitle_target_x;
		aboutTextTitle_original_y = -65*CommonConst.RALE_SAMALL_VALUE;
		aboutTextTitle_target_y = 0 ;
		mAboutTitle = new Text(aboutTextTitle_target_x, aboutTextTitle_target_y, mFontAbout_Title, gameAboutTilte, HorizontalAlign.CENTER);
		
		
		// Centers the body the same way as the title, using the width Utils.getMaxCharacterLens
		// returns for this font and text.
		aboutText_target_x = CommonConst.CAMERA_WIDTH/2 - Utils.getMaxCharacterLens(mFontAbout, gameAboutText)/2;
		// These replace the body start position set in setSpritePosition; title and body both
		// start 65 scaled units above the top.
		aboutText_original_x = aboutText_target_x;
		aboutText_original_y = -65*CommonConst.RALE_SAMALL_VALUE;
		// The title sits at y = 0 and the body starts right below it, at the title's scaled
		// height.
		aboutText_target_y = aboutTextTitle_target_y + mAboutTitle.getHeightScaled();
		mAboutText = new Text(aboutText_target_x, aboutText_target_y, mFontAbout, gameAboutText, HorizontalAlign.CENTER);
	
		
		layer.addEntity(mAboutTitle);
		layer.addEntity(mAboutText);
		// Replaces layer 3 with the parallax layer; updateAbout and the drag handler both cast
		// layer 3 to ParallaxLayer.
		this.setLayer(3, layer);	

		

		this.registerTouchArea(mbackSprite);
	}

	/*
	 * show the move animation; when closing, clear the about scene
	 * once the animation has finished
	 */
    public void showAboutSceneMoveAnimation(final boolean isOn) {
    	// The text stays hidden during the whole slide; only a finished slide-in shows it again,
    	// from the inner rectangle's listener.
    	mAboutTitle.setVisible(false);
    	mAboutText.setVisible(false);
    	// With isOn true each shape moves from its original to its target position; with false it
    	// moves back. All moves last 0.3 s, so they end together.
    	mbackSprite.addShapeModifier(	
    			new MoveModifier(0.3f, isOn ? backpic_original_x : backpic_target_x, isOn ? backpic_target_x : backpic_original_x,
    					isOn ? backpic_original_y : backpic_target_y, isOn ? backpic_target_y : backpic_original_y));
		mRectBlank.addShapeModifier(new MoveModifier(0.3f, isOn ? aboutpic_original_x : aboutpic_target_x, isOn ? aboutpic_target_x : aboutpic_original_x,
				isOn ? aboutpic_original_y : aboutpic_target_y, isOn ? aboutpic_target_y : aboutpic_original_y));
		
		if(isOn) enableTouch = false;
		
		mRectDarkGreen.addShapeModifier(new MoveModifier(0.3f, isOn ? aboutpic_original_x+CommonConst.RALE_SAMALL_VALUE*3 : aboutpic_target_x+CommonConst.RALE_SAMALL_VALUE*3,
				isOn ? aboutpic_target_x+CommonConst.RALE_SAMALL_VALUE*3 : aboutpic_original_x+CommonConst.RALE_SAMALL_VALUE*3,
			isOn ? aboutpic_original_y+CommonConst.RALE_SAMALL_VALUE*3 : aboutpic_target_y+CommonConst.RALE_SAMALL_VALUE*3,
			isOn ? aboutpic_target_y+CommonConst.RALE_SAMALL_VALUE*3 : aboutpic_original_y+CommonConst.RALE_SAMALL_VALUE*3, 
			new IShapeModifier.IShapeModifierListener(){
				@Override
				public void onModifierFinished(IModifier<IShape> pModifier, IShape pItem) {
					// Touch is re-enabled only here, once the slide-in has finished.
					if (isOn) {
						mAboutTitle.setVisible(true);
						mAboutText.setVisible(true);
						enableTouch = true;
					} else {
						mAboutTitle.setVisible(false);
						mAboutText.setVisible(false);
					}
				}
		}
				));
		mAboutTitle.addShapeModifier(new MoveModifier(0.3f, isOn ? aboutTextTitle_original_x : aboutTextTitle_target_x, isOn ? aboutTextTitle_target_x : aboutTextTitle_original_x,
				isOn ? aboutTextTitle_original_y : aboutTextTitle_target_y, isOn ? aboutTextTitle_target_y : aboutTextTitle_original_y));
		// Only this modifier's listener ends the slide-out, by clearing the child scene of the
		// engine's current scene.
		mAboutText.addShapeModifier(new MoveModifier(0.3f, isOn ? aboutText_original_x : aboutText_target_x, isOn ? aboutText_target_x : aboutText_original_x,
				isOn ? aboutText_original_y : aboutText_target_y, isOn ? aboutText_target_y : aboutText_original_y,new IShapeModifier.IShapeModifierListener(){
					@Override
					public void onModifierFinished(IModifier<IShape> pModifier, IShape pItem) {
						if (!isOn)
						mContext.getEngine().getScene().clearChildScene();

					}				
					
		}));
    }
	
	//the auto scroll of abouttext
    private void updateAbout() {
    	// The step is per update tick, not per second, so the scroll speed follows the update
    	// rate; 60 ticks lower the parallax value by 30.
    	final float TEXT_SCROLL_PX_PER_UPDATE = -0.5f;
		ParallaxLayer layer = (ParallaxLayer) getLayer(3);
		
		layer.setParallaxValue(layer.getParallaxValue() + TEXT_SCROLL_PX_PER_UPDATE);

	}
    
    /**
     * load common picture or font resource
     */
	private void loadCommonInfo() {
		// The left-button texture serves as the back button; its height also feeds the positions
		// set in setSpritePosition.
		mbackRegion = mContext.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_LEFT.mKey);
		loadFont();
		setSpritePosition();
	}
	
	/**
	 * load font
	 */
	private void loadFont() {
		mFontAbout_Title = mContext.mResource.getBaseFontByKey(Resource.FONT.MAINMENU_ABOUTTITLE.mKey);
		mFontAbout = mContext.mResource.getBaseFontByKey(Resource.FONT.MAINMENU_ABOUTCONTENT.mKey);
	}
	

	/**
	 * set the start and target positions of the scene elements
	 */
	private void setSpritePosition() {
		AboutFrameWidth = CommonConst.CAMERA_WIDTH;
		// The frame covers 62% of the camera height, e.g. an 800 px tall camera gives a 496 px
		// frame. Taps below this height on the gray backdrop close the scene, so the backdrop's
		// close check and the frame size must stay in step.
		AboutFrameHeight = CommonConst.CAMERA_HEIGHT * 0.62f;
		aboutpic_original_x = 0;
		// The hidden frame sits exactly one frame height above the top, so its bottom edge meets y
		// = 0.
		aboutpic_original_y = -AboutFrameHeight;
		
		aboutText_original_x = aboutpic_original_x;
		aboutText_original_y = aboutpic_original_y;
		
		aboutpic_target_x = 0;
		aboutpic_target_y = 0;
		// The back button is horizontally at half the camera width and starts one scaled texture
		// height above the top, just out of view.
		backpic_original_x = CommonConst.CAMERA_WIDTH * 1 / 2.0f;
		backpic_original_y = -mbackRegion.getHeight() * CommonConst.RALE_SAMALL_VALUE;
		backpic_target_x =  backpic_original_x;
		// Its resting y is the frame height minus half the scaled texture height, e.g. a 496 px
		// frame and a 40 px region at scale 1 give 476.
		backpic_target_y =  AboutFrameHeight - mbackRegion.getHeight() * CommonConst.RALE_SAMALL_VALUE / 2.0f;
	}
    
    /*
     * add "\n" in the string's start position
     */
    public String getAboutTxt(String pAboutTxt){	
		// For example "abc" becomes "\nabc", so the body begins with an empty line under the
		// title.
		return "\n" + pAboutTxt;

	}
	    
}
