package com.selreza.binaryclock;

public final class AssetFileHandleResolver implements com.badlogic.gdx.a.a.e {
	@Override
	public final com.badlogic.gdx.c.a a(String fileName) {
		// Every name resolves to an app asset, so LCLiveWallpaper.context must be set before
		// loading.
		return new AssetFileHandle(fileName, LCLiveWallpaper.context);
	}
}
