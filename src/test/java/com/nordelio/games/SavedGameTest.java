/*
 * Checks that the best score outlives the activity. In the shared flow a first run sets the best
 * to 40, the activity is destroyed, the static best is zeroed, and a new run must read 40 back
 * from storage before a scoreless game ends against it. PortConst.enableSDCard and
 * CommonPortConst.isNoSDCard choose between storage in the preferences and in a file under the
 * external storage directory. One more test checks the AES round trip of saved lines and how they
 * split into fields.
 */
package com.nordelio.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.CommonPortConst;
import com.nordelio.games.common.scene.dialog.PortraitGameOverDialog;
import com.nordelio.games.common.store.data.TablePath;
import com.nordelio.games.common.store.io.OriginalDataProcess;
import com.nordelio.games.common.store.io.Utils;
import com.nordelio.games.res.PortConst;

import java.io.File;

import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The best score survives a restart, in the preferences or in a file on the SD card. */
@RunWith(RobolectricTestRunner.class)
public class SavedGameTest extends GameFixture {
	/** Ends a timed game with 40 points, starts the app again and plays a game of no points. */
	private PortraitGameOverDialog newBestThenRestartAndFail() throws Exception {
		play(0, with(groupOfFourByMovingDown(), 4, 2, '5'));
		swap(4, 2, 5, 2);
		player.idle(181000);
		assertEquals(40, CommonConst.GAME_MAX_SCORE);
		// The first activity is fully destroyed before a second GamePlayer starts a new one.
		player.controller.pause().stop().destroy();

		// With the static best zeroed, the 40 seen after the restart can only come from what was
		// saved.
		CommonConst.GAME_MAX_SCORE = 0;
		// GamePlayer's constructor sets enableSDCard to false, so the caller's choice is kept here
		// and put back before the restart.
		boolean sdCard = PortConst.enableSDCard;
		player = new GamePlayer();
		PortConst.enableSDCard = sdCard;
		activity = player.start();
		assertEquals(40, CommonConst.GAME_MAX_SCORE);
		play(0, Board.calm());
		player.idle(181000);
		return (PortraitGameOverDialog) game.getChildScene();
	}

	@Test
	public void aNewBestIsSavedAndALowerScoreLaterFailsAgainstIt() throws Exception {
		PortraitGameOverDialog over = newBestThenRestartAndFail();
		assertEquals("Game over", GamePlayer.all(over, Text.class).get(0).getText());
		assertEquals("Best: 40", GamePlayer.all(over, Text.class).get(2).getText());
		String saved = activity.getSharedPreferences("EasterChicken", Context.MODE_PRIVATE).getString("EasterChicken", "");
		// The stored preference value must not show the digits 40 in plain form.
		assertFalse(saved.contains("40"));
	}

	@Test
	public void withTheSdCardTheGameIsSavedInAFile() throws Exception {
		PortConst.enableSDCard = true;
		CommonPortConst.isNoSDCard = false;
		try {
			newBestThenRestartAndFail();
			File file = new File(Environment.getExternalStorageDirectory() + TablePath.INFO_GAME_PATH);
			assertTrue(file.exists());
			// The file's first line begins with four fields, the last one being the best score of
			// 40, and the preference stays empty while the file is in use.
			assertEquals("0;0;0;40", Utils.readFile(TablePath.INFO_GAME_PATH)[0].substring(0, 8));
			assertEquals("", activity.getSharedPreferences("EasterChicken", Context.MODE_PRIVATE).getString("EasterChicken", ""));
		} finally {
			PortConst.enableSDCard = false;
			// isNoSDCard is set back from the emulated storage state rather than to a fixed value.
			CommonPortConst.isNoSDCard = !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		}
	}

	@Test
	public void savedLinesGoThroughAesAndBackAndSplitIntoTheirFields() throws Exception {
		String[] lines = { "2;1;3;450;0;7;;x;0;0;-1;abc", "0;0;0;120;2;1" };
		String sealed = OriginalDataProcess.Strings2AES128(lines);
		assertFalse(sealed.contains("450"));
		assertArrayEquals(lines, OriginalDataProcess.AES1282Strings(sealed));

		// getSplitData splits on ';', keeps empty fields, pads up to the asked count with empty
		// strings and drops any fields beyond it.
		assertArrayEquals(new String[] { "0", "", "1", "", "" }, Utils.getSplitData("0;;1", 5));
		assertArrayEquals(new String[] { "0", "1" }, Utils.getSplitData("0;1;2", 2));
	}
}
