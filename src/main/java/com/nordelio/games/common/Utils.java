package com.nordelio.games.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.anddev.andengine.opengl.font.Font;

/** Helpers the scenes share: opening links, checking numbers, measuring text, reporting play. */
public class Utils {
	/** Opens the link in the browser or the app that handles it. */
	public static void link(Context pContext, String pUrl) {
		pContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pUrl)));
	}

	/** Opens a promoted game's page. */
	public static void goPage(Context pContext, String pUrl) {
		link(pContext, pUrl);
	}

	/** True for a non-empty string of digits. */
	public static boolean isNumeric(String pStr) {
		// At least one digit is needed, so null gives false, and so does a sign or a decimal
		// point.
		return pStr != null && pStr.matches("[0-9]+");
	}

	/** The width of the widest line of the text in the font. */
	public static float getMaxCharacterLens(Font pFont, String pText) {
		float max = 0;
		// Each line is measured on its own, so "ab\ncdef" gives the width of "cdef".
		for (String line : pText.split("\n")) {
			max = Math.max(max, pFont.getStringWidth(line));
		}
		return max;
	}

	/**
	 * Reports how a game was left from the pause menu: type 0 replay, 1 back to the menu, with
	 * its score in hundreds and its meter.
	 */
	public static void setGoogleAnalytics(Context pContext, int pType, int pScore, int pMeter) {
		// Integer division: a score of 1250 is reported as Score>12.
		GoogleAnalyticsUtils.setTracker("/PauseMenu/" + (pType == 0 ? "Replay" : "Menu") + "/Score>" + (pScore / 100) + "/Meter>" + pMeter);
	}
}
