/*
 * Drives the game through GamePlayer under Robolectric. Each test taps a common-resource button on
 * the menu and takes the activity intent that tap started, then builds that activity itself to
 * check its list rows, toasts and stored gold. The promotion tests point the system property
 * "promotion.records" at a temporary tab-separated file before the activity is built, then check
 * the loading scene and the menu against it. The @After method resets the statics these tests
 * change: the property, both promotion flags, the installable-games list, the billing answer and
 * the maximum score.
 */
package com.nordelio.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import billing.BillingService;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.activity.RankingListActivity;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.res.MoreGameConst;
import com.nordelio.games.common.scene.LoadingScene;
import com.nordelio.games.common.store.activity.ShopActivity;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.scene.MainMenuScene;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The row of buttons at the menus' top left (shop, more games, ranking list) and the promotion. */
@RunWith(RobolectricTestRunner.class)
public class ShopAndPromotionTest {
	private static final String LINK = "https://example.com/game";
	private GamePlayer player;

	@Before
	public void player() {
		player = new GamePlayer();
	}

	@After
	public void resetStatics() {
		System.clearProperty("promotion.records");
		PortConst.enablePromotion = false;
		PortConst.showPromtionIcon = false;
		MoreGameConst.enableInstallGame.clear();
		BillingService.setPaidForTest(false);
		CommonConst.GAME_MAX_SCORE = 0;
	}

	/**
	 * Finds the sprite in the current scene drawn with the common texture region of the given key;
	 * the lookup goes through the activity's commonResource, so the activity must already be
	 * built.
	 */
	private Sprite common(CommonResource.TEXTURE pTexture) {
		return GamePlayer.find(player.scene(), player.activity.commonResource.getTextureRegionByKey(pTexture.mKey));
	}

	/**
	 * Taps the button and returns the one activity intent that tap started, or null if none was
	 * started; a second pending intent makes the assertNull fail, so a tap that starts two
	 * activities is caught here.
	 */
	private Intent tapForActivity(CommonResource.TEXTURE pButton) {
		player.tap(common(pButton));
		Intent intent = shadowOf(player.activity).getNextStartedActivity();
		assertNull(shadowOf(player.activity).getNextStartedActivity());
		return intent;
	}

	/**
	 * The shop's preferences file, read and written directly to seed the gold balance and to check
	 * what the shop saved.
	 */
	private static SharedPreferences store(Context pContext) {
		return pContext.getSharedPreferences("EasterChicken_Store", Context.MODE_PRIVATE);
	}

	/**
	 * Loading runs alongside the main looper, so this sleeps 10 ms of real time between 20 ms
	 * idles, for at most 500 rounds (about 5 s of sleep), before it asserts that the main menu is
	 * shown.
	 */
	private void waitForMainMenu() throws InterruptedException {
		for (int i = 0; i < 500 && !(player.scene() instanceof MainMenuScene); i++) {
			Thread.sleep(10);
			player.idle(20);
		}
		assertTrue(player.scene() instanceof MainMenuScene);
	}

	/**
	 * Reads the text of each given view id in the row at pPosition; getChildAt counts only rows
	 * already laid out, so the list must be idled after setup.
	 */
	private static List<String> row(ListView pList, int pPosition, int... pIds) {
		View row = pList.getChildAt(pPosition);
		String[] texts = new String[pIds.length];
		for (int i = 0; i < pIds.length; i++) {
			texts[i] = ((TextView) row.findViewById(pIds[i])).getText().toString();
		}
		return List.of(texts);
	}

	@Test
	public void shopListsItemsAndSellsThemForGold() throws Exception {
		player.start();
		Intent intent = tapForActivity(CommonResource.TEXTURE.SHOP_ICON);
		assertEquals(ShopActivity.class.getName(), intent.getComponent().getClassName());
		// The gold is written after the tap but before the shop is built, so the shop shows 250
		// when it sets up.
		store(player.activity).edit().putInt("gold", 250).commit();
		ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		TextView gold = shop.findViewById(R.id.shop_gold_point);
		ListView list = shop.findViewById(android.R.id.list);
		assertEquals("250", gold.getText().toString());
		// Four items are listed; only the first and last rows are checked by name and price.
		assertEquals(4, list.getChildCount());
		int[] ids = { R.id.purchase_txt_name, R.id.shop_label_price };
		assertEquals(List.of("Time bonus", "100 gold"), row(list, 0, ids));
		assertEquals(List.of("Double score", "500 gold"), row(list, 3, ids));

		// Buying row 1 takes 250 − 50 = 200 gold; both the label and the stored preference must
		// show the 50 that remains.
		list.getChildAt(1).findViewById(R.id.purchase_button_getitem_gold).performClick();
		assertEquals("Purchase successful.", ShadowToast.getTextOfLatestToast());
		assertEquals("50", gold.getText().toString());
		assertEquals(50, store(shop).getInt("gold", -1));

		// The time bonus costs 100 and only 50 is left, so the purchase is refused and both the
		// label and the stored preference stay at 50.
		list.getChildAt(0).findViewById(R.id.purchase_button_getitem_gold).performClick();
		assertEquals("Not enough gold.", ShadowToast.getTextOfLatestToast());
		assertEquals("50", gold.getText().toString());
		assertEquals(50, store(shop).getInt("gold", -1));

		// the billing service answers unpaid: no gold is added
		shop.findViewById(R.id.shop_button_getmore).performClick();
		assertEquals("The payment service is not available. No gold was added.", ShadowToast.getTextOfLatestToast());
		assertEquals("50", gold.getText().toString());
		assertEquals(50, store(shop).getInt("gold", -1));
	}

