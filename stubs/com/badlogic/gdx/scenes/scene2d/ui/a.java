package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.v;

/** Stand-in for libGDX's image actor: a region, sized as the region until resized. */
public class a extends com.badlogic.gdx.scenes.scene2d.b {
	public final v region;

	public a(v region) {
		this.region = region;
		b(region.regionWidth, region.regionHeight);
	}

	public a(com.badlogic.gdx.graphics.p texture) {
		this(new v(texture));
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
		batch.a(n.p, n.q, n.r, n.s * parentAlpha);
		batch.a(region, e, f, 0f, 0f, f(), g(), k_2, l, m);
	}
}
