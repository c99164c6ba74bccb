/*
 * Gdx.gl here reaches no OpenGL ES driver, unlike libGDX's Android backend: it only names created
 * objects 1 and reports that shaders compile and programs link.
 */
package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.function.BiFunction;

/**
 * Stand-in for libGDX's Android live-wallpaper backend, with a stand-in renderer: GL calls draw
 * nothing and report success. Its engine loads libGDX's natives, sets Gdx.app, Gdx.graphics,
 * Gdx.gl and Gdx.files (the app's assets), asks onCreateApplication() for the listener on the
 * first surface change and resizes it on each, renders a frame about every 33 ms on the main
 * looper while visible, and forwards offsets and preview state; the service disposes the listener
 * when destroyed.
 */
public abstract class AndroidLiveWallpaperService extends WallpaperService {
	/** The running listener, handed in by initialize(). */
	public ApplicationListener listener;

	/** Called once, before the first frame; calls initialize() with the listener. */
	public void onCreateApplication() {
	}

	public void initialize(ApplicationListener listener) {
		this.listener = listener;
	}

	@Override
	public Engine onCreateEngine() {
		return new GdxEngine();
	}

	@Override
	public void onDestroy() {
		if (listener != null)
			listener.dispose();
		listener = null;
		super.onDestroy();
	}

	/** An interface whose calls are answered by answer, or with nothing, 0 or false. */
	static <T> T standIn(Class<T> type, BiFunction<Method, Object[], Object> answer) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
				(proxy, method, args) -> {
					Object result = answer.apply(method, args);
					Class<?> returns = method.getReturnType();
					if (result != null || !returns.isPrimitive() || returns == void.class)
						return result;
					return Array.get(Array.newInstance(returns, 1), 0);
				}));
	}

	class GdxEngine extends Engine {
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
			GdxNativesLoader.load();
			Gdx.app = standIn(Application.class, (method, args) ->
					method.getName().equals("getType") ? Application.ApplicationType.Android : null);
			Gdx.graphics = standIn(Graphics.class, (method, args) -> {
				switch (method.getName()) {
				case "getWidth": case "getBackBufferWidth": return this.width;
				case "getHeight": case "getBackBufferHeight": return this.height;
				case "getDeltaTime": return delta;
				default: return null;
				}
			});
			// Shaders and programs get the name 1, and they compile and link.
			Gdx.gl = Gdx.gl20 = standIn(GL20.class, (method, args) -> {
				String name = method.getName();
				if ((name.equals("glGetShaderiv") && (int) args[1] == GL20.GL_COMPILE_STATUS)
						|| (name.equals("glGetProgramiv") && (int) args[1] == GL20.GL_LINK_STATUS))
					((IntBuffer) args[2]).put(0, 1);
				return name.startsWith("glCreate") ? 1 : null;
			});
			Gdx.files = standIn(Files.class, (method, args) -> method.getName().equals("internal") ? new FileHandle((String) args[0]) {
				@Override
				public InputStream read() {
					try {
						return getAssets().open(path());
					} catch (IOException e) {
						throw new RuntimeException("Couldn't read " + path(), e);
					}
				}
			} : null);
			if (listener == null) {
				onCreateApplication();
				listener.create();
			}
			listener.resize(width, height);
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
			listener.render();
			// A fixed 33 ms repost on the main looper, where libGDX's backend renders from its own
			// GL thread.
			handler.postDelayed(frame, 33);
		}
	}
}
