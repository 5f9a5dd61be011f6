/*
 * Builds a stack of centred page sprites in the top layer, with only the current one visible, and
 * one full-screen touch rectangle that moves mPage on at each press. Once mPage is on the last
 * sprite, the next press goes through BaseDialog.close with the image-cancel code.
 */
package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Shows a picture, or with none given the first pCount help pictures, one page at a time: a tap
 * turns the page, and a tap on the last page closes the dialog and tells the scene under it.
 */
public class ImageDialog extends BaseDialog {
	private final Sprite[] mPages;
	private int mPage = 0;

	public ImageDialog(int pLayerCount, Camera pCamera, TextureRegion pTextureRegion, int pCount, F2FGameActivity pContext) {
		super(pLayerCount, pCamera, pContext);
		TextureRegion[] regions = pTextureRegion != null ? new TextureRegion[] { pTextureRegion }
				: pContext.commonResource.getArrayTextureRegionByKey(CommonResource.TEXTURE.GAME_HELP.mKey);
		// The page count is the smaller of pCount and the regions on hand, so pCount 5 with 3 help
		// regions gives 3 pages; with pCount 0 there are no pages, and the first tap closes.
		mPages = new Sprite[Math.min(pCount, regions.length)];
		for (int i = 0; i < mPages.length; i++) {
			float width = regions[i].getWidth() * CommonConst.RALE_SAMALL_VALUE;
			float height = regions[i].getHeight() * CommonConst.RALE_SAMALL_VALUE;
			mPages[i] = new Sprite((CommonConst.CAMERA_WIDTH - width) / 2, (CommonConst.CAMERA_HEIGHT - height) / 2, width, height, regions[i]);
			mPages[i].setVisible(i == 0);
			getTopLayer().addEntity(mPages[i]);
		}
		Rectangle touch = new Rectangle(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					if (mPage + 1 < mPages.length) {
						// Hides the current page and moves mPage on before showing the next, so
						// mPage names the page on screen.
						mPages[mPage++].setVisible(false);
						mPages[mPage].setVisible(true);
					} else {
						close(BUTTON_IMAGE_CANCEL);
					}
				}
				return true;
			}
		};
		// Alpha 0 keeps the rectangle unseen; it is registered as a touch area but not added as an
		// entity.
		touch.setAlpha(0);
		getTopLayer().registerTouchArea(touch);
	}
}
