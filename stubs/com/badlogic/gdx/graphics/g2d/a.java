package com.badlogic.gdx.graphics.g2d;

/** Stand-in for libGDX's batch, the renderer's entry point. */
public interface a {
	/** Sets the colour of what is drawn next. */
	void a(float red, float green, float blue, float alpha);

	void a(v region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation);
}
