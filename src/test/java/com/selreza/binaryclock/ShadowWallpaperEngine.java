/*
 * Tests set the static flag before a surface change; since it is shared, every engine then reports
 * the same answer.
 */
package com.selreza.binaryclock;

import android.service.wallpaper.WallpaperService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The wallpaper host tells an engine whether it is a preview when it attaches it; under
 * Robolectric no host attaches one, so this answers isPreview() in its place.
 */
@Implements(WallpaperService.Engine.class)
public class ShadowWallpaperEngine {
	static boolean preview;

	@Implementation
	protected boolean isPreview() {
		return preview;
	}
}
