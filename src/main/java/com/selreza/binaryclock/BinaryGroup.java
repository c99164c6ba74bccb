/*
 * Builds and updates the dots of one two-digit clock group on a scene2d Group. The constructor
 * places the upper set (one or two dots, a quarter across the anchor) and the lower set (four
 * dots, three quarters across) above an anchor image. It also places a hidden bit image on each
 * dot and three separator lines. Each index adds its dot and then its bit, so a bit draws over its
 * dot. setTime then shows or hides bits from a two-character string.
 */
package com.selreza.binaryclock;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import net.margaritov.preference.colorpicker.DotColor;

public final class BinaryGroup {

	/**
	 * True gives the upper set two dots, so its digit can use bits 1 and 2; false gives one dot.
	 */
	private boolean dualRow;

	private Image[] upperDots;

	private Image[] lowerDots = new Image[4];
	public Image[] upperBits;
	public Image[] lowerBits = new Image[4];

	/**
	 * One line between each neighbouring pair of the four lower dots.
	 */
	public Image[] separators = new Image[3];

	public BinaryGroup(TextureAtlas atlas, float scale, Group group, 
			Image anchor, boolean dualRow, String region) {
		this.dualRow = dualRow;

		if (this.dualRow) {
			upperDots = new Image[2];
			upperBits = new Image[2];
		} else {
			upperDots = new Image[1];
			upperBits = new Image[1];
		}

		// Every dot and bit uses the same region "dot" plus region; for region "Blue" that is
		// "dotBlue".
		TextureRegion region0 = atlas.findRegion("dot" + region);

		// The upper column is centred at one quarter of the anchor's width, the lower at three
		// quarters. Each later dot stacks 30*scale past the previous one. For example, scale 1 and
		// a height of 20 puts dots 50 apart.
		for (int i = 0; i < upperDots.length; i++) {
			upperDots[i] = new Image(region0);
			upperDots[i].setSize(upperDots[i].getWidth()
					* scale, upperDots[i].getHeight()
					* scale);
			if (i == 0) {
				upperDots[i].setPosition(anchor.getX()
						+ anchor.getWidth() / 4f - upperDots[i].getWidth()
						/ 2f, anchor.getY() + anchor.getHeight() + 
						upperDots[i].getHeight() / 2f);
			} else {
				upperDots[i].setPosition(anchor.getX()
						+ anchor.getWidth() / 4f - upperDots[i].getWidth()
						/ 2f, 30f * scale + upperDots[i - 1].getY() + 
						upperDots[i - 1].getHeight());
			}

			// Each dot takes its color from DotColor.fromSettings when built. Bits keep their
			// default color.
			upperDots[i].setColor(DotColor.fromSettings());
			group.addActor(upperDots[i]);

			upperBits[i] = new Image(region0);
			upperBits[i].setSize(upperBits[i].getWidth()
					* scale, upperBits[i].getHeight()
					* scale);
			// Each bit shares its dot's position and region. setTime drives its visibility,
			// starting false.
			upperBits[i]
					.setPosition(upperDots[i].getX(), upperDots[i]
							.getY());
			upperBits[i].setVisible(false);
			group.addActor(upperBits[i]);
		}

		for (int i = 0; i < 4; i++) {
			lowerDots[i] = new Image(region0);
			lowerDots[i].setSize(lowerDots[i].getWidth()
					* scale, lowerDots[i].getHeight()
					* scale);
			if (i == 0) {
				lowerDots[0].setPosition(anchor.getX()
						+ 3f * anchor.getWidth() / 4f - lowerDots[0].getWidth()
						/ 2f, anchor.getY() + anchor.getHeight() + 
						lowerDots[0].getHeight() / 2f);
			} else {
				lowerDots[i].setPosition(anchor.getX()
						+ 3f * anchor.getWidth() / 4f - lowerDots[i].getWidth()
						/ 2f, 30f * scale + lowerDots[i - 1].getY() + 
						lowerDots[i - 1].getHeight());
			}

			lowerDots[i].setColor(DotColor.fromSettings());
			group.addActor(lowerDots[i]);

			lowerBits[i] = new Image(region0);
			lowerBits[i].setSize(lowerBits[i].getWidth()
					* scale, lowerBits[i].getHeight()
					* scale);
			lowerBits[i]
					.setPosition(lowerDots[i].getX(), lowerDots[i]
							.getY());
			lowerBits[i].setVisible(false);
			group.addActor(lowerBits[i]);

			// Index i above 0 adds separator i-1 between dot i-1 and dot i, so four dots give
			// three lines.
			if (i > 0) {
				separators[i - 1] = new Image(atlas.findRegion("line"));
				// Separators are sized by BinaryClockWallpaper.bigScale, not by the scale
				// argument.
				separators[i - 1].setSize(
						separators[i - 1].getWidth() * BinaryClockWallpaper.bigScale, 
						separators[i - 1].getHeight() * BinaryClockWallpaper.bigScale);

				// Centres the line in the 30*scale gap below dot i. With scale 1 and a line height
				// of 4, it sits 17 below dot i's y.
				separators[i - 1].setPosition(anchor.getX(), lowerDots[i].getY() - 30f * scale / 2f - separators[i - 1].getHeight() / 2f);
				group.addActor(separators[i - 1]);
			}
		}
	}

	// Shows the first digit in the upper column and the second digit in the lower column as bits
	public final void setTime(String time) {
		// Subtracting '0' turns a digit character into its value, so time needs at least two
		// characters.
		int high = time.charAt(0) - '0';
		int low = time.charAt(1) - '0';

		// For "27", the high 2 shows only upperBits[1] when dualRow, and no upper bit with one
		// dot. The low 7 shows lowerBits 0, 1 and 2.
		if (dualRow) {
			upperBits[0].setVisible((high & 0x01) == 0x01);
			upperBits[1].setVisible((high & 0x02) == 0x02);
		} else {
			upperBits[0].setVisible((high & 0x01) == 0x01);
		}

		lowerBits[0].setVisible((low & 0x01) == 0x01);
		lowerBits[1].setVisible((low & 0x02) == 0x02);
		lowerBits[2].setVisible((low & 0x04) == 0x04);
		lowerBits[3].setVisible((low & 0x08) == 0x08);
	}
}
