package com.nordelio.games.common.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.KeyEvent;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.base.BasePromationEntity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.res.SMSConst;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.common.scene.LevelScene;
import com.nordelio.games.common.scene.LoadingScene;
import com.nordelio.games.common.store.data.GameInformation;
import com.nordelio.games.common.store.data.StoreGameInfo;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;
import com.nordelio.games.scene.MainMenuScene;

import java.util.ArrayList;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

import promotion.PromotionServer;

/**
 * The game's start. It shows the loading screen while Resource loads on its own thread, then the
 * main menu with its music; setStatus switches between the menu, the level picker and the game.
 * It keeps the saved game, and asks the player about the SMS purchase of a level.
 */
public class F2FGameActivity extends BaseGameActivity {
	public Resource mResource;
	public CommonResource commonResource;
	public PromotionHandler promotionHandler = new PromotionHandler();

	private Status mStatus;
	private F2FScene mGameScene;
	private StoreGameInfo mStoreGameInfo = new StoreGameInfo();
	private AlertDialog mWaitingDialog;

	/** Hears how the purchase SMS went: sent is paid, anything else failed. */
	private final BroadcastReceiver mSMSReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context pContext, Intent pIntent) {
			// Dismissing the waiting dialog also restarts the engine, through the dismiss listener
			// set in showMsgDialog.
			SMSConst.SMS_STATUS = (getResultCode() == Activity.RESULT_OK) ? 0 : 1;
			if (mWaitingDialog != null) {
				mWaitingDialog.dismiss();
			}
		}
	};

	public enum Status {
		MAINMENU, LEVEL_OPTION, SUBLEVEL_OPTION, GAME, MORE_GAME, GAME_STORAGE
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		IntentFilter filter = new IntentFilter(SMSConst.SMS_SENT_ACTION);
		// From Android 13 on, the receiver is registered as not exported, so only this app's
		// broadcast reaches it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mSMSReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mSMSReceiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate, which must have run.
		unregisterReceiver(mSMSReceiver);
		super.onDestroy();
	}

	@Override
	public Engine onLoadEngine() {
		// Fixed 480 x 800 portrait camera; all positions in the scenes are in these units.
		return new Engine(new Camera(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT));
	}

	@Override
	public void onLoadResources() {
		// The saved game and the promotions come first, because loadLoadingResource reads the
		// promotion flags that promotionHandler.load sets.
		loadGameInfo();
		promotionHandler.load();
		commonResource = new CommonResource(mEngine, this);
		commonResource.loadLoadingResource();
		commonResource.loadButtonResource();
		// Resource is only created here; its loading starts in onLoadComplete.
		mResource = new Resource(mEngine, this);
	}

	@Override
	public Scene onLoadScene() {
		return new LoadingScene(this);
	}

	/** Starts loading, and shows the main menu with its music once everything is loaded. */
	@Override
	public void onLoadComplete() {
		mResource.startLoad();
		// Polled every frame until all three parts are loaded; the handler then removes itself, so
		// the menu and the music start only once.
		mEngine.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (mResource.loadCommonResourceReady && mResource.loadMainMenuResourceReady && mResource.loadGameResourceReady) {
					mEngine.unregisterUpdateHandler(this);
					setStatus(Status.MAINMENU);
					if (CommonConst.GAME_MUSIC_ON) {
						mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
					}
				}
			}

			@Override
			public void reset() {
			}
		});
	}

	public void setStatus(Status pStatus) {
		mStatus = pStatus;
		switch (pStatus) {
		case MAINMENU:
			mEngine.setScene(new MainMenuScene(this));
			break;
		case LEVEL_OPTION:
			// A game may have unloaded the picker's textures; this loads them again only when they
			// are not loaded.
			commonResource.loadLevelResource();
			mEngine.setScene(new LevelScene(this));
			break;
		case GAME:
			// The game scene is kept between visits, so going back to GAME shows the same game;
			// resetGameScene forces a new one.
			if (mGameScene == null) {
				mGameScene = new GameScene(this);
			}
			mEngine.setScene(mGameScene);
			break;
		default:
			// no scene of this game serves the sub-level, more-game and storage screens
			break;
		}
	}

	public F2FScene getmGameScene() {
		return mGameScene;
	}

	/** Drops the game scene, so the next game starts afresh. */
	public void resetGameScene() {
		mGameScene = null;
	}

	public void startNextLevel() {
		// The reset must come first, or setStatus would show the old game scene again.
		resetGameScene();
		setStatus(Status.GAME);
	}

	public GameInformation getMGameInfo() {
		return mStoreGameInfo.getMGameInfo();
	}

	/** Saves the game info with the records the game keeps. */
	public void setGameInfo() {
		getMGameInfo().saveGameInfo(this);
	}

	/** Reads the saved game: the best score and whether the help was shown. */
	private void loadGameInfo() {
		// A failed load is logged, and the game goes on with whatever mStoreGameInfo holds.
		try {
			mStoreGameInfo.load(this);
		} catch (Exception e) {
			Log.e("F2FGameActivity", e.toString());
		}
		// The level records go into the game info, so setGameInfo saves them with it.
		getMGameInfo().setMLevelEntity(mStoreGameInfo.getMLevelEntity());
		CommonConst.GAME_MAX_SCORE = getMGameInfo().getMMaxScore();
		CommonConst.GAME_HELP_SHOW = getMGameInfo().isMHelpShow();
	}

	/** The menu key pauses a game; the back key on the main menu asks to leave. */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// No second menu opens while a child scene is already shown.
		if (pKeyCode == KeyEvent.KEYCODE_MENU && mStatus == Status.GAME && !mGameScene.hasChildScene()) {
			mGameScene.showContextMenu();
			return true;
		}
		if (pKeyCode == KeyEvent.KEYCODE_BACK && mStatus == Status.MAINMENU) {
			// Back on the main menu asks before leaving; the "no" button just closes the dialog.
			new AlertDialog.Builder(this).setTitle(Resource.string.exit_game_dialog_title).setMessage(Resource.string.exit_game_dialog_content)
					.setPositiveButton(Resource.string.exit_game_dialog_yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface pDialog, int pWhich) {
							finish();
						}
					}).setNegativeButton(Resource.string.exit_game_dialog_no, null).show();
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mEngine.getScene() instanceof F2FScene) {
			((F2FScene) mEngine.getScene()).operSound(false);
		}
		// mResource is still null if the app pauses before onLoadResources has run.
		if (mResource != null) {
			mResource.pauseMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mEngine.getScene() instanceof F2FScene) {
			((F2FScene) mEngine.getScene()).operSound(true);
		}
		// mStatus stays null until the main menu first shows, so a resume during loading starts no
		// music; the loading handler starts it then.
		if (mStatus != null && CommonConst.GAME_MUSIC_ON) {
			mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
		}
	}

	/**
	 * The SMS purchase dialogs: 17 asks to buy, 18 says sending failed and offers to retry, 19
	 * waits for the SMS, 20 says the level is paid. The game stands still while one is shown.
	 */
	public void showMsgDialog(int pId) {
		// The cast expects the current scene to be an F2FScene; the buttons call back into this
		// scene even if the scene changes later.
		final F2FScene scene = (F2FScene) mEngine.getScene();
		DialogInterface.OnClickListener send = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface pDialog, int pWhich) {
				sendSMS();
			}
		};
		DialogInterface.OnClickListener cancel = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface pDialog, int pWhich) {
				scene.isSMSSendCanle = true;
			}
		};
		// Not cancelable, so the player has to answer with a button; only the waiting dialog (19)
		// can be closed with back.
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(false);
		switch (pId) {
		case 17:
			builder.setMessage(R.string.F2FAlertDialog_SMS_CONFIRM).setPositiveButton(R.string.str_button_yes, send).setNegativeButton(R.string.str_button_no, cancel);
			break;
		case 18:
			// Resetting SMS_STATUS to -1 marks the result as reported, so it is shown only once.
			SMSConst.SMS_STATUS = -1;
			builder.setMessage(R.string.F2FAlertDialog_SMS_FAIL).setPositiveButton(R.string.str_button_yes, send).setNegativeButton(R.string.str_button_cancel, cancel);
			break;
		case 19:
			builder.setMessage(R.string.F2FAlertDialog_SMS_WAITING).setCancelable(true);
			break;
		case 20:
			SMSConst.SMS_STATUS = -1;
			builder.setMessage(R.string.F2FAlertDialog_SMS_OK).setPositiveButton(R.string.str_button_ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface pDialog, int pWhich) {
					scene.setSMSNextProcess();
				}
			});
			break;
		default:
			// Unknown ids show nothing and leave the engine running.
			return;
		}
		AlertDialog dialog = builder.create();
		// The waiting dialog is kept so that mSMSReceiver can close it when the result comes.
		if (pId == 19) {
			mWaitingDialog = dialog;
		}
		// The engine stops for every dialog and starts again when the dialog closes, whether a
		// button, back or the receiver closes it.
		mEngine.stop();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface pDialog) {
				mEngine.start();
			}
		});
		dialog.show();
	}

	/** Sends the purchase SMS; mSMSReceiver hears how it went. */
	private void sendSMS() {
		// An explicit mutability flag is required when targeting Android 12 or later; setPackage
		// keeps the broadcast inside this app.
		PendingIntent sent = PendingIntent.getBroadcast(this, 0, new Intent(SMSConst.SMS_SENT_ACTION).setPackage(getPackageName()),
				PendingIntent.FLAG_IMMUTABLE);
		// No delivery intent is given, so only the sent result is heard.
		SmsManager.getDefault().sendTextMessage(SMSConst.SMS_NUMBER, null, SMSConst.SMS_CONTENT, sent, null);
	}

	/** Keeps that the level was paid for. */
	public void saveSMSSettings(String pLevel) {
		// commit writes at once, so the purchase is kept even if the app stops right after; each
		// level has its own key, such as SMS_3.
		getSharedPreferences("EasterChicken", MODE_PRIVATE).edit().putBoolean("SMS_" + pLevel, true).commit();
	}

	/**
	 * False for a level that was never paid for.
	 */
	public boolean loadSMSPreferences(String pLevel) {
		return getSharedPreferences("EasterChicken", MODE_PRIVATE).getBoolean("SMS_" + pLevel, false);
	}

	/** The promotions the promotion server has for this game, and the one shown. */
	public static class PromotionHandler {
		public ArrayList<BasePromationEntity> promationInfo = new ArrayList<BasePromationEntity>();
		public int mGamePromotionIndex = 0;

		/** Asks the server; with a record, the loading screen shows it and the menus its icon. */
		public void load() {
			// Each record must have at least 17 fields (0 to 16); a shorter one throws.
			for (String[] f : PromotionServer.getPromotions()) {
				promationInfo.add(new BasePromationEntity(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12], f[13], f[14],
						f[15], f[16]));
			}
			// With no promotion, the PortConst flags keep their values.
			if (!promationInfo.isEmpty()) {
				mGamePromotionIndex = 0;
				PortConst.enablePromotion = true;
				PortConst.showPromtionIcon = true;
				// The first promotion's link is the one used.
				PortConst.loadLinkUrl = promationInfo.get(mGamePromotionIndex).apkUrlPath0;
			}
		}
	}
}
