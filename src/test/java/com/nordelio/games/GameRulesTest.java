package com.nordelio.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nordelio.games.common.scene.dialog.PortraitGameOverDialog;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the modes rest on: matching, falling, refilling, swapping, combos, the clock and bombs. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest extends GameFixture {
	@Test
	public void onlyGroupsOfThreeClearAndBeforeTheFirstTouchTheyScoreNothing() {
		// Row 9 gets a ready group of four 3s, (9,0) to (9,3). (2,4) makes a 0 pair with (2,5)
		// that must stay.
		String[] rows = with(with(with(Board.calm(), 9, 1, '3'), 9, 2, '3'), 2, 4, '0');
		play(0, rows);
		int[][] before = new Board(game).types();
		player.idle(1000);
		int[][] after = board.types();
		// (9,0)..(9,3) cleared and the columns above fell by one; the pair at (2,4) (2,5) stays
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 4; j++) {
				// Row i now holds what row i - 1 held, and the top row is empty.
				assertEquals(i == 0 ? Board.EMPTY : before[i - 1][j], after[i][j]);
			}
		}
		assertEquals(0, after[2][4]);
		assertEquals(0, after[2][5]);
		// The group cleared before the first touch, so it scores 0.
		assertEquals(0, board.score());
	}

	@Test
	public void anEmptyTopRowLiftsTheBoardAndFillsTheBottomRow() {
		// Empties all seven cells of row 0.
		String[] rows = with(Board.calm(), 0, 0, '.');
		for (int j = 1; j < 7; j++) {
			rows = with(rows, 0, j, '.');
		}
		play(0, rows);
		player.idle(300);
		int[][] after = board.types();
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 7; j++) {
				// Every row moved up by one; the layout chars '0' to '5' give types 0 to 5.
				assertEquals(rows[i + 1].charAt(j) - '0', after[i][j]);
			}
		}
		for (int type : after[9]) {
			// The new bottom row is random, so only its range is checked.
			assertTrue(type >= 0 && type < 6);
		}
	}

	@Test
	public void swapsOffTheBoardOrUpIntoAHoleAreRefused() {
		play(0, with(Board.calm(), 0, 3, '.'));
		int[][] before = board.types();
		float[] edge = board.center(3, 0);
		// Swipes 64 px left from column 0, off the board.
		player.swipe(edge[0], edge[1], edge[0] - 64, edge[1]);
		player.idle(500);
		// Up from (1,3) into the hole at (0,3).
		swap(1, 3, 0, 3);
		player.idle(500);
		assertArrayEquals(before, board.types());

		// sideways into a hole is a move
		swap(0, 2, 0, 3);
		player.idle(500);
		assertEquals(Board.EMPTY, board.types()[0][2]);
		assertEquals(before[0][2], board.types()[0][3]);
	}

	@Test
	public void aClearWithinEightSecondsOfTheLastDoublesAndThenTheComboEnds() {
		// group A: (5,0) (5,1) (5,3) and (4,2); group B: (7,5) (8,5) and (9,4); group C: (9,0) (9,1) (9,3) and (8,2)
		String[] rows = with(groupOfFourByMovingDown(), 4, 2, '5');
		rows = with(with(rows, 8, 5, '5'), 9, 1, '3');
		rows = with(rows, 8, 2, '3');
		play(0, rows);
		swap(4, 2, 5, 2);
		// Group A: 4 pieces x 10 = 40.
		player.idle(1000);
		assertEquals(40, board.score());
		swap(9, 4, 9, 5);
		// Swapped within eight seconds of A, so group B's 3 pieces score 3 x 10 x 2 = 60.
		assertTrue(shows("X 2", 1000));
		player.idle(1000);
		assertEquals(40 + 60, board.score());

		// Over eight seconds pass, so the combo ends and group C's 4 pieces score 4 x 10 = 40.
		player.idle(9000);
		swap(8, 2, 9, 2);
		player.idle(1000);
		assertEquals(40 + 60 + 40, board.score());
	}

	@Test
	public void theLastTenSecondsHurryAndTheEndStopsTheSoundsAndTheBoard() {
		play(0, Board.calm());
		Sound hurry = activity.mResource.getSoundByKey(Resource.SOUNDTURE.SOUND_LIMITED_TIME.mKey);
		// 169.5 s of the 180 s clock; hurry must not have started yet.
		player.idle(169500);
		assertFalse(hurry.isPlaying());
		player.idle(1000);
		// At 170.5 s the clock reads 00:10 and the hurry sound loops.
		assertEquals("00:10", clock());
		assertTrue(hurry.isPlaying() && hurry.isLooping());

		// 181.5 s in total: past the end.
		player.idle(11000);
		assertTrue(game.getChildScene() instanceof PortraitGameOverDialog);
		assertFalse(hurry.isPlaying());
		assertTrue(activity.mResource.getSoundByKey(Resource.SOUNDTURE.GAMEOVER_SOUND.mKey).isPlaying());
		assertFalse(activity.mResource.getMusicByKey(Resource.MUSICTURE.BACKGROUD_MUSIC.mKey).isPlaying());
		// This local hides the field, hence this.board below.
		int[][] board = this.board.types();
		swap(3, 0, 3, 1);
		player.idle(500);
		assertArrayEquals(board, this.board.types());
	}

	@Test
	public void aBombSetsOffTheBombBesideIt() {
		play(2, Board.calm());
		board.bomb(5, 3);
		board.bomb(5, 4);
		float[] bomb = board.center(5, 3);
		player.tap(bomb[0], bomb[1]);
		// Long enough for both blasts of the chain.
		player.idle(1500);
		// rows 4 to 6 of columns 2 to 5 blew up and the pieces above fell by three
		int[][] types = board.types();
		for (int j = 0; j < 7; j++) {
			for (int i = 0; i < 3; i++) {
				assertEquals(j >= 2 && j <= 5, types[i][j] == Board.EMPTY);
			}
		}
		// each piece scores once, and each bomb adds one to the combo: 4 x 10 for the first bomb's
		// blast, then 5 x 20 for the second's and 20 for the first's last new piece
		assertEquals(160, board.score());
	}
}
