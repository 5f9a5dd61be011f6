/*
 * Drives each of the three game modes through GamePlayer's simulated time and touches, then reads
 * the outcome from the board's piece types, the score, the clock text and the child scene the game
 * puts up. Time moves only when a test calls idle, so each wait sets how far the timers, falling
 * pieces and dialogs have run before an assertion. Modes are picked by index 0, 1 and 2. The best
 * score is read from the process-wide CommonConst.GAME_MAX_SCORE, which one test sets directly
 * before it plays.
 */
package com.nordelio.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.ContextMenuScene;
import com.nordelio.games.common.scene.LevelScene;
import com.nordelio.games.common.scene.dialog.ImageDialog;
import com.nordelio.games.common.scene.dialog.PortraitGameOverDialog;
import com.nordelio.games.common.scene.dialog.PortraitTextDialog;
import com.nordelio.games.res.Resource;

import android.view.KeyEvent;

import java.util.Arrays;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The three modes played from the level picker, their dialogs and the pause menu. */
@RunWith(RobolectricTestRunner.class)
public class GameTest extends GameFixture {
	@Test
	public void timedModeClearsScoresRefillsAndEndsWithANewBest() throws Exception {
		open(0);
		Scene hint = game.getChildScene();
		assertTrue(hint instanceof PortraitTextDialog);
		// The layout is laid while the start hint is still up, so play begins from it once Play is
		// pressed.
		board.lay(with(groupOfFourByMovingDown(), 4, 2, '5'));
		press(hint, CommonResource.TEXTURE.BUTTON_PLAY);
		assertNull(game.getChildScene());
		assertTrue(activity.mResource.getSoundByKey(Resource.SOUNDTURE.SOUND_BEGINE.mKey).isPlaying());
		assertEquals("03:00", clock());
		// One second of idle time takes the display from 03:00 to 02:59, so the clock counts whole
		// seconds down from three minutes.
		player.idle(1000);
		assertEquals("02:59", clock());

		// Moving the '5' at (4,2) down into (5,2) completes the group of four, and four pieces at
		// 10 points each give the 40 checked next.
		swap(4, 2, 5, 2);
		assertTrue(shows("+ 40", 1000));
		assertEquals(40, board.score());
		player.idle(2000);
		// the four pieces above the group fell into it: the top row has four holes, the rest is full
		int[][] types = board.types();
		for (int i = 0; i < types.length; i++) {
			for (int j = 0; j < types[i].length; j++) {
				// The expected value is true only for the first four cells of row 0, so this
				// checks both that the holes rose to the top and that every other cell is filled.
				assertEquals(i == 0 && j < 4, types[i][j] == Board.EMPTY);
			}
		}
		// The score display pads to five digits, so 40 shows as 00040.
		assertTrue(texts().contains("00040"));

		// 180 more seconds run out whatever is left of the three minutes; 40 beats the best, so it
		// becomes GAME_MAX_SCORE and the dialog's first Text says so.
		player.idle(180000);
		PortraitGameOverDialog over = (PortraitGameOverDialog) game.getChildScene();
		assertEquals(40, CommonConst.GAME_MAX_SCORE);
		assertTrue(GamePlayer.all(over, Text.class).get(0).getText().equals("New best score!"));

		press(over, CommonResource.TEXTURE.BUTTON_MENU);
		assertTrue(player.scene() instanceof LevelScene);
	}

	@Test
	public void aLowerScoreFailsAndReplayDealsAFreshBoard() {
		// With the best set to 1000, any score from this calm board is lower, which selects the
		// failure text and puts 1000 into the third Text.
		CommonConst.GAME_MAX_SCORE = 1000;
		play(0, Board.calm());
		// 181 seconds cover the whole three minutes plus one more for the end to show.
		player.idle(181000);
		PortraitGameOverDialog over = (PortraitGameOverDialog) game.getChildScene();
		assertEquals("Game over", GamePlayer.all(over, Text.class).get(0).getText());
		assertTrue(GamePlayer.all(over, Text.class).get(2).getText().contains("1000"));
		// Replay sets the score and the clock back to their start values and deals a new board
		// rather than the calm layout.
		press(over, CommonResource.TEXTURE.BUTTON_REPLAY);
		player.idle(100);
		assertNull(game.getChildScene());
		assertTrue(texts().contains("00000"));
		assertEquals("03:00", clock());
		// The new board is turned back into digit strings so it can be compared with the calm
		// layout in the same form.
		assertFalse(java.util.Arrays.deepEquals(Board.calm(), rows(board.types())));
	}

	/**
	 * Writes each cell's type as its decimal value, one after another, so a row matches a layout
	 * string only while every type in it is a single digit.
	 */
	private static String[] rows(int[][] pTypes) {
		String[] rows = new String[pTypes.length];
		for (int i = 0; i < pTypes.length; i++) {
			StringBuilder row = new StringBuilder();
			for (int type : pTypes[i]) {
				row.append(type);
			}
			rows[i] = row.toString();
		}
		return rows;
	}

