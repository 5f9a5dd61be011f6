package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.res.Const;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * A dialog shown as a child scene over a game scene: the grey backdrop, a framed box and
 * buttons that close the dialog, then tell the scene under it which button was pressed.
 */
abstract class BaseDialog extends CameraScene {
	/**
	 * Button codes for close(). Any value other than OK or CANCEL is reported as the image
	 * dialog's cancel.
	 */
	protected static final int BUTTON_OK = 0, BUTTON_CANCEL = 1, BUTTON_IMAGE_CANCEL = 2;

	protected F2FGameActivity mContext;

	BaseDialog(int pLayerCount, Camera pCamera, F2FGameActivity pContext) {
		super(pLayerCount, pCamera);
		this.mContext = pContext;
		// The scene's own background is off so that the game scene below shows through the
		// backdrop, which is drawn with GrayColor's alpha.
		setBackgroundEnabled(false);
		Rectangle backdrop = new Rectangle(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT);
		backdrop.setColor(CommonConst.GrayColor.red, CommonConst.GrayColor.green, CommonConst.GrayColor.blue, CommonConst.GrayColor.alpha);
		// The backdrop goes on the bottom layer so the box, text and buttons on the top layer draw
		// over it.
		getBottomLayer().addEntity(backdrop);
	}

	/** A framed box across the screen, centred on pCenterY. */
	protected void addBox(float pCenterY, float pHeight) {
		// Half the height above the centre gives the top edge. For example, centre 400 and height
		// 400 put the top at 200.
		float y = pCenterY - pHeight / 2;
		Rectangle border = new Rectangle(10, y, CommonConst.CAMERA_WIDTH - 20, pHeight);
		border.setColor(Const.RectBlankColor.red, Const.RectBlankColor.green, Const.RectBlankColor.blue);
		// This is inset by 3 on every side, so the border shows as a 3-unit frame round the dark
		// inside.
		Rectangle inside = new Rectangle(13, y + 3, CommonConst.CAMERA_WIDTH - 26, pHeight - 6);
		inside.setColor(Const.RectDarkColor.red, Const.RectDarkColor.green, Const.RectDarkColor.blue);
		getTopLayer().addEntity(border);
		// The border is added first so the inside draws over it.
		getTopLayer().addEntity(inside);
	}

	/** Centred text whose top is at pY; returns the y below it. */
	protected float addText(Font pFont, String pText, float pY) {
		Text text = new Text(0, pY, pFont, pText, HorizontalAlign.CENTER);
		// The width is only known once the text is built, so it is centred afterwards.
		text.setPosition((CommonConst.CAMERA_WIDTH - text.getWidth()) / 2, pY);
		getTopLayer().addEntity(text);
		return pY + text.getHeight();
	}

	/** A button centred on pCenterX; a press closes the dialog and reports pButton to the scene under it. */
	protected void addButton(TextureRegion pRegion, float pCenterX, float pY, final int pButton) {
		// The sprite is drawn scaled by RALE_SAMALL_VALUE, so half the scaled width is taken off
		// to centre it on pCenterX.
		Sprite button = new Sprite(pCenterX - pRegion.getWidth() * CommonConst.RALE_SAMALL_VALUE / 2, pY,
				pRegion.getWidth() * CommonConst.RALE_SAMALL_VALUE, pRegion.getHeight() * CommonConst.RALE_SAMALL_VALUE, pRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the press acts. Other touch actions are still consumed by returning true.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					close(pButton);
				}
				return true;
			}
		};
		getTopLayer().addEntity(button);
		// Without registering the touch area, the button shows but never gets touches.
		getTopLayer().registerTouchArea(button);
	}

	protected void close(int pButton) {
		// The parent must be an F2FScene or the cast throws.
		F2FScene scene = (F2FScene) getParentScene();
		// The dialog is cleared before the callback, so a callback that sets a new child scene is
		// not undone afterwards.
		scene.clearChildScene();
		if (pButton == BUTTON_OK) {
			scene.onTextDialogOKBtn();
		} else if (pButton == BUTTON_CANCEL) {
			scene.onTextDialogCancelBtn();
		} else {
			scene.onImageDialogCancelBtn();
		}
	}
}
