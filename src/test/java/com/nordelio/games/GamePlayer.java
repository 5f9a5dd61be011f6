package com.nordelio.games;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.SMSConst;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.scene.MainMenuScene;

import java.time.Duration;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Plays the game as a person does: starts the activity, lets time pass, touches the screen. */
public class GamePlayer {
	public ActivityController<F2FGameActivity> controller;
	public F2FGameActivity activity;

	/** The game-wide switches live for the whole process; each test starts from the release's. */
	public GamePlayer() {
		CommonConst.GAME_MUSIC_ON = true;
		CommonConst.ENABLE_INVITE_FRIEND = true;
		PortConst.enablePromotion = false;
		PortConst.showPromtionIcon = false;
		PortConst.enableSDCard = false;
		// The same value a cancelled send leaves behind, which aFailedSmsOffersToRetryOrCancel
		// asserts.
		SMSConst.SMS_STATUS = -1;
	}

	/** Starts the game and waits until the loading thread is done and the main menu shows. */
	public F2FGameActivity start() throws InterruptedException {
		controller = Robolectric.buildActivity(F2FGameActivity.class).setup();
		activity = controller.get();
		// The loading thread runs in real time, so each round sleeps 10 ms of it and then lets 20
		// ms of game time pass. After 500 rounds (about 5 s real) it returns with whatever scene
		// shows.
		for (int i = 0; i < 500 && !(scene() instanceof MainMenuScene); i++) {
			Thread.sleep(10);
			idle(20);
		}
		return activity;
	}

	public Scene scene() {
		return activity.getEngine().getScene();
	}

	/** Lets pMillis of game time pass; the engine steps every frame. */
	public void idle(long pMillis) {
		// Moves Robolectric's clock on and runs every main-looper task that falls due, which is
		// what drives the engine's frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	public void touch(int pAction, float pX, float pY) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same and the meta state is 0.
		MotionEvent event = MotionEvent.obtain(now, now, pAction, pX, pY, 0);
		activity.getEngine().onTouch(null, event);
		// The event goes back to the pool and must not be used after this.
		event.recycle();
	}

	/** A tap: down and up at one place, a frame apart. */
	public void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		// One frame between down and up, so the engine sees them in separate updates.
		idle(20);
		touch(MotionEvent.ACTION_UP, pX, pY);
		idle(20);
	}

	public void tap(Shape pShape) {
		// Aims at the shape's middle from its position and size; scale and rotation are not taken
		// into account.
		tap(pShape.getX() + pShape.getWidth() / 2, pShape.getY() + pShape.getHeight() / 2);
	}

	public void swipe(float pX, float pY, float pToX, float pToY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		idle(20);
		// Move and up share one frame and no points in between are sent, so only the end point
		// counts.
		touch(MotionEvent.ACTION_MOVE, pToX, pToY);
		touch(MotionEvent.ACTION_UP, pToX, pToY);
		idle(20);
	}

	public void key(int pKeyCode) {
		activity.onKeyDown(pKeyCode, new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
		idle(20);
	}

	/** The first shape of the scene (its child scenes left out) drawn with the region's art at the region's place. */
	public static <T extends Shape> T find(Scene pScene, TextureRegion pRegion) {
		// Matches by texture and the region's start on it, not by object, so another region of the
		// same art also matches. Returns null when nothing matches, and tap(null) then fails.
		for (int l = 0; l < pScene.getLayerCount(); l++) {
			for (int i = 0; i < pScene.getLayer(l).getEntityCount(); i++) {
				Object entity = pScene.getLayer(l).getEntity(i);
				if (entity instanceof Sprite) {
					TextureRegion region = ((Sprite) entity).getTextureRegion();
					if (region.getTexture() == pRegion.getTexture() && region.getTexturePositionX() == pRegion.getTexturePositionX()
							&& region.getTexturePositionY() == pRegion.getTexturePositionY()) {
						@SuppressWarnings("unchecked")
						T shape = (T) entity;
						return shape;
					}
				}
			}
		}
		return null;
	}

	/** The shapes of the scene that are of the class. */
	public static <T> java.util.List<T> all(Scene pScene, Class<T> pClass) {
		java.util.List<T> found = new java.util.ArrayList<T>();
		for (int l = 0; l < pScene.getLayerCount(); l++) {
			for (int i = 0; i < pScene.getLayer(l).getEntityCount(); i++) {
				Object entity = pScene.getLayer(l).getEntity(i);
				if (pClass.isInstance(entity)) {
					found.add(pClass.cast(entity));
				}
			}
		}
		return found;
	}
}
