package com.nordelio.games.common.scene.dialog;

import android.content.res.Resources;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.engine.camera.Camera;

/**
 * The end of a game: its title (a new best, a passed level or game over, or pTitle when given),
 * the score and the best score; OK (replay, or play on to the next level) and cancel (back to the
 * menu) report to the scene under it.
 */
public class PortraitGameOverDialog extends BaseDialog {
	public PortraitGameOverDialog(Camera pCamera, F2FGameActivity pContext, boolean pIsPassLevel, boolean pIsNewRecord, String pTitle, int pBestScore,
			int pScore, boolean pEnableNextLevel) {
		// There are always two layers: the backdrop on the bottom and everything else on top.
		super(2, pCamera, pContext);
		Resources res = pContext.getResources();
		// An empty pTitle picks a built-in title, and a new record takes precedence over a passed
		// level.
		String title = pTitle.length() > 0 ? pTitle
				: res.getString(pIsNewRecord ? R.string.str_dilaog_highscore : pIsPassLevel ? R.string.str_dilaog_passlevel : R.string.str_dilaog_fail);
		float centerY = CommonConst.CAMERA_HEIGHT / 2;
		addBox(centerY, CommonConst.CAMERA_HEIGHT / 2);
		// The box spans half the screen height round the centre, and the title starts a fifth of
		// the height above the centre. For example, height 800 gives a box from 200 to 600 with
		// the title at 240.
		float y = addText(pContext.mResource.getStrokeFontByKey(Resource.STROKEFONT.DIALOG_TITLE.mKey), title, centerY - CommonConst.CAMERA_HEIGHT / 5);
		y = addText(pContext.mResource.getStrokeFontByKey(Resource.STROKEFONT.GAME_POINT_FONT.mKey), String.format(res.getString(R.string.str_dilaog_score), pScore), y);
		y = addText(pContext.mResource.getBaseFontByKey(Resource.FONT.DIALOG_CONTEXT.mKey), String.format(res.getString(R.string.str_score_formart), pBestScore), y);
		// This leaves a gap of 20 scaled units between the last text and the buttons.
		y += 20 * CommonConst.RALE_SAMALL_VALUE;
		// Both buttons sit at the same y, at a third and two thirds of the width. Play and replay
		// both report BUTTON_OK.
		addButton(pContext.commonResource.getTextureRegionByKey(pEnableNextLevel ? CommonResource.TEXTURE.BUTTON_PLAY.mKey : CommonResource.TEXTURE.BUTTON_REPLAY.mKey),
				CommonConst.CAMERA_WIDTH / 3, y, BUTTON_OK);
		addButton(pContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_MENU.mKey), CommonConst.CAMERA_WIDTH * 2 / 3, y, BUTTON_CANCEL);
	}
}
