package com.nordelio.games;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.junit.Before;

/** Opens a mode from the app's start, lays its board and plays it by swiping. */
public abstract class GameFixture {
	protected GamePlayer player;
	protected F2FGameActivity activity;
	protected GameScene game;
	protected Board board;

	@Before
	public void start() throws Exception {
		player = new GamePlayer();
		activity = player.start();
	}

	/** Opens a mode from the level picker; its start hint shows. */
	protected void open(int pMode) {
		// Marks mode 2 as paid, so open(2) reaches the board without the SMS purchase dialog, as
		// aPaidModeOpensDirectly shows.
		activity.saveSMSSettings("2");
		player.tap(GamePlayer.find(player.scene(), activity.mResource.getTextureRegionByKey(Resource.TEXTURE.MAINMENU_PLAY_BLANK.mKey)));
		// The picker needs these 300 ms to come up before the first swipe lands on it.
		player.idle(300);
		// Each upward swipe moves the picker one page, so pMode is the number of pages to pass: 0,
		// 1 or 2.
		for (int i = 0; i < pMode; i++) {
			player.swipe(240, 600, 240, 300);
		}
		// The mode of the current page sits under the screen's centre.
		player.tap(240, 400);
		// The tap switches the engine's scene at once, so the cast holds right after it.
		game = (GameScene) player.scene();
		board = new Board(game);
	}

	protected void press(Scene pDialog, CommonResource.TEXTURE pButton) {
		player.tap(GamePlayer.find(pDialog, activity.commonResource.getTextureRegionByKey(pButton.mKey)));
	}

	/** Opens a mode, lays the board and starts play. */
	protected void play(int pMode, String... pRows) {
		open(pMode);
		board.lay(pRows);
		// The start hint is still the child scene here, so the clock has not run while the board
		// was laid.
		press(game.getChildScene(), CommonResource.TEXTURE.BUTTON_PLAY);
	}

	protected void swap(int pRow, int pColumn, int pToRow, int pToColumn) {
		float[] from = board.center(pRow, pColumn), to = board.center(pToRow, pToColumn);
		player.swipe(from[0], from[1], to[0], to[1]);
	}

	/**
	 * Changes pRows in place and returns the same array, so calls nest; a caller holding the array
	 * sees the change.
	 */
	protected static String[] with(String[] pRows, int pRow, int pColumn, char pType) {
		char[] row = pRows[pRow].toCharArray();
		row[pColumn] = pType;
		pRows[pRow] = new String(row);
		return pRows;
	}

	/** Row 5 gets 5 5 _ 5 and (4,2) a 5: moving it down makes a group of four. */
	protected static String[] groupOfFourByMovingDown() {
		return with(Board.calm(), 5, 1, '5');
	}

	protected List<String> texts() {
		List<String> texts = new ArrayList<String>();
		for (Text text : GamePlayer.all(game, Text.class)) {
			texts.add(text.getText());
		}
		return texts;
	}

	/** Whether the text shows within the time, looked for every frame. */
	protected boolean shows(String pText, long pMillis) {
		// Polls every 20 ms frame so a short-lived popup such as "+ 40" is caught before it fades;
		// the last check may fall up to 20 ms past pMillis.
		for (long waited = 0; waited < pMillis; waited += 20) {
			player.idle(20);
			if (texts().contains(pText)) {
				return true;
			}
		}
		return false;
	}

	protected String clock() {
		// Depends on the clock being entity 1 of layer 2; a change to the scene's layout breaks
		// this.
		return ((ChangeableText) game.getLayer(2).getEntity(1)).getText();
	}

}
