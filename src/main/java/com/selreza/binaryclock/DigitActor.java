package com.selreza.binaryclock;

import com.badlogic.gdx.graphics.g2d.aa;

public final class DigitActor extends com.badlogic.gdx.scenes.scene2d.b {
	/**
	 * Must stay within 0 to 9; regions are named "d0" to "d9".
	 */
	public int index = 0;

	private aa[] digitTextures = new aa[10];
	aa currentTexture;
	
	public DigitActor(com.badlogic.gdx.graphics.g2d.t atlas) {
		for (int i = 0; i < 10; i ++) {
			this.digitTextures[i] = atlas.a("d"+Integer.toString(i));
		}
	}
	
	@Override
	public final void a(com.badlogic.gdx.graphics.g2d.a spriteBatch, float f) {
		spriteBatch.a(n.p, n.q, n.r, n.s * f);

		currentTexture = digitTextures[this.index];
		if (currentTexture != null)
			spriteBatch.a(currentTexture, this.e, this.f, BinaryClockWallpaper.scale * 
					currentTexture.n() / 2, BinaryClockWallpaper.scale * currentTexture.o() / 2,
					BinaryClockWallpaper.scale * currentTexture.n(), 
					BinaryClockWallpaper.scale * currentTexture.o(),
					k_2, l, m);
	}

	@Override
	public final float g() {
		// Full scale; e.g. scale 1.5 and o() of 60 gives 90. Sizes come from digit 0 for every
		// index.
		return BinaryClockWallpaper.scale * digitTextures[0].o();
	}

	@Override
	public final float f() {
		return BinaryClockWallpaper.scale * digitTextures[0].n();
	}

	@Override
	public final void b() {
		super.b();
	}
}
