/* Stand-in for the AndEngine GLES1 API (org.anddev.andengine), which no registry serves: no drawing, the behaviour the game rests on is real. */
package org.anddev.andengine.audio;

/** A sound or music opened from an asset; with no audio device here it keeps its play state only. */
public abstract class BaseAudioEntity {
	private final String mAssetPath;
	private boolean mPlaying = false, mLooping = false, mReleased = false;

	protected BaseAudioEntity(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public void play() {
		if (this.mReleased) {
			throw new IllegalStateException(this.mAssetPath + " was released");
		}
		this.mPlaying = true;
	}

	public void resume() {
		this.play();
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public void release() {
		this.mPlaying = false;
		this.mReleased = true;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isLooping() {
		return this.mLooping;
	}
}
