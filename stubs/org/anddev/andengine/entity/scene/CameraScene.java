/* Stand-in for the AndEngine GLES1 API (org.anddev.andengine), which no registry serves: no drawing, the behaviour the game rests on is real. */
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;

/** A scene laid out in the camera's own coordinates, used over another scene. */
public class CameraScene extends Scene {
	public CameraScene(final int pLayerCount, final Camera pCamera) {
		// The camera is dropped in this stub; AndEngine's CameraScene keeps it to place touches in
		// camera coordinates.
		super(pLayerCount);
	}
}
