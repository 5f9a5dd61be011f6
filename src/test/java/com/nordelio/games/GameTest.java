package com.nordelio.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.ContextMenuScene;
import com.nordelio.games.common.scene.LevelScene;
import com.nordelio.games.common.scene.dialog.ImageDialog;
import com.nordelio.games.common.scene.dialog.PortraitGameOverDialog;
import com.nordelio.games.common.scene.dialog.PortraitTextDialog;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The three modes played from the level picker, their dialogs and the pause menu. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private GamePlayer player;
	private F2FGameActivity activity;
	private GameScene game;
	private Board board;

	@Before
	public void start() throws Exception {
		player = new GamePlayer();
		activity = player.start();
	}

	/** Opens a mode from the level picker; its start hint shows. */
	private void open(int pMode) {
		activity.saveSMSSettings("2");
		player.tap(GamePlayer.find(player.scene(), activity.mResource.getTextureRegionByKey(Resource.TEXTURE.MAINMENU_PLAY_BLANK.mKey)));
		player.idle(300);
		for (int i = 0; i < pMode; i++) {
			player.swipe(240, 600, 240, 300);
		}
		player.tap(240, 400);
		game = (GameScene) player.scene();
		board = new Board(game);
	}

	private void press(Scene pDialog, CommonResource.TEXTURE pButton) {
		player.tap(GamePlayer.find(pDialog, activity.commonResource.getTextureRegionByKey(pButton.mKey)));
	}

	/** Opens a mode, lays the board and starts play. */
	private void play(int pMode, String... pRows) {
		open(pMode);
		board.lay(pRows);
		press(game.getChildScene(), CommonResource.TEXTURE.BUTTON_PLAY);
	}

	private void swap(int pRow, int pColumn, int pToRow, int pToColumn) {
		float[] from = board.center(pRow, pColumn), to = board.center(pToRow, pToColumn);
		player.swipe(from[0], from[1], to[0], to[1]);
	}

	private static String[] with(String[] pRows, int pRow, int pColumn, char pType) {
		char[] row = pRows[pRow].toCharArray();
		row[pColumn] = pType;
		pRows[pRow] = new String(row);
		return pRows;
	}

	/** Row 5 gets 5 5 _ 5 and (4,2) a 5: moving it down makes a group of four. */
	private static String[] groupOfFourByMovingDown() {
		return with(Board.calm(), 5, 1, '5');
	}

	private List<String> texts(int pLayer) {
		List<String> texts = new ArrayList<String>();
		for (Text text : GamePlayer.all(game, Text.class)) {
			texts.add(text.getText());
		}
		return texts;
	}

	/** Whether the text shows within the time, looked for every frame. */
	private boolean shows(String pText, long pMillis) {
		for (long waited = 0; waited < pMillis; waited += 20) {
			player.idle(20);
			if (texts(2).contains(pText)) {
				return true;
			}
		}
		return false;
	}

	private String clock() {
		return ((ChangeableText) game.getLayer(2).getEntity(1)).getText();
	}

	@Test
	public void timedModeClearsScoresRefillsAndEndsWithANewBest() throws Exception {
		open(0);
		Scene hint = game.getChildScene();
		assertTrue(hint instanceof PortraitTextDialog);
		board.lay(with(groupOfFourByMovingDown(), 4, 2, '5'));
		press(hint, CommonResource.TEXTURE.BUTTON_PLAY);
		assertNull(game.getChildScene());
		assertTrue(activity.mResource.getSoundByKey(Resource.SOUNDTURE.SOUND_BEGINE.mKey).isPlaying());
		assertEquals("03:00", clock());
		player.idle(1000);
		assertEquals("02:59", clock());

		swap(4, 2, 5, 2);
		assertTrue(shows("+ 40", 1000));
		assertEquals(40, board.score());
		player.idle(2000);
		// the four pieces above the group fell into it: the top row has four holes, the rest is full
		int[][] types = board.types();
		for (int i = 0; i < types.length; i++) {
			for (int j = 0; j < types[i].length; j++) {
				assertEquals(i == 0 && j < 4, types[i][j] == Board.EMPTY);
			}
		}
		assertTrue(texts(2).contains("00040"));

		player.idle(180000);
		PortraitGameOverDialog over = (PortraitGameOverDialog) game.getChildScene();
		assertEquals(40, CommonConst.GAME_MAX_SCORE);
		assertTrue(GamePlayer.all(over, Text.class).get(0).getText().equals("New best score!"));

		press(over, CommonResource.TEXTURE.BUTTON_MENU);
		assertTrue(player.scene() instanceof LevelScene);
	}

	@Test
	public void aLowerScoreFailsAndReplayDealsAFreshBoard() {
		CommonConst.GAME_MAX_SCORE = 1000;
		play(0, Board.calm());
		player.idle(181000);
		PortraitGameOverDialog over = (PortraitGameOverDialog) game.getChildScene();
		assertEquals("Game over", GamePlayer.all(over, Text.class).get(0).getText());
		assertTrue(GamePlayer.all(over, Text.class).get(2).getText().contains("1000"));
		press(over, CommonResource.TEXTURE.BUTTON_REPLAY);
		player.idle(100);
		assertNull(game.getChildScene());
		assertTrue(texts(2).contains("00000"));
		assertEquals("03:00", clock());
		assertFalse(java.util.Arrays.deepEquals(Board.calm(), rows(board.types())));
	}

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
		assertEquals("100", clock());
		swap(4, 2, 5, 2);
		// 40 points at 5 points a second
		assertTrue(shows("108", 1000));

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
		assertEquals(Board.BOMB, board.types()[5][0]);
		assertEquals(40, board.score());

		float[] bomb = board.center(5, 0);
		player.tap(bomb[0], bomb[1]);
		player.idle(1000);
		int[][] types = board.types();
		// the bomb and its five neighbours are gone: columns 0 and 1 fell by three and two
		assertEquals(Board.EMPTY, types[2][0]);
		assertEquals(Board.EMPTY, types[1][1]);
		// one blast counts once in the combo: five pieces at 10 x 2
		assertEquals(40 + 100, board.score());
	}
}
