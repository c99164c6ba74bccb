package com.badlogic.gdx.graphics;

/** Stand-in for libGDX's colour: red p, green q, blue r, alpha s, each 0 to 1. */
public class b {
	/** Lit battery bar. */
	public static final b e = new b(0.4f, 1f, 0.4f, 1f);
	/** Unlit battery bar. */
	public static final b i = new b(0.25f, 0.25f, 0.25f, 1f);

	public float p, q, r, s;

	public b(float red, float green, float blue, float alpha) {
		p = red;
		q = green;
		r = blue;
		s = alpha;
	}
}
