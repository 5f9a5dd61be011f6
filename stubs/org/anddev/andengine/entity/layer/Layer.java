/* Stand-in for the AndEngine GLES1 API (org.anddev.andengine), which no registry serves: no drawing, the behaviour the game rests on is real. */
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;

/** One drawing level of a scene: its entities, updated in order, and its touch areas. */
public class Layer implements IEntity {
	private final ArrayList<IEntity> mEntities = new ArrayList<IEntity>();
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();

	public Layer() {
	}

	public Layer(final int pCapacity) {
		this.mEntities.ensureCapacity(pCapacity);
	}

	public void addEntity(final IEntity pEntity) {
		this.mEntities.add(pEntity);
	}

	public boolean removeEntity(final IEntity pEntity) {
		return this.mEntities.remove(pEntity);
	}

	public IEntity getEntity(final int pIndex) {
		return this.mEntities.get(pIndex);
	}

	public boolean hasEntity(final ITouchArea pTouchArea) {
		return this.mEntities.contains(pTouchArea);
	}

	public int getEntityCount() {
		return this.mEntities.size();
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public ArrayList<ITouchArea> getTouchAreas() {
		return this.mTouchAreas;
	}

	public void onUpdate(final float pSecondsElapsed) {
		// An entity's modifier may remove entities, so a copy is updated.
		for (final IEntity entity : new ArrayList<IEntity>(this.mEntities)) {
			entity.onUpdate(pSecondsElapsed);
		}
	}
}
