/* Stand-in for the AndEngine GLES1 API (org.anddev.andengine), which no registry serves: no drawing, the behaviour the game rests on is real. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier.IShapeModifierListener;

/**
 * Moves one or two values linearly from their start to their end over a duration; the last step
 * sets the end values exactly, then the listener is told.
 */
public abstract class BaseDurationShapeModifier implements IShapeModifier {
	private final float mDuration, mFromA, mToA, mFromB, mToB;
	private final IShapeModifierListener mListener;
	private float mElapsed = 0;
	private boolean mFinished = false;

	protected BaseDurationShapeModifier(final float pDuration, final float pFromA, final float pToA, final float pFromB, final float pToB,
			final IShapeModifierListener pListener) {
		this.mDuration = pDuration;
		this.mFromA = pFromA;
		this.mToA = pToA;
		this.mFromB = pFromB;
		this.mToB = pToB;
		this.mListener = pListener;
	}

	protected abstract void onSetValues(IShape pShape, float pA, float pB);

	public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
		if (this.mFinished) {
			return 0;
		}
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mElapsed);
		this.mElapsed += used;
		if (this.mElapsed >= this.mDuration) {
			this.mFinished = true;
			this.onSetValues(pShape, this.mToA, this.mToB);
			if (this.mListener != null) {
				this.mListener.onModifierFinished(this, pShape);
			}
		} else {
			final float percent = this.mElapsed / this.mDuration;
			this.onSetValues(pShape, this.mFromA + (this.mToA - this.mFromA) * percent, this.mFromB + (this.mToB - this.mFromB) * percent);
		}
		return used;
	}

	public boolean isFinished() {
		return this.mFinished;
	}

	public void reset() {
		this.mElapsed = 0;
		this.mFinished = false;
	}
}
