package com.nordelio.games.common;

import org.anddev.andengine.entity.shape.IShape;

/** An entity waiting to be taken off its layer on the update thread. */
public class RemovedObject {
	public IShape _sprite;
	/**
	 * The layer that _sprite is to be taken from.
	 */
	public int _layer;

	public RemovedObject(IShape pSprite, int pLayer) {
		this._sprite = pSprite;
		this._layer = pLayer;
	}
}
