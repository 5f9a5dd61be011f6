package com.nordelio.games.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import com.nordelio.games.framework.R;

/** Invites a friend by mail to play the game. */
public class F2FMailSender {
	/**
	 * The pFrom for the main menu, which gives the tracked page /Invite/From_0.
	 */
	public static final int SEND_IN_MAINMENU = 0;

	/** Opens a mail app with the invite, its text ending with the game's page. */
	public static void setMail(Activity pContext, int pFrom) {
		Resources res = pContext.getResources();
		// The package name follows the third text with nothing in between.
		String text = res.getString(R.string.F2FMail_Content01) + "\n" + res.getString(R.string.F2FMail_Content02) + "\n"
				+ res.getString(R.string.F2FMail_Content03) + pContext.getPackageName();
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type narrows the chooser to mail apps.
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_SUBJECT, res.getString(R.string.F2FMail_Title));
		intent.putExtra(Intent.EXTRA_TEXT, text);
		GoogleAnalyticsUtils.setTracker("/Invite/From_" + pFrom);
		pContext.startActivity(Intent.createChooser(intent, res.getString(R.string.F2FMail_Title)));
	}
}
