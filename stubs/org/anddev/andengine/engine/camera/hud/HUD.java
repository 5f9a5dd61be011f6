/* Stand-in for the AndEngine GLES1 API (org.anddev.andengine), which no registry serves: no drawing, the behaviour the game rests on is real. */
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.CameraScene;

/** A scene drawn over the camera's view. */
public class HUD extends CameraScene {
	public HUD() {
		super(1, null);
	}

	/** Nothing is drawn, so showing or hiding changes nothing here. */
	public void setVisible(final boolean pVisible) {
	}
}
