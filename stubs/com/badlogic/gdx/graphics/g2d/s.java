package com.badlogic.gdx.graphics.g2d;

/** Stand-in for libGDX's sprite batch. The renderer is not rebuilt: nothing is drawn. */
public class s implements a {
	@Override
	public void a(float red, float green, float blue, float alpha) {
	}

	@Override
	public void a(v region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
	}

	public void dispose() {
	}
}
