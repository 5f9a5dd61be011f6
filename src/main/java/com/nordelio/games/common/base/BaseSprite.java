package com.nordelio.games.common.base;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** A sprite sized from its region (or the given size) times a scale; pIsCenter places it by its centre. */
public class BaseSprite extends Sprite {
	public BaseSprite(float pX, float pY, float pScale, TextureRegion pTextureRegion, boolean pIsCenter) {
		// Uses the region's own size, so the scale alone sets the drawn size.
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pScale, pTextureRegion, pIsCenter);
	}

	public BaseSprite(float pX, float pY, float pWidth, float pHeight, float pScale, TextureRegion pTextureRegion, boolean pIsCenter) {
		// The centre offsets use the scaled size: 100 x 40 at scale 2 centred on (240, 400) starts
		// at (140, 360).
		super(pIsCenter ? pX - pWidth * pScale / 2 : pX, pIsCenter ? pY - pHeight * pScale / 2 : pY, pWidth * pScale, pHeight * pScale, pTextureRegion);
	}
}
