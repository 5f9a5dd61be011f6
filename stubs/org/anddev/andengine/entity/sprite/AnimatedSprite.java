/* Stand-in for the AndEngine GLES1 API (org.anddev.andengine), which no registry serves: no drawing, the behaviour the game rests on is real. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** A sprite showing one tile of its region; animate steps through the tiles. */
public class AnimatedSprite extends Sprite {
	private long mFrameDuration, mElapsedMillis;
	private int mLoopCount;
	private boolean mAnimationRunning = false;

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
	}

	public TiledTextureRegion getTextureRegion() {
		return (TiledTextureRegion) super.getTextureRegion();
	}

	public int getCurrentTileIndex() {
		return this.getTextureRegion().getCurrentTileIndex();
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.getTextureRegion().setCurrentTileIndex(pTileIndex);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		this.animate(pFrameDurationEach, pLoop ? -1 : 0);
	}

	/** Shows every tile for pFrameDurationEach ms, then repeats pLoopCount more times (-1: for ever). */
	public void animate(final long pFrameDurationEach, final int pLoopCount) {
		this.mFrameDuration = pFrameDurationEach;
		this.mLoopCount = pLoopCount;
		this.mElapsedMillis = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(0);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (this.mAnimationRunning) {
			this.mElapsedMillis += (long) (pSecondsElapsed * 1000);
			final int tileCount = this.getTextureRegion().getTileCount();
			final long frame = this.mElapsedMillis / this.mFrameDuration;
			if (this.mLoopCount >= 0 && frame >= (long) tileCount * (this.mLoopCount + 1)) {
				this.mAnimationRunning = false;
				this.setCurrentTileIndex(tileCount - 1);
			} else {
				this.setCurrentTileIndex((int) (frame % tileCount));
			}
		}
	}
}
