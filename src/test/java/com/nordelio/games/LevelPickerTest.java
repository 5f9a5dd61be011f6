/*
 * Starts the app, taps Play on the main menu and then checks the level picker: its pages of mode
 * cards, the page dots, tapping a mode, a closed mode, and the SMS purchase of mode 2. Cards are
 * told apart from other sprites by their width alone, and the active page is the first dot whose
 * tile is 0. Purchase dialogs are Android AlertDialogs read through Robolectric's shadows, and the
 * result of the SMS is fed in by sending the sent action's broadcast with a chosen result code.
 */
package com.nordelio.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.res.SMSConst;
import com.nordelio.games.common.scene.LevelScene;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;
import com.nordelio.games.scene.MainMenuScene;

import java.util.List;

import org.anddev.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The level picker: pages of modes, opening a mode, and the SMS purchase of the bomb mode. */
@RunWith(RobolectricTestRunner.class)
public class LevelPickerTest {
	private GamePlayer player;
	private F2FGameActivity activity;

	@Before
	public void openPicker() throws Exception {
		player = new GamePlayer();
		activity = player.start();
		player.tap(GamePlayer.find(player.scene(), activity.mResource.getTextureRegionByKey(Resource.TEXTURE.MAINMENU_PLAY_BLANK.mKey)));
		player.idle(300);
	}

	private List<BaseSprite> modes() {
		List<BaseSprite> modes = GamePlayer.all(player.scene(), BaseSprite.class);
		// Only sprites 300 wide count as mode cards, and the rest are dropped; the remaining cards
		// keep scene order, so index 1 is the second mode and index 2 is the bomb mode.
		modes.removeIf(sprite -> sprite.getWidth() != 300);
		return modes;
	}

	/**
	 * Returns the index of the first page dot showing tile 0, or -1 if none does; the tests treat
	 * that tile as the highlighted page.
	 */
	private int activePoint() {
		List<BaseAnimatedSprite> points = GamePlayer.all(player.scene(), BaseAnimatedSprite.class);
		for (int i = 0; i < points.size(); i++) {
			if (points.get(i).getCurrentTileIndex() == 0) {
				return i;
			}
		}
		return -1;
	}

	private void swipeUp() {
		// A 300-pixel upward drag from y 600 to y 300, which the picker takes as a move to the
		// next page.
		player.swipe(240, 600, 240, 300);
	}

