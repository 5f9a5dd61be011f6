/* Stand-in for the AndEngine GLES1 API (org.anddev.andengine), which no registry serves: no drawing, the behaviour the game rests on is real. */
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.CameraScene;

/** A scene drawn over the camera's view. */
public class HUD extends CameraScene {
	private boolean mVisible = true;

	public HUD() {
		super(1, null);
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public boolean isVisible() {
		return this.mVisible;
	}
}
