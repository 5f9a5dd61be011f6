/*
 * Starts the app on the main menu and works its controls: the arrow that slides a column of
 * buttons up from below the screen, music, about, the two social links, invite, Play, the drifting
 * clouds, and back to leave. Buttons are found by their texture region, tiled or plain, through
 * GamePlayer.find. Most tests first call openColumn, which taps the arrow and waits out the slide.
 * Intents that buttons start are read back from Robolectric's record of started activities, and
 * toasts and alert dialogs are read from their shadows.
 */
package com.nordelio.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.ParallaxLayer;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.AboutScene;
import com.nordelio.games.common.scene.LevelScene;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The main menu's slide-out column and its buttons, and Play. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	private GamePlayer player;
	private F2FGameActivity activity;
	/**
	 * The tiled left/right arrow, looked up again for each test; its tile index is 0 while the
	 * column is closed and 1 while it is open.
	 */
	private AnimatedSprite arrow;

	@Before
	public void start() throws Exception {
		player = new GamePlayer();
		activity = player.start();
		arrow = button(CommonResource.TILEDTURE.BUTTON_LEFT_RIGHT.mKey, true);
	}

	/**
	 * Looks the sprite up in the current scene through the tiled or the plain region of the key,
	 * as pTiled says, and returns null when no sprite there matches.
	 */
	private <T extends Sprite> T button(int pKey, boolean pTiled) {
		CommonResource res = activity.commonResource;
		return GamePlayer.find(player.scene(), pTiled ? res.getTiledTextureRegionByKey(pKey) : res.getTextureRegionByKey(pKey));
	}

	private void openColumn() {
		// Taps the arrow, then waits 700 ms, the same wait the closing slide gets below, so the
		// column has finished opening.
		player.tap(arrow);
		player.idle(700);
	}

	@Test
	public void arrowOpensAndClosesTheColumnAndIgnoresTapsMidSlide() {
		Sprite about = button(CommonResource.TEXTURE.BUTTON_ABOUT.mKey, false);
		float closedArrowY = arrow.getY(), closedAboutY = about.getY();
		// While the column is closed, the about button sits at or below the camera's bottom edge,
		// off screen.
		assertTrue(closedAboutY >= CommonConst.CAMERA_HEIGHT);

		player.tap(arrow);
		player.idle(200);
		float midY = arrow.getY();
		// This second tap comes 200 ms into the slide; since the arrow still ends above its
		// mid-slide position, the tap was ignored rather than reversing it.
		player.tap(arrow);
		player.idle(600);
		float openDistance = closedArrowY - arrow.getY();
		assertTrue(midY < closedArrowY && midY > arrow.getY());
		assertEquals(1, arrow.getCurrentTileIndex());
		// The about button moves the same distance as the arrow, so the column slides as one
		// piece, and it ends fully inside the screen.
		assertEquals(openDistance, closedAboutY - about.getY(), 0.01f);
		assertTrue(about.getY() + about.getHeight() < CommonConst.CAMERA_HEIGHT);
		player.idle(400);
		// Once open, the arrow rests at scale 1, while 400 ms after closing its scale is above 1.
		assertEquals(1f, arrow.getScaleX(), 0f);

		player.tap(arrow);
		player.idle(700);
		assertEquals(closedArrowY, arrow.getY(), 0f);
		assertEquals(closedAboutY, about.getY(), 0f);
		assertEquals(0, arrow.getCurrentTileIndex());
		player.idle(400);
		assertTrue(arrow.getScaleX() > 1f);
	}

	@Test
	public void musicButtonPausesAndResumesTheMusic() {
		openColumn();
		AnimatedSprite music = button(CommonResource.TILEDTURE.BUTTON_MUSIC.mKey, true);
		Music backgroundMusic = activity.mResource.getMusicByKey(Resource.MUSICTURE.BACKGROUD_MUSIC.mKey);
		// Each tap flips GAME_MUSIC_ON, the button's tile (1 for off, 0 for on) and the background
		// music together.
		player.tap(music);
		assertFalse(CommonConst.GAME_MUSIC_ON);
		assertEquals(1, music.getCurrentTileIndex());
		assertFalse(backgroundMusic.isPlaying());
		player.tap(music);
		assertTrue(CommonConst.GAME_MUSIC_ON);
		assertEquals(0, music.getCurrentTileIndex());
		assertTrue(backgroundMusic.isPlaying());
	}

	@Test
	public void aboutSlidesInScrollsAndCloses() {
		openColumn();
		player.tap(button(CommonResource.TEXTURE.BUTTON_ABOUT.mKey, false));
		// The about frame is a child scene of the menu; 400 ms into its slide, its text is
		// visible.
		AboutScene about = (AboutScene) player.scene().getChildScene();
		player.idle(400);
		// Layer 3 is a ParallaxLayer holding the text at entity 1, and its value falls as the text
		// scrolls by itself.
		Text text = (Text) about.getLayer(3).getEntity(1);
		assertTrue(text.isVisible());
		assertTrue(text.getText().endsWith("Framework version 1.0.102"));
		ParallaxLayer layer = (ParallaxLayer) about.getLayer(3);
		float scrolled = layer.getParallaxValue();
		player.idle(1000);
		assertTrue(layer.getParallaxValue() < scrolled);

		// a drag on the text moves it on by the drag's length from where it had scrolled to
		scrolled = layer.getParallaxValue();
		player.touch(MotionEvent.ACTION_DOWN, 240, 200);
		player.touch(MotionEvent.ACTION_MOVE, 240, 160);
		// A 40-pixel upward drag lowers the parallax value by exactly 40 at once, and the next
		// check shows no further scroll while the finger stays down.
		assertEquals(scrolled - 40, layer.getParallaxValue(), 0f);
		player.idle(500);
		assertEquals(scrolled - 40, layer.getParallaxValue(), 0f);
		player.touch(MotionEvent.ACTION_UP, 240, 160);

		// a tap below the frame closes it
		player.tap(240, 700);
		player.idle(400);
		assertNull(player.scene().getChildScene());

		// and so does the back button, drawn over the frame's edge
		player.tap(button(CommonResource.TEXTURE.BUTTON_ABOUT.mKey, false));
		player.idle(400);
		// The back button is read from the first AboutScene object, so the test relies on that
		// same object being shown again when about is reopened.
		Sprite back = (Sprite) about.getLayer(2).getEntity(0);
		player.tap(back);
		player.idle(400);
		assertNull(player.scene().getChildScene());
	}

	@Test
	public void facebookAndTwitterOpenTheirLinks() {
		openColumn();
		String page = activity.getPackageName();
		player.tap(button(CommonResource.TEXTURE.BUTTON_FACEBOOK.mKey, false));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The first link opens with ACTION_VIEW, and each link's URI is its Const prefix followed
		// by the app's package name.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(Const.FACEBOOK_LINK + page), intent.getData());
		player.tap(button(CommonResource.TEXTURE.BUTTON_TWITTER.mKey, false));
		assertEquals(Uri.parse(Const.TWITTER_LINK + page), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void inviteSendsAMailOrTellsThatEnoughWereInvited() {
		openColumn();
		Sprite invite = button(CommonResource.TEXTURE.BUTTON_INVITE.mKey, false);
		player.tap(invite);
		// The started intent carries the mail in EXTRA_INTENT: an ACTION_SEND whose text ends with
		// the package name.
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Play Sea Stars with me", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getPackageName()));

		// With ENABLE_INVITE_FRIEND off, the tap starts nothing and shows a toast instead;
		// GamePlayer's constructor turns the switch back on for the next test.
		CommonConst.ENABLE_INVITE_FRIEND = false;
		player.tap(invite);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("You have invited enough friends.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void playOpensTheLevelPicker() {
		// The picker replaces the menu as soon as the tap returns, with no further idle needed.
		player.tap(GamePlayer.find(player.scene(), activity.mResource.getTextureRegionByKey(Resource.TEXTURE.MAINMENU_PLAY_BLANK.mKey)));
		assertTrue(player.scene() instanceof LevelScene);
	}

	@Test
	public void cloudsTurnAtTheirBorders() {
		Sprite cloud = GamePlayer.find(player.scene(), activity.mResource.getArrayTextureRegionByKey(Resource.TEXTURE.GAME_CLOUD.mKey)[0]);
		float right = CommonConst.CAMERA_WIDTH - cloud.getWidth() * 1.5f;
		player.idle(30000);
		// After 30 seconds the first cloud is still between half its width from the left edge and
		// 1.5 widths from the right edge, and it is still moving, so it turns at those borders
		// rather than stopping there.
		assertTrue(cloud.getX() >= cloud.getWidth() * 0.5f && cloud.getX() <= right);
		assertNotEquals(0, cloud.getVelocityX(), 0f);
	}

	@Test
	public void backAsksToLeaveAndLeavingTheAppPausesTheMusic() {
		Music backgroundMusic = activity.mResource.getMusicByKey(Resource.MUSICTURE.BACKGROUD_MUSIC.mKey);
		// Pausing the activity pauses the background music, and resuming starts it again.
		player.controller.pause();
		assertFalse(backgroundMusic.isPlaying());
		player.controller.resume();
		assertTrue(backgroundMusic.isPlaying());

		player.key(KeyEvent.KEYCODE_BACK);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Leave the game", shadowOf(exit).getTitle());
		// Back raises a leave dialog: its negative button keeps the activity, and its positive
		// button finishes it.
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		player.idle(20);
		assertFalse(activity.isFinishing());
		player.key(KeyEvent.KEYCODE_BACK);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		player.idle(20);
		assertTrue(activity.isFinishing());
	}
}
