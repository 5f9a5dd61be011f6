/* Stand-in for the AndEngine GLES1 API (org.anddev.andengine), which no registry serves: no drawing, the behaviour the game rests on is real. */
package org.anddev.andengine.opengl.font;

public class FontManager {
	/**
	 * Does nothing in this stub; AndEngine's manager keeps the font so it can be reloaded.
	 */
	public void loadFont(final Font pFont) {
	}

	public void loadFonts(final Font... pFonts) {
		for (final Font font : pFonts) {
			this.loadFont(font);
		}
	}
}
