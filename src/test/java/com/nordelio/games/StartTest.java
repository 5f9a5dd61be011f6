package com.nordelio.games;

import static org.junit.Assert.assertTrue;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.scene.MainMenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsIntoMainMenu() throws Exception {
		GamePlayer player = new GamePlayer();
		F2FGameActivity activity = player.start();
		assertTrue(activity.getEngine().getScene() instanceof MainMenuScene);
	}
}
