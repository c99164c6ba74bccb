package com.selreza.binaryclock;

import com.badlogic.gdx.graphics.g2d.aa;

public final class AmPmLabel extends com.badlogic.gdx.scenes.scene2d.b {
	/**
	 * 0 selects "am", 1 selects "pm". Any other value throws when drawn.
	 */
	public int index = 0;

	private aa[] textures = new aa[2];
	aa currentTexture;

	public AmPmLabel(com.badlogic.gdx.graphics.g2d.t atlas) {
		this.textures[0] = atlas.a("am");
		this.textures[1] = atlas.a("pm");
	}

	@Override
	public final void a(com.badlogic.gdx.graphics.g2d.a spriteBatch, float f) {
		spriteBatch.a(n.p, n.q, n.r, n.s * f);

		// Draws the selected region at half scale around its centre
		this.currentTexture = textures[this.index];
		if (this.currentTexture != null)
			spriteBatch.a(currentTexture, this.e, this.f, (BinaryClockWallpaper.scale * 0.5f * currentTexture.n()) / 2,
					0.5f * BinaryClockWallpaper.scale * currentTexture.o() / 2, 0.5f * BinaryClockWallpaper.scale * currentTexture.n(),
					0.5f * currentTexture.o() * BinaryClockWallpaper.scale, k_2, l, m);
	}

	@Override
	public final float g() {
		// Both sizes come from textures[0] whatever index shows. With scale 2 and o() of 40 this
		// gives 40.
		return 0.5f * BinaryClockWallpaper.scale * textures[0].o();
	}

	@Override
	public final float f() {
		return 0.5f * BinaryClockWallpaper.scale * textures[0].n();
	}

	@Override
	public final void b() {
		super.b();
	}
}
