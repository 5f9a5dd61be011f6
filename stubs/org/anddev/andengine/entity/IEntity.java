/* Stand-in for the AndEngine GLES1 API (org.anddev.andengine), which no registry serves: no drawing, the behaviour the game rests on is real. */
package org.anddev.andengine.entity;

/** Anything a layer holds and updates every frame. */
public interface IEntity {
	void onUpdate(float pSecondsElapsed);
}
