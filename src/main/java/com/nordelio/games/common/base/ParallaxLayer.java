package com.nordelio.games.common.base;

import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.shape.Shape;

/**
 * A layer whose entities are shown shifted down by its parallax value. They go at most the max
 * height below their place; once they have scrolled up out of sight they start again from there.
 */
public class ParallaxLayer extends Layer {
	private float mParallaxValue = 0;
	private float mMaxHeight = 0;

	public ParallaxLayer(int pCapacity) {
		super(pCapacity);
	}

	public void setMMaxHeight(float pMaxHeight) {
		this.mMaxHeight = pMaxHeight;
	}

	public float getParallaxValue() {
		return this.mParallaxValue;
	}

	public void setParallaxValue(float pValue) {
		float bottom = 0;
		// bottom is the lowest edge of any entity and at least 0; every entity must be a Shape, or
		// the cast throws.
		for (int i = 0; i < getEntityCount(); i++) {
			Shape shape = (Shape) getEntity(i);
			bottom = Math.max(bottom, shape.getY() + shape.getHeightScaled());
		}
		// A value above the max height, or one past -bottom (everything scrolled out above), goes
		// back to the max height: with max 800 and bottom 300, -350 becomes 800.
		this.mParallaxValue = (pValue > this.mMaxHeight || pValue < -bottom) ? this.mMaxHeight : pValue;
	}
}
