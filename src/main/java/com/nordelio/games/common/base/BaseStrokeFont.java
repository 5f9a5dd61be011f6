package com.nordelio.games.common.base;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.Texture;

/** An outlined font whose size and outline follow the scale of the art. */
public class BaseStrokeFont extends StrokeFont {
	public BaseStrokeFont(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor, float pStrokeWidth, int pStrokeColor,
			boolean pStrokeOnly, float pScale) {
		// The outline scales with the size, so it keeps its proportion: a stroke of 2 at scale 1.5
		// becomes 3.
		super(pTexture, pTypeface, pSize * pScale, pAntiAlias, pColor, pStrokeWidth * pScale, pStrokeColor, pStrokeOnly);
	}
}
