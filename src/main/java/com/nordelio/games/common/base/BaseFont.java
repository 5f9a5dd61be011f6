package com.nordelio.games.common.base;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;

/** A font whose size follows the scale of the art. */
public class BaseFont extends Font {
	public BaseFont(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor, float pScale) {
		// Only the size is scaled: a size of 24 at scale 0.5 becomes 12.
		super(pTexture, pTypeface, pSize * pScale, pAntiAlias, pColor);
	}
}
