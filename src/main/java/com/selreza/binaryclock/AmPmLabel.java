/*
 * Draws one of two atlas regions, "am" or "pm", picked by the public index and shown at half of
 * BinaryClockWallpaper.scale. Callers set index before a frame. The size getters report the am
 * region's scaled size, which layout uses.
 */
package com.selreza.binaryclock;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class AmPmLabel extends Actor {
	/**
	 * Indexes textures in draw, so it must be 0 (am) or 1 (pm).
	 */
	public int index = 0;

	private AtlasRegion[] textures = new AtlasRegion[2];
	AtlasRegion currentTexture;

	public AmPmLabel(TextureAtlas atlas) {
		this.textures[0] = atlas.findRegion("am");
		this.textures[1] = atlas.findRegion("pm");
	}

	@Override
	public final void draw(Batch spriteBatch, float parentAlpha) {
		// Multiplies the actor's alpha by the parent's, so fading a parent group fades the label
		// too.
		spriteBatch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);

		// Draws the selected region at half scale around its centre
		this.currentTexture = textures[this.index];
		// findRegion gives null for a region absent from the atlas, and the label then draws
		// nothing.
		if (this.currentTexture != null)
			spriteBatch.draw(currentTexture, getX(), getY(), (BinaryClockWallpaper.scale * 0.5f * currentTexture.getRegionWidth()) / 2,
					0.5f * BinaryClockWallpaper.scale * currentTexture.getRegionHeight() / 2, 0.5f * BinaryClockWallpaper.scale * currentTexture.getRegionWidth(),
					0.5f * currentTexture.getRegionHeight() * BinaryClockWallpaper.scale, getScaleX(), getScaleY(), getRotation());
	}

	@Override
	public final float getHeight() {
		// Both sizes come from textures[0] whatever index shows. With scale 2, a region height of
		// 40 gives 40.
		return 0.5f * BinaryClockWallpaper.scale * textures[0].getRegionHeight();
	}

	@Override
	public final float getWidth() {
		return 0.5f * BinaryClockWallpaper.scale * textures[0].getRegionWidth();
	}

	@Override
	public final void clear() {
		super.clear();
	}
}
