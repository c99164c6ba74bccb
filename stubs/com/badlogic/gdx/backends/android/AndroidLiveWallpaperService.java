package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for libGDX's Android live-wallpaper backend. Its engine sets g.b, g.g and g.files,
 * creates the listener on the first surface change and resizes it on each, renders a frame about
 * every 33 ms on the main looper while visible, and forwards offsets and preview state; the
 * service disposes the listener when destroyed. The renderer is a stand-in: nothing is drawn.
 */
public abstract class AndroidLiveWallpaperService extends WallpaperService {
	/** The running listener, made by createListener(). */
	public com.badlogic.gdx.c_2 listener;

	protected abstract com.badlogic.gdx.c_2 createListener();

	@Override
	public Engine onCreateEngine() {
		return new GdxEngine();
	}

	@Override
	public void onDestroy() {
		if (listener != null)
			listener.c();
		listener = null;
		super.onDestroy();
	}

	class GdxEngine extends Engine implements com.badlogic.gdx.g.Graphics {
		private final Handler handler = new Handler(Looper.getMainLooper());
		private final Runnable frame = this::renderFrame;
		private int width, height;
		private long lastFrame;
		private float delta;
		private boolean visible;

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			this.width = width;
			this.height = height;
			com.badlogic.gdx.g.b = this;
			com.badlogic.gdx.g.g = mask -> { };
			com.badlogic.gdx.g.files = name -> new com.badlogic.gdx.c.a(name) {
				@Override
				public java.io.InputStream read() {
					try {
						return getAssets().open(name);
					} catch (IOException e) {
						throw new RuntimeException("Couldn't read " + name, e);
					}
				}
			};
			if (listener == null) {
				listener = createListener();
				listener.a();
			}
			listener.a(width, height);
			if (listener instanceof AndroidWallpaperListener)
				((AndroidWallpaperListener) listener).previewStateChange(isPreview());
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			handler.removeCallbacks(frame);
			if (visible && listener != null) {
				lastFrame = SystemClock.uptimeMillis();
				handler.post(frame);
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			if (listener instanceof AndroidWallpaperListener)
				((AndroidWallpaperListener) listener).offsetChange(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
		}

		@Override
		public void onDestroy() {
			onVisibilityChanged(false);
			super.onDestroy();
		}

		private void renderFrame() {
			if (!visible || listener == null)
				return;
			long now = SystemClock.uptimeMillis();
			delta = (now - lastFrame) / 1000f;
			lastFrame = now;
			listener.b();
			handler.postDelayed(frame, 33);
		}

		@Override
		public int getWidth() {
			return width;
		}

		@Override
		public int getHeight() {
			return height;
		}

		@Override
		public float getDeltaTime() {
			return delta;
		}
	}
}
