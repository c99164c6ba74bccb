/*
 * Lets libGDX loaders resolve every file name to an AssetFileHandle, using the static
 * LCLiveWallpaper.context as read at each call.
 */
package com.selreza.binaryclock;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

public final class AssetFileHandleResolver implements FileHandleResolver {
	@Override
	public final FileHandle resolve(String fileName) {
		return new AssetFileHandle(fileName, LCLiveWallpaper.context);
	}
}
