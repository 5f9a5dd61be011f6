/*
 * Builds the activity by hand and checks that the loading scene with its loading text comes first.
 * It then idles until the main menu appears and checks the play button, the three texts in order,
 * and that music is on and the background music is playing. Last, the first cloud must move while
 * frames pass.
 */
package com.nordelio.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.LoadingScene;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.MainMenuScene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the loading screen, then the main menu with its music. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void loadingScreenThenMainMenuWithMusic() throws Exception {
		GamePlayer player = new GamePlayer();
		player.controller = org.robolectric.Robolectric.buildActivity(F2FGameActivity.class).setup();
		player.activity = player.controller.get();
		assertTrue(player.scene() instanceof LoadingScene);
		assertNotNull(GamePlayer.find(player.scene(), player.activity.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.LOADING_TEXT.mKey)));

		// Loading runs alongside the main looper, so the test sleeps 10 ms of real time between 20
		// ms idles until the menu is set.
		while (!(player.scene() instanceof MainMenuScene)) {
			Thread.sleep(10);
			player.idle(20);
		}
		assertTrue(player.scene() instanceof MainMenuScene);
		Resource resource = player.activity.mResource;
		assertNotNull(GamePlayer.find(player.scene(), resource.getTextureRegionByKey(Resource.TEXTURE.MAINMENU_PLAY_BLANK.mKey)));
		List<String> texts = new ArrayList<String>();
		// The expected list must match the order in which GamePlayer.all returns the texts.
		for (Text text : GamePlayer.all(player.scene(), Text.class)) {
			texts.add(text.getText());
		}
		assertEquals(List.of("Sea Stars", "Match & Clear", "Play"), texts);
		assertTrue(CommonConst.GAME_MUSIC_ON);
		assertTrue(resource.getMusicByKey(Resource.MUSICTURE.BACKGROUD_MUSIC.mKey).isPlaying());

		Sprite cloud = GamePlayer.find(player.scene(), resource.getArrayTextureRegionByKey(Resource.TEXTURE.GAME_CLOUD.mKey)[0]);
		float x = cloud.getX();
		// 1000 ms of idling allows about 50 engine frames of Engine.FRAME_MILLIS (20 ms each); the
		// cloud's x must then differ by more than 1.
		player.idle(1000);
		assertNotEquals(x, cloud.getX(), 1f);
	}
}
