package com.nordelio.games;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.nordelio.games.common.activity.F2FGameActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Plays the game as a person does: starts the activity, lets time pass, touches the screen. */
public class GamePlayer {
	public ActivityController<F2FGameActivity> controller;
	public F2FGameActivity activity;

	/** Starts the game and waits until the loading thread is done and the main menu shows. */
	public F2FGameActivity start() throws InterruptedException {
		controller = Robolectric.buildActivity(F2FGameActivity.class).setup();
		activity = controller.get();
		for (int i = 0; i < 500 && activity.getStatus() == null; i++) {
			Thread.sleep(10);
			idle(20);
		}
		return activity;
	}

	/** Lets pMillis of game time pass (the engine steps every frame). */
	public void idle(long pMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	public void touch(int pAction, float pX, float pY) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, pAction, pX, pY, 0);
		activity.getEngine().onTouch(null, event);
		event.recycle();
	}

	/** A tap: down and up at one place, with a frame between. */
	public void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		idle(20);
		touch(MotionEvent.ACTION_UP, pX, pY);
		idle(20);
	}
}
