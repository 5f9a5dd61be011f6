/* Stand-in for the AndEngine GLES1 API (org.anddev.andengine), which no registry serves: no drawing, the behaviour the game rests on is real. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

/** Runs its modifiers one after the other; the listener is told when the last ends. */
public class SequenceShapeModifier implements IShapeModifier {
	private final IShapeModifier[] mModifiers;
	private final IShapeModifierListener mListener;
	private int mCurrent = 0;

	public SequenceShapeModifier(final IShapeModifier... pModifiers) {
		this(null, pModifiers);
	}

	public SequenceShapeModifier(final IShapeModifierListener pListener, final IShapeModifier... pModifiers) {
		this.mListener = pListener;
		this.mModifiers = pModifiers;
	}

	public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
		float used = 0;
		while (!this.isFinished()) {
			used += this.mModifiers[this.mCurrent].onUpdate(pSecondsElapsed - used, pShape);
			if (!this.mModifiers[this.mCurrent].isFinished()) {
				break;
			}
			this.mCurrent++;
			if (this.isFinished() && this.mListener != null) {
				this.mListener.onModifierFinished(this, pShape);
			}
		}
		return used;
	}

	public boolean isFinished() {
		return this.mCurrent >= this.mModifiers.length;
	}

	public void reset() {
		this.mCurrent = 0;
		for (final IShapeModifier modifier : this.mModifiers) {
			modifier.reset();
		}
	}
}
