package com.badlogic.gdx.graphics.g2d;

/** Stand-in for libGDX's atlas region: a named, optionally indexed region of the atlas. */
public class aa extends v {
	public final String name;
	public int index = -1;

	public aa(String name, int width, int height) {
		super(width, height);
		this.name = name;
	}

	/** Width. */
	public int n() {
		return regionWidth;
	}

	/** Height. */
	public int o() {
		return regionHeight;
	}
}
