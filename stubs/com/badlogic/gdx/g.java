package com.badlogic.gdx;

/** Stand-in for libGDX's Gdx statics, set by the Android backend stand-in. */
public final class g {
	/** Graphics: surface size and time since the last frame. */
	public static Graphics b;
	/** GL calls; the renderer is a stand-in, so they draw nothing. */
	public static GL g;
	/** Opens the app's internal files (its assets). */
	public static com.badlogic.gdx.a.a.e files;

	public interface Graphics {
		int getWidth();

		int getHeight();

		float getDeltaTime();
	}

	public interface GL {
		void glClear(int mask);
	}
}
