/*
 * Lays out one message screen by chaining the BaseDialog helpers: a box half the screen tall
 * centred on the middle, the message with its top a fifth of the screen height above centre, then
 * the play button centred below the text.
 */
package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.engine.camera.Camera;

/** A message with a play button, which reports OK to the scene under it. */
public class PortraitTextDialog extends BaseDialog {
	public PortraitTextDialog(int pLayerCount, Camera pCamera, F2FGameActivity pContext, String pMessage) {
		super(pLayerCount, pCamera, pContext);
		float centerY = CommonConst.CAMERA_HEIGHT / 2;
		addBox(centerY, CommonConst.CAMERA_HEIGHT / 2);
		float textBottom = addText(pContext.mResource.getBaseFontByKey(Resource.FONT.DIALOG_CONTEXT.mKey), pMessage, centerY - CommonConst.CAMERA_HEIGHT / 5);
		// The button's top sits a scaled 20 units under the text bottom that addText returned.
		addButton(pContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_PLAY.mKey), CommonConst.CAMERA_WIDTH / 2,
				textBottom + 20 * CommonConst.RALE_SAMALL_VALUE, BUTTON_OK);
	}
}
