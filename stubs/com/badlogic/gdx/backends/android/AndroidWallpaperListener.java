package com.badlogic.gdx.backends.android;

/** Stand-in for libGDX's wallpaper listener: home-screen offsets and preview state. */
public interface AndroidWallpaperListener {
	void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);

	void previewStateChange(boolean isPreview);
}
