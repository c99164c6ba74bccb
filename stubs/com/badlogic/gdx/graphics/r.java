package com.badlogic.gdx.graphics;

/** Stand-in for libGDX's texture filter. */
public enum r {
	MipMapLinearNearest, Linear
}
