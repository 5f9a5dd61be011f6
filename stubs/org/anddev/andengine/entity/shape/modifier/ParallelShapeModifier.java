/* Stand-in for the AndEngine GLES1 API (org.anddev.andengine), which no registry serves: no drawing, the behaviour the game rests on is real. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

/** Runs its modifiers together; it ends when all have ended. */
public class ParallelShapeModifier implements IShapeModifier {
	private final IShapeModifier[] mModifiers;

	public ParallelShapeModifier(final IShapeModifier... pModifiers) {
		this.mModifiers = pModifiers;
	}

	public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
		float used = 0;
		for (final IShapeModifier modifier : this.mModifiers) {
			used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pShape));
		}
		return used;
	}

	public boolean isFinished() {
		for (final IShapeModifier modifier : this.mModifiers) {
			if (!modifier.isFinished()) {
				return false;
			}
		}
		return true;
	}

	public void reset() {
		for (final IShapeModifier modifier : this.mModifiers) {
			modifier.reset();
		}
	}
}
