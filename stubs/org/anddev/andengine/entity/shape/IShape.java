/* Stand-in for the AndEngine GLES1 API (org.anddev.andengine), which no registry serves: no drawing, the behaviour the game rests on is real. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;

public interface IShape extends IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	void setScale(float pScale);

	void setAlpha(float pAlpha);

	void setVisible(boolean pVisible);

	boolean isVisible();

	void addShapeModifier(IShapeModifier pShapeModifier);

	void clearShapeModifiers();
}
