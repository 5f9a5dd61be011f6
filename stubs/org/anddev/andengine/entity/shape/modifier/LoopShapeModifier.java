/* Stand-in for the AndEngine GLES1 API (org.anddev.andengine), which no registry serves: no drawing, the behaviour the game rests on is real. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

/** Runs its modifier again and again, without end. */
public class LoopShapeModifier implements IShapeModifier {
	private final IShapeModifier mModifier;

	public LoopShapeModifier(final IShapeModifier pModifier) {
		this.mModifier = pModifier;
	}

	public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
		float used = 0;
		while (used < pSecondsElapsed) {
			final float step = this.mModifier.onUpdate(pSecondsElapsed - used, pShape);
			used += step;
			if (!this.mModifier.isFinished()) {
				break;
			}
			this.mModifier.reset();
			if (step <= 0) {
				break;
			}
		}
		return used;
	}

	public boolean isFinished() {
		return false;
	}

	public void reset() {
		this.mModifier.reset();
	}
}