	@Test
	public void unlimitedModeAddsBonusSecondsAndSpeedsUpEveryMinute() {
		play(1, with(groupOfFourByMovingDown(), 4, 2, '5'));
		// Unlimited mode starts at 100 seconds.
		assertEquals("100", clock());
		swap(4, 2, 5, 2);
		// 40 points at 5 points a second
		assertTrue(shows("108", 1000));

		// After one minute a hint reports that the rate has gone from 5 to 6 points per bonus
		// second, and it stays up as the child scene until Play is pressed.
		player.idle(60000);
		PortraitTextDialog hint = (PortraitTextDialog) game.getChildScene();
		assertEquals("Faster! Now every 6 points\ngive one more second.", GamePlayer.all(hint, Text.class).get(0).getText());
		press(hint, CommonResource.TEXTURE.BUTTON_PLAY);
		assertNull(game.getChildScene());
	}

	@Test
	public void bombModeLeavesABombThatBlowsUpItsNeighbours() {
		open(2);
		board.lay(with(groupOfFourByMovingDown(), 4, 2, '5'));
		assertEquals("A group of 4 or more leaves\na bomb. Touch it to blow up\nits neighbours!", GamePlayer.all(game.getChildScene(), Text.class).get(0).getText());
		press(game.getChildScene(), CommonResource.TEXTURE.BUTTON_PLAY);
		swap(4, 2, 5, 2);
		player.idle(1000);
		// The group of four leaves a bomb at (5,0), one of its own cleared cells, and still scores
		// the usual 40.
		assertEquals(Board.BOMB, board.types()[5][0]);
		assertEquals(40, board.score());

		// center gives a cell's screen point, so the tap lands on the bomb's sprite.
		float[] bomb = board.center(5, 0);
		player.tap(bomb[0], bomb[1]);
		player.idle(1000);
		int[][] types = board.types();
		// the bomb and its five neighbours are gone: columns 0 and 1 fell by three and two
		assertEquals(Board.EMPTY, types[2][0]);
		assertEquals(Board.EMPTY, types[1][1]);
		// one blast counts once in the combo: five pieces at 10 x 2
		assertEquals(40 + 100, board.score());

		// the next group of four takes the blown bomb's sprite: it shows on its own cell and goes off there
		String[] rows = new String[10];
		// Every row is seven spaces, the board's width, and only three cells are then given a '5'.
		Arrays.fill(rows, "       ");
		board.lay(with(with(with(rows, 9, 0, '5'), 9, 3, '5'), 8, 2, '5'));
		swap(8, 2, 9, 2);
		player.idle(1000);
		// The new bomb is expected at (9,0), the new group's leftmost cell, and tapping it there
		// must remove it.
		assertEquals(Board.BOMB, board.types()[9][0]);
		bomb = board.center(9, 0);
		player.tap(bomb[0], bomb[1]);
		player.idle(1000);
		assertNotEquals(Board.BOMB, board.types()[9][0]);
	}

	@Test
	public void menuKeyPausesTheGameWithResumeMusicReplayHelpAndMenu() {
		play(0, with(groupOfFourByMovingDown(), 4, 2, '5'));
		swap(4, 2, 5, 2);
		player.idle(1000);
		player.key(KeyEvent.KEYCODE_MENU);
		ContextMenuScene menu = (ContextMenuScene) game.getChildScene();
		String clock = clock();
		// While the pause menu is up, three idle seconds leave the clock text unchanged.
		player.idle(3000);
		assertEquals(clock, clock());
		press(menu, CommonResource.TEXTURE.BUTTON_PLAY);
		assertNull(game.getChildScene());
		player.idle(1000);
		// Fixed-width mm:ss strings sort like the times they show, so a lower string after
		// resuming means the clock is running again.
		assertTrue(clock.compareTo(clock()) > 0);

		player.key(KeyEvent.KEYCODE_MENU);
		// find matches the tiled music button by texture and position, so the same sprite is
		// tapped once to turn music off and once to turn it back on.
		Sprite music = GamePlayer.find(menu, activity.commonResource.getTiledTextureRegionByKey(CommonResource.TILEDTURE.BUTTON_MUSIC.mKey));
		player.tap(music);
		assertFalse(CommonConst.GAME_MUSIC_ON);
		assertFalse(activity.mResource.getMusicByKey(Resource.MUSICTURE.BACKGROUD_MUSIC.mKey).isPlaying());
		player.tap(music);
		assertTrue(CommonConst.GAME_MUSIC_ON);
		// The 40 points survive the music taps and are cleared only by Replay.
		assertEquals(40, board.score());
		press(menu, CommonResource.TEXTURE.BUTTON_REPLAY);
		assertNull(game.getChildScene());
		assertEquals(0, board.score());

		// the help of the first game is followed by its start hint
		player.key(KeyEvent.KEYCODE_MENU);
		press(menu, CommonResource.TEXTURE.BUTTON_HELP);
		assertTrue(game.getChildScene() instanceof ImageDialog);
		// A tap at the middle of the screen dismisses the help image, and the start hint then
		// takes its place as the child scene.
		player.tap(240, 400);
		press((PortraitTextDialog) game.getChildScene(), CommonResource.TEXTURE.BUTTON_PLAY);
		assertNull(game.getChildScene());

		player.key(KeyEvent.KEYCODE_MENU);
		// Menu in the pause menu leaves the game for the level picker.
		press(menu, CommonResource.TEXTURE.BUTTON_MENU);
		assertTrue(player.scene() instanceof LevelScene);
	}
}
