package com.badlogic.gdx.graphics.g2d;

/** Stand-in for libGDX's texture region: a width and a height in pixels. */
public class v {
	public final int regionWidth, regionHeight;

	public v(int width, int height) {
		regionWidth = width;
		regionHeight = height;
	}

	public v(com.badlogic.gdx.graphics.p texture) {
		this(texture.getWidth(), texture.getHeight());
	}
}
