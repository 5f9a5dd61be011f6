/* Stand-in for the AndEngine GLES1 API (org.anddev.andengine), which no registry serves: no drawing, the behaviour the game rests on is real. */
package org.anddev.andengine.opengl.texture;

public class TextureManager {
	public void loadTexture(final Texture pTexture) {
		// Set at once in this stub; AndEngine marks a texture loaded only after a later frame
		// uploads it.
		pTexture.mLoaded = true;
	}

	public void loadTextures(final Texture... pTextures) {
		for (final Texture texture : pTextures) {
			this.loadTexture(texture);
		}
	}

	public void unloadTexture(final Texture pTexture) {
		pTexture.mLoaded = false;
	}
}
