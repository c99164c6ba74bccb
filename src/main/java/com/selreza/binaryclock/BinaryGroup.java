package com.selreza.binaryclock;

import com.badlogic.gdx.graphics.g2d.v;

/**
 * One binary digit pair: an upper column of one or two bits and a lower column of four bits. Each
 * bit has a dot beneath it.
 */
public final class BinaryGroup {

	private boolean dualRow;

	private com.badlogic.gdx.scenes.scene2d.ui.a[] upperDots;

	private com.badlogic.gdx.scenes.scene2d.ui.a[] lowerDots = new com.badlogic.gdx.scenes.scene2d.ui.a[4];
	public com.badlogic.gdx.scenes.scene2d.ui.a[] upperBits;
	public com.badlogic.gdx.scenes.scene2d.ui.a[] lowerBits = new com.badlogic.gdx.scenes.scene2d.ui.a[4];

	public com.badlogic.gdx.scenes.scene2d.ui.a[] separators = new com.badlogic.gdx.scenes.scene2d.ui.a[3];

	public BinaryGroup(com.badlogic.gdx.graphics.g2d.t atlas, float scale, com.badlogic.gdx.scenes.scene2d.e group, 
			com.badlogic.gdx.scenes.scene2d.ui.a anchor, boolean dualRow, String region) {
		this.dualRow = dualRow;

		// dualRow gives the upper column bits 0x01 and 0x02; otherwise only 0x01.
		if (this.dualRow) {
			upperDots = new com.badlogic.gdx.scenes.scene2d.ui.a[2];
			upperBits = new com.badlogic.gdx.scenes.scene2d.ui.a[2];
		} else {
			upperDots = new com.badlogic.gdx.scenes.scene2d.ui.a[1];
			upperBits = new com.badlogic.gdx.scenes.scene2d.ui.a[1];
		}

		v region0 = atlas.a("dot" + region);

		// The upper column is centred at one quarter of the anchor's f() span, the lower at three
		// quarters. Each later dot stacks 30*scale past the previous one. For example, scale 1 and
		// a g() of 20 puts dots 50 apart.
		for (int i = 0; i < upperDots.length; i++) {
			upperDots[i] = new com.badlogic.gdx.scenes.scene2d.ui.a(region0);
			upperDots[i].b(upperDots[i].f()
					* scale, upperDots[i].g()
					* scale);
			if (i == 0) {
				upperDots[i].a(anchor.d()
						+ anchor.f() / 4f - upperDots[i].f()
						/ 2f, anchor.e() + anchor.g() + 
						upperDots[i].g() / 2f);
			} else {
				upperDots[i].a(anchor.d()
						+ anchor.f() / 4f - upperDots[i].f()
						/ 2f, 30f * scale + upperDots[i - 1].e() + 
						upperDots[i - 1].g());
			}

			upperDots[i].a(net.margaritov.preference.colorpicker.b.a());
			group.b(upperDots[i]);

			upperBits[i] = new com.badlogic.gdx.scenes.scene2d.ui.a(region0);
			upperBits[i].b(upperBits[i].f()
					* scale, upperBits[i].g()
					* scale);
			// Each bit shares its dot's position and region. setTime drives it with a(boolean),
			// starting false.
			upperBits[i]
					.a(upperDots[i].d(), upperDots[i]
							.e());
			upperBits[i].a(false);
			group.b(upperBits[i]);
		}

		for (int i = 0; i < 4; i++) {
			lowerDots[i] = new com.badlogic.gdx.scenes.scene2d.ui.a(region0);
			lowerDots[i].b(lowerDots[i].f()
					* scale, lowerDots[i].g()
					* scale);
			if (i == 0) {
				lowerDots[0].a(anchor.d()
						+ 3f * anchor.f() / 4f - lowerDots[0].f()
						/ 2f, anchor.e() + anchor.g() + 
						lowerDots[0].g() / 2f);
			} else {
				lowerDots[i].a(anchor.d()
						+ 3f * anchor.f() / 4f - lowerDots[i].f()
						/ 2f, 30f * scale + lowerDots[i - 1].e() + 
						lowerDots[i - 1].g());
			}

			lowerDots[i].a(net.margaritov.preference.colorpicker.b.a());
			group.b(lowerDots[i]);

			lowerBits[i] = new com.badlogic.gdx.scenes.scene2d.ui.a(region0);
			lowerBits[i].b(lowerBits[i].f()
					* scale, lowerBits[i].g()
					* scale);
			lowerBits[i]
					.a(lowerDots[i].d(), lowerDots[i]
							.e());
			lowerBits[i].a(false);
			group.b(lowerBits[i]);

			// Three separators sit centred in the gaps between the four lower dots, using bigScale
			// rather than scale. Dot i must be placed first.
			if (i > 0) {
				separators[i - 1] = new com.badlogic.gdx.scenes.scene2d.ui.a(atlas.a("line"));
				separators[i - 1].b(
						separators[i - 1].f() * BinaryClockWallpaper.bigScale, 
						separators[i - 1].g() * BinaryClockWallpaper.bigScale);

				separators[i - 1].a(anchor.d(), lowerDots[i].e() - 30f * scale / 2f - separators[i - 1].g() / 2f);
				group.b(separators[i - 1]);
			}
		}
	}

	// Shows the first digit in the upper column and the second digit in the lower column as bits
	public final void setTime(String time) {
		int high = time.charAt(0) - '0';
		int low = time.charAt(1) - '0';

		// Without dualRow only bit 0x01 of the first digit shows, so that digit must be 0 or 1.
		if (dualRow) {
			upperBits[0].a((high & 0x01) == 0x01);
			upperBits[1].a((high & 0x02) == 0x02);
		} else {
			upperBits[0].a((high & 0x01) == 0x01);
		}

		lowerBits[0].a((low & 0x01) == 0x01);
		lowerBits[1].a((low & 0x02) == 0x02);
		lowerBits[2].a((low & 0x04) == 0x04);
		lowerBits[3].a((low & 0x08) == 0x08);
	}
}
