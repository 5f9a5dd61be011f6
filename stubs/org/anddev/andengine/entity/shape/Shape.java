/* Stand-in for the AndEngine GLES1 API (org.anddev.andengine), which no registry serves: no drawing, the behaviour the game rests on is real. */
package org.anddev.andengine.entity.shape;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A rectangle-bound shape: position, size, scale and rotation about its centre, colour, alpha,
 * visibility, velocity and modifiers, updated every frame.
 */
public abstract class Shape implements IShape, ITouchArea {
	private float mX, mY, mWidth, mHeight;
	private float mScaleX = 1, mScaleY = 1, mRotation = 0;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private float mVelocityX = 0;
	private boolean mVisible = true;
	private final ArrayList<IShapeModifier> mShapeModifiers = new ArrayList<IShapeModifier>();

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	public float getHeightScaled() {
		return this.mHeight * this.mScaleY;
	}

	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.setColor(pRed, pGreen, pBlue);
		this.mAlpha = pAlpha;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVelocityX(final float pVelocityX) {
		this.mVelocityX = pVelocityX;
	}

	public float getVelocityX() {
		return this.mVelocityX;
	}

	public void addShapeModifier(final IShapeModifier pShapeModifier) {
		this.mShapeModifiers.add(pShapeModifier);
	}

	public void clearShapeModifiers() {
		this.mShapeModifiers.clear();
	}

	/** Moves by the horizontal velocity, then runs the modifiers; a finished one is dropped. */
	public void onUpdate(final float pSecondsElapsed) {
		this.mX += this.mVelocityX * pSecondsElapsed;
		// A finish listener may clear or add modifiers, so a copy is run.
		for (final IShapeModifier modifier : new ArrayList<IShapeModifier>(this.mShapeModifiers)) {
			if (!this.mShapeModifiers.contains(modifier)) {
				continue;
			}
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				this.mShapeModifiers.remove(modifier);
			}
		}
	}

	/** Whether the scene point lies on the shape, taking its scale and rotation about its centre. */
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float centerX = this.mX + this.mWidth / 2, centerY = this.mY + this.mHeight / 2;
		final double angle = Math.toRadians(-this.mRotation);
		final float dx = pX - centerX, dy = pY - centerY;
		final float rx = (float) (dx * Math.cos(angle) - dy * Math.sin(angle));
		final float ry = (float) (dx * Math.sin(angle) + dy * Math.cos(angle));
		return new float[] { rx / this.mScaleX + this.mWidth / 2, ry / this.mScaleY + this.mHeight / 2 };
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
