/*
 * Builds a single static screen on the top layer, offset by the camera's minimum X and Y. When
 * promotion is enabled, it shows a promotion background plus a tappable link picture placed by
 * percentages read from the current promotion entry, which may also pulse in scale. Otherwise it
 * shows a loading background with a loading label in the bottom-right corner.
 */
package com.nordelio.games.common.scene;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.GoogleAnalyticsUtils;
import com.nordelio.games.common.Utils;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;

import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.LoopShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class LoadingScene extends F2FScene{
	
	/**
	 * Lets the link picture act on only one touch; it is public, so other code can also change it.
	 */
	public boolean enableTouch	= true;

	public LoadingScene(F2FGameActivity pContext) {
		super(1, pContext);
		loadScene();
	}

	@Override
	public void loadScene() {
		float cameraMinX = mContext.getEngine().getCamera().getMinX();
		float cameraMinY = mContext.getEngine().getCamera().getMinY();
		if(PortConst.enablePromotion){
			TextureRegion backgroundTextureRegion = mContext.commonResource.
			getTextureRegionByKey(CommonResource.TEXTURE.PROMOTION_BG.mKey);
	        Sprite loadSprite = new Sprite(cameraMinX, cameraMinY, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT,backgroundTextureRegion);
	        getTopLayer().addEntity(loadSprite);
	        
	        TextureRegion linkPic = mContext.commonResource.
			getTextureRegionByKey(CommonResource.TEXTURE.PROMOTION_LINKPIC.mKey);
	        
	        float linkWidth = linkPic.getWidth() * CommonConst.RALE_SAMALL_VALUE;
	        float linkHeight = linkPic.getHeight() * CommonConst.RALE_SAMALL_VALUE;
	        
	        final int promotionIndex = mContext.promotionHandler.mGamePromotionIndex;
	        // The promotion entry gives the link's centre as a percentage of the camera size. For
	        // example, a width of 480, PX 50 and a link 100 wide give x = minX + 240 - 50 = minX +
	        // 190.
	        float loadLinkPX = cameraMinX + (CommonConst.CAMERA_WIDTH * 
	        		mContext.promotionHandler.promationInfo.get(promotionIndex).promationActionPicPX)/100.0f - linkWidth / 2.0f;
	        float loadLinkPY = cameraMinY + (CommonConst.CAMERA_HEIGHT * 
	        		mContext.promotionHandler.promationInfo.get(promotionIndex).promationActionPicPY)/100.0f - linkHeight / 2.0f;
	        
	        Sprite loadLinkSprite = new Sprite(loadLinkPX, loadLinkPY,linkWidth,linkHeight,linkPic){
	        	@Override
				public boolean onAreaTouched (TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// The first touch hides the link, turns promotion off globally, records the
					// event and opens the link URL. It returns false, so the touch is not
					// consumed.
					if(enableTouch){
						enableTouch = false;
						setVisible(false);
						PortConst.enablePromotion = false;
						GoogleAnalyticsUtils.setTracker("Go_To_Promotion/From/EasterChicken/Url:"+PortConst.loadLinkUrl);
						Utils.goPage(mContext, PortConst.loadLinkUrl);
					}
			        return false;
				}
	        };
	        if(mContext.promotionHandler.promationInfo.get(promotionIndex).promationType ==
	        	CommonConst.PROMATION_TYPE.ZOOM){
	        	// The action info must contain at least two comma-separated floats: the start
	        	// scale and the end scale. Fewer fields, or text that cannot be parsed, throws.
	        	String[] actionInfo = 
		        	mContext.promotionHandler.promationInfo.get(promotionIndex).promationActionInfo.
		        		split(Const.SEPARATOR_ITEM_COMMA);
		        float startScale = Float.parseFloat(actionInfo[0]);
		        float endScale = Float.parseFloat(actionInfo[1]);

		        IShapeModifier[] modifiers = new IShapeModifier[2];
		        modifiers[0] = new ScaleModifier(Const.BTN_SCALE_TIME, startScale, endScale);
		        modifiers[1] = new ScaleModifier(Const.BTN_SCALE_TIME, endScale, startScale);
		        // Scales from start to end and back, each half lasting BTN_SCALE_TIME, repeating
		        // through the loop modifier.
		        loadLinkSprite.addShapeModifier(new LoopShapeModifier(new SequenceShapeModifier(modifiers)));
	        }
	        getTopLayer().addEntity(loadLinkSprite);
	        // The link is registered as a touch area only after it has been added to the layer, so
	        // onAreaTouched can fire.
	        getTopLayer().registerTouchArea(loadLinkSprite);
		}else{
			TextureRegion backgroundTextureRegion = mContext.commonResource.
			getTextureRegionByKey(CommonResource.TEXTURE.LOADING_BG.mKey);
	        Sprite loadSprite = new Sprite(cameraMinX, cameraMinY, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT,backgroundTextureRegion);
	        getTopLayer().addEntity(loadSprite);
	        
	        TextureRegion textTextureRegion = mContext.commonResource.
			getTextureRegionByKey(CommonResource.TEXTURE.LOADING_TEXT.mKey);
	        
	        // Places the loading label in the bottom-right corner with scaled margins of 12
	        // horizontally and 15 vertically.
	        float pX = CommonConst.CAMERA_WIDTH + cameraMinX - textTextureRegion.getWidth() * CommonConst.RALE_SAMALL_VALUE - 12 * CommonConst.RALE_SAMALL_VALUE;
	        float pY = CommonConst.CAMERA_HEIGHT + cameraMinY - textTextureRegion.getHeight() * CommonConst.RALE_SAMALL_VALUE - 15 * CommonConst.RALE_SAMALL_VALUE;
	        Sprite loadTxtSprite = new Sprite(pX, pY,
	        				textTextureRegion.getWidth() * CommonConst.RALE_SAMALL_VALUE,
	        				textTextureRegion.getHeight() * CommonConst.RALE_SAMALL_VALUE,
	        				textTextureRegion
	        );
	        getTopLayer().addEntity(loadTxtSprite);
		}
        
    }

}
