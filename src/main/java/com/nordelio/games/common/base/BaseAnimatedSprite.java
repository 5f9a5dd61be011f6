package com.nordelio.games.common.base;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** An animated sprite one tile in size times a scale; pIsCenter places it by its centre. */
public class BaseAnimatedSprite extends AnimatedSprite {
	public BaseAnimatedSprite(float pX, float pY, float pScale, TiledTextureRegion pTiledTextureRegion, boolean pIsCenter) {
		// When centred, x moves back half the scaled tile: a tile 64 wide at scale 1.5 with x 100
		// starts at 52.
		super(pIsCenter ? pX - pTiledTextureRegion.getTileWidth() * pScale / 2 : pX, pIsCenter ? pY - pTiledTextureRegion.getTileHeight() * pScale / 2 : pY,
				pTiledTextureRegion.getTileWidth() * pScale, pTiledTextureRegion.getTileHeight() * pScale, pTiledTextureRegion);
	}
}
