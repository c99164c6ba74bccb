package com.badlogic.gdx;

/** Stand-in for libGDX's application listener, under the name the app uses. */
public interface c_2 {
	/** Called once when the application is created. */
	void a();

	/** Called when the surface size changes. */
	void a(int width, int height);

	/** Called for every frame. */
	void b();

	/** Called when the application is destroyed. */
	void c();
}
