/* Stand-in for the AndEngine GLES1 API (org.anddev.andengine), which no registry serves: no drawing, the behaviour the game rests on is real. */
package org.anddev.andengine.engine.camera;

public class Camera {
	private final float mMinX, mMinY;

	/**
	 * Width and height are dropped in this stub, unlike AndEngine, which keeps them.
	 */
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mMinX = pX;
		this.mMinY = pY;
	}

	public float getMinX() {
		return this.mMinX;
	}

	public float getMinY() {
		return this.mMinY;
	}
}