	private AlertDialog dialog() {
		// Runs the main looper first so that a dialog posted by the last tap is shown before the
		// latest dialog is read; this is null if no dialog was ever shown.
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private void press(AlertDialog pDialog, int pButton) {
		// Clicks the button, then gives the game 40 ms to act on it.
		pDialog.getButton(pButton).performClick();
		player.idle(40);
	}

	@Test
	public void modesStackHalfAScreenApartAndSwipeOnePageAtATime() {
		List<BaseSprite> modes = modes();
		assertEquals(3, modes.size());
		// Cards sit 400 pixels apart, so each page is one card.
		assertEquals(400, modes.get(1).getY() - modes.get(0).getY(), 0f);
		List<Text> titles = GamePlayer.all(player.scene(), Text.class);
		assertEquals("Timed", titles.get(0).getText());
		assertEquals("Bomb", titles.get(2).getText());
		assertEquals(0, activePoint());

		player.swipe(240, 300, 240, 600);
		// A downward swipe on the first page leaves card 0 at y 250, so the picker does not scroll
		// back past its first page.
		assertEquals(250, modes.get(0).getY(), 0f);
		swipeUp();
		// One upward swipe moves card 0 by 400, from 250 to -150.
		assertEquals(-150, modes.get(0).getY(), 0f);
		assertEquals(1, activePoint());
		swipeUp();
		swipeUp();
		// Of the two further swipes, the second is refused at the last page: card 2 ends at 250,
		// the place card 0 held, and the dot index stops at 2.
		assertEquals(250, modes.get(2).getY(), 0f);
		assertEquals(2, activePoint());
	}

	@Test
	public void tapOnAModeStartsItAndBackReturnsToTheMenu() {
		swipeUp();
		player.tap(modes().get(1));
		assertTrue(player.scene() instanceof GameScene);
		assertEquals(1, Const.GAME_MODEID);
		assertEquals(1, activity.getMGameInfo().getMLevelIndex());
		// The tap sets the mode id and the level index to 1 and leaves the level's resources
		// marked as not ready.
		assertFalse(activity.commonResource.loadLevelResourceReady);

		activity.setStatus(F2FGameActivity.Status.LEVEL_OPTION);
		// By the time setStatus returns, the picker's background texture is loaded to the hardware
		// again.
		assertTrue(activity.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.LEVEL_BG.mKey).getTexture().isLoadedToHardware());
		player.idle(300);
		player.tap(GamePlayer.find(player.scene(), activity.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_LEFT.mKey)));
		assertTrue(player.scene() instanceof MainMenuScene);
	}

	@Test
	public void aClosedModeShowsTheBarrierToast() {
		int[][] levelInfo = PortConst.LevelInfo;
		// LevelInfo is process-wide, so the old table is put back in finally whether or not the
		// tap throws; here the first mode's only entry is 0.
		PortConst.LevelInfo = new int[][] { { 0 }, { 1 }, { 1 } };
		try {
			player.tap(modes().get(0));
		} finally {
			PortConst.LevelInfo = levelInfo;
		}
		assertTrue(player.scene() instanceof LevelScene);
		assertEquals("This mode is closed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bombModeIsBoughtBySms() {
		swipeUp();
		swipeUp();
		BaseSprite bomb = modes().get(2);

		player.tap(bomb);
		// Cancelling the purchase dialog keeps the picker and leaves the engine running.
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		player.idle(100);
		assertTrue(player.scene() instanceof LevelScene);
		assertTrue(activity.getEngine().isRunning());

		player.tap(bomb);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		// Confirming sends an SMS to SMSConst.SMS_NUMBER, as Robolectric's SmsManager records it,
		// and then shows a waiting dialog.
		assertEquals(SMSConst.SMS_NUMBER, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		AlertDialog waiting = dialog();
		assertTrue(waiting.isShowing());
		player.idle(1000);
		// nothing answers here: the player waits, and the mode stays closed
		assertTrue(waiting.isShowing());
		// The engine stays stopped while the waiting dialog is up, and the mode stays unpaid until
		// a result arrives.
		assertFalse(activity.getEngine().isRunning());
		assertFalse(activity.loadSMSPreferences("2"));

		// A RESULT_OK broadcast marks mode 2 as paid in the preferences before the button of the
		// paid dialog is pressed.
		sendResult(Activity.RESULT_OK);
		AlertDialog paid = dialog();
		assertTrue(activity.loadSMSPreferences("2"));
		press(paid, DialogInterface.BUTTON_POSITIVE);
		assertTrue(player.scene() instanceof GameScene);
		assertEquals(2, Const.GAME_MODEID);
	}

	@Test
	public void aFailedSmsOffersToRetryOrCancel() {
		swipeUp();
		swipeUp();
		player.tap(modes().get(2));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(dialog().isShowing());
		sendResult(Activity.RESULT_CANCELED);
		AlertDialog failed = dialog();
		// A cancelled result leaves SMS_STATUS at -1, the value GamePlayer sets, and shows a
		// dialog offering a retry.
		assertEquals(-1, SMSConst.SMS_STATUS);
		// Clearing the recorded message means the next check can only pass if the retry sends a
		// new one.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		press(failed, DialogInterface.BUTTON_POSITIVE);
		assertEquals(SMSConst.SMS_NUMBER, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		AlertDialog waiting = dialog();
		// The retry puts up a new waiting dialog, not the failed one again.
		assertTrue(waiting.isShowing() && waiting != failed);

		sendResult(Activity.RESULT_CANCELED);
		// The negative button of the second failure dialog gives up and returns to the picker,
		// with mode 2 still unpaid.
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		player.idle(100);
		assertTrue(player.scene() instanceof LevelScene);
		assertFalse(activity.loadSMSPreferences("2"));
	}

	@Test
	public void aPaidModeOpensDirectly() {
		// With mode 2's SMS setting already saved, the tap opens the mode and shows no dialog at
		// all.
		activity.saveSMSSettings("2");
		swipeUp();
		swipeUp();
		player.tap(modes().get(2));
		assertNull(ShadowAlertDialog.getLatestDialog());
		assertTrue(player.scene() instanceof GameScene);
	}

	private void sendResult(int pResultCode) {
		// An ordered broadcast with an initial result code lets the receiver read pResultCode as
		// the send's outcome, and setPackage limits delivery to this app.
		activity.sendOrderedBroadcast(new Intent(SMSConst.SMS_SENT_ACTION).setPackage(activity.getPackageName()), null, null, null, pResultCode, null, null);
		player.idle(40);
	}
}