	@Test
	public void rankingListShowsTheSavedScoresHighestFirst() throws Exception {
		F2FGameActivity activity = player.start();
		activity.getMGameInfo().updateScoreByIndex(0, 0, 0, 500);
		activity.getMGameInfo().updateScoreByIndex(1, 0, 0, 1200);
		activity.getMGameInfo().updateStarByIndex(2, 0, 0, 1);
		// The three expected rows are 1200 and 500 from levels 1 and 0, and 900, the value given
		// to GAME_MAX_SCORE, sorted highest first; level 2 gets only a star.
		CommonConst.GAME_MAX_SCORE = 900;
		activity.setGameInfo();

		Intent intent = tapForActivity(CommonResource.TEXTURE.BUTTON_RANKINGLIST);
		assertEquals(RankingListActivity.class.getName(), intent.getComponent().getClassName());
		RankingListActivity ranking = Robolectric.buildActivity(RankingListActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = ranking.findViewById(android.R.id.list);
		// the level without a score is left out
		assertEquals(3, list.getChildCount());
		int[] ids = { R.id.TextView_top10_index, R.id.TextView_top10_name, R.id.TextView_top10_score };
		// The first column is the 1-based rank after sorting, and every row's name reads
		// "Unknown".
		assertEquals(List.of("1", "Unknown", "1200"), row(list, 0, ids));
		assertEquals(List.of("2", "Unknown", "900"), row(list, 1, ids));
		assertEquals(List.of("3", "Unknown", "500"), row(list, 2, ids));
	}

	@Test
	public void moreGamesTellsThatAllAreInstalled() throws Exception {
		player.start();
		// With the installable list empty, the tap shows a toast and stays on the menu instead of
		// starting anything.
		MoreGameConst.enableInstallGame.clear();
		player.tap(common(CommonResource.TEXTURE.MOREGAME_ICON));
		assertEquals("You have all our games already.", ShadowToast.getTextOfLatestToast());
		assertTrue(player.scene() instanceof MainMenuScene);
	}

	@Test
	public void withoutARecordThereIsNoPromotion() throws Exception {
		// The activity is built by hand rather than with player.start, so the loading scene can be
		// checked before it gives way to the menu.
		player.controller = Robolectric.buildActivity(F2FGameActivity.class).setup();
		player.activity = player.controller.get();
		assertNotNull(common(CommonResource.TEXTURE.LOADING_BG));
		// With no record property set, the promotion background region is never loaded.
		assertNull(player.activity.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.PROMOTION_BG.mKey));
		// On the menu only three BaseSprite instances must be found, so no promotion icon is among
		// them.
		waitForMainMenu();
		// shop, more games and ranking list only
		assertEquals(3, GamePlayer.all(player.scene(), BaseSprite.class).size());
	}

	@Test
	public void aPromotionRecordShowsItsLinkOnTheLoadingScreenAndMenu() throws Exception {
		// The record is one line of 17 tab-separated fields; deleteOnExit removes the file when
		// the JVM ends.
		File records = File.createTempFile("promotion", ".txt");
		records.deleteOnExit();
		String[] fields = { "com.example.game", "1", "5", "bg.png", "port_bg.png", "10", "10", "link.png", "10", "", "50,70", "zoom|1.0,1.2",
				LINK, "", "", "icon.png", "10" };
		Files.writeString(records.toPath(), String.join("\t", fields) + "\n");
		// The property must be set before the activity is built, because the promotion check above
		// already expects it on the loading scene.
		System.setProperty("promotion.records", records.getPath());
		player.controller = Robolectric.buildActivity(F2FGameActivity.class).setup();
		F2FGameActivity activity = player.activity = player.controller.get();
		// the loading screen stays until an engine frame sees the loading done: it is stepped by hand here
		LoadingScene loading = (LoadingScene) player.scene();
		assertNotNull(common(CommonResource.TEXTURE.PROMOTION_BG));
		Sprite link = common(CommonResource.TEXTURE.PROMOTION_LINKPIC);
		// The link's centre, its top-left corner plus half its size, must sit at half the camera
		// width and at 70% of its height.
		assertEquals(CommonConst.CAMERA_WIDTH * 0.5f, link.getX() + link.getWidth() / 2, 0.01f);
		assertEquals(CommonConst.CAMERA_HEIGHT * 0.7f, link.getY() + link.getHeight() / 2, 0.01f);

		// the link grows to 1.2 in half a second and shrinks back in the next
		loading.onUpdate(0.25f);
		// The scale moves linearly: 0.25 s of the 0.5 s rise gives 1.0 + 0.5 × 0.2 = 1.1, and a
		// full 0.5 s of the fall returns it to 1.0.
		assertEquals(1.1f, link.getScaleX(), 0.001f);
		loading.onUpdate(0.25f);
		assertEquals(1.2f, link.getScaleX(), 0.001f);
		loading.onUpdate(0.5f);
		assertEquals(1.0f, link.getScaleX(), 0.001f);

		// Touching the link's centre starts an ACTION_VIEW intent for the link and turns
		// enablePromotion off, so a second touch at the same spot starts nothing.
		float x = link.getX() + link.getWidth() / 2, y = link.getY() + link.getHeight() / 2;
		player.touch(MotionEvent.ACTION_DOWN, x, y);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(LINK), intent.getData());
		assertFalse(PortConst.enablePromotion);
		player.touch(MotionEvent.ACTION_DOWN, x, y);
		assertNull(shadowOf(activity).getNextStartedActivity());
		waitForMainMenu();
		// On the menu, both the promotion icon and the new-game button open the same link.
		assertEquals(Uri.parse(LINK), tapForActivity(CommonResource.TEXTURE.PROMOTION_ICON).getData());
		assertEquals(Uri.parse(LINK), tapForActivity(CommonResource.TEXTURE.NEW_GAME).getData());
	}
}
