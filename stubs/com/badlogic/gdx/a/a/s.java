package com.badlogic.gdx.a.a;

import com.badlogic.gdx.graphics.r;

/** Stand-in for libGDX's texture loading parameters. */
public class s {
	/** Generate mipmaps. */
	public boolean c;
	/** Minification filter. */
	public r f;
	/** Magnification filter. */
	public r g;
}
