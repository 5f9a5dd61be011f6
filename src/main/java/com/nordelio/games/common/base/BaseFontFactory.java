/*
 * Builds BaseFont and BaseStrokeFont objects from typefaces read from the app's assets, prefixing
 * each asset path with one shared folder. The prefix is a static field, so setAssetBasePath must
 * run before the create calls it should affect, and it then applies to every later call.
 */
package com.nordelio.games.common.base;

import android.content.Context;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

/** Makes fonts from the font files in the assets, under the folder set first. */
public class BaseFontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static BaseFont createFromAsset(Texture pTexture, Context pContext, String pAssetPath, float pSize, boolean pAntiAlias, int pColor, float pScale) {
		return new BaseFont(pTexture, Typeface.createFromAsset(pContext.getAssets(), sAssetBasePath + pAssetPath), pSize, pAntiAlias, pColor, pScale);
	}

	/**
	 * Takes the same steps as createFromAsset, but BaseStrokeFont also scales the stroke width by
	 * pScale.
	 */
	public static BaseStrokeFont createStrokeFromAsset(Texture pTexture, Context pContext, String pAssetPath, float pSize, boolean pAntiAlias, int pColor,
			float pStrokeWidth, int pStrokeColor, boolean pStrokeOnly, float pScale) {
		return new BaseStrokeFont(pTexture, Typeface.createFromAsset(pContext.getAssets(), sAssetBasePath + pAssetPath), pSize, pAntiAlias, pColor,
				pStrokeWidth, pStrokeColor, pStrokeOnly, pScale);
	}
}
