package com.nordelio.games.common.scene;

import com.nordelio.games.common.activity.F2FGameActivity;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Base of every scene of the game. With scene touch on, the touches no touch area takes reach
 * handleTouchEvent (only the first finger's unless multi-touch is on). The other calls are what
 * the menus and dialogs ask of the scene under them; a scene overrides those it answers.
 */
public abstract class F2FScene extends Scene implements IOnSceneTouchListener {
	protected F2FGameActivity mContext;
	public int mScore = 0;
	public int mMeter = 0;
	// set when a child scene closes, so the release that closed it is not taken as a tap here
	public boolean isChildSceneClick = false;
	// set when the player declines the SMS purchase
	public boolean isSMSSendCanle = false;
	private boolean mMultiTouch = false;

	/**
	 * pLayerCount fixes how many layers the scene has.
	 */
	public F2FScene(int pLayerCount, F2FGameActivity pContext) {
		super(pLayerCount);
		this.mContext = pContext;
	}

	public abstract void loadScene();

	/**
	 * Without this, the scene gets no touches beyond those its touch areas take.
	 */
	public void enableSceneTouch() {
		setOnSceneTouchListener(this);
	}

	public void enableMultiTouch() {
		this.mMultiTouch = true;
	}

	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Pointer 0 is the first finger; the others are dropped unless multi-touch is on.
		if (this.mMultiTouch || pSceneTouchEvent.getPointerID() == 0) {
			// A new one-event list each time, so handleTouchEvent may keep or change it.
			ArrayList<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
			touchEvents.add(pSceneTouchEvent);
			handleTouchEvent(touchEvents);
		}
		// Always true, so the touch counts as handled even when it is dropped.
		return true;
	}

	public void handleTouchEvent(ArrayList<TouchEvent> pTouchEvents) {
	}

	public void backToUpMenu() {
	}

	public void rePlayGame() {
	}

	public void showHelpDialog() {
	}

	public void setSMSNextProcess() {
	}

	public void loadGameOverTips() {
	}

	public void onTextDialogOKBtn() {
	}

	public void onTextDialogCancelBtn() {
	}

	public void onImageDialogCancelBtn() {
	}

	public void clearContextMenu() {
	}

	public void showContextMenu() {
	}

	/** Pauses (false) or resumes (true) the scene's own sounds when the app leaves or returns. */
	public void operSound(boolean pIsPlay) {
	}

	/**
	 * Null unless a scene that has a context menu overrides it.
	 */
	public ContextMenuScene getmContextMenuScene() {
		return null;
	}

	public void settagetPosition() {
	}

	public void setChildSceneClick(boolean pIsChildSceneClick) {
		this.isChildSceneClick = pIsChildSceneClick;
	}

	public void enableHud() {
	}
}
