/*
 * Draws one digit from the indexed atlas regions "lockscreen_time_small" 0 to 9, at full
 * BinaryClockWallpaper.scale, picked by the public index. Both size getters report digit 0's
 * scaled region, so layout uses one size for all ten digits.
 */
package com.selreza.binaryclock;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class SmallDigitActor extends Actor {
	public int index = 0;

	private AtlasRegion[] digitTextures = new AtlasRegion[10];
	AtlasRegion currentTexture;
	
	public SmallDigitActor(TextureAtlas atlas) {
		for (int i = 0; i < 10; i ++) {
			// findRegion with an index picks the region of this name packed with that index, or
			// null when none exists.
			this.digitTextures[i] = atlas.findRegion("lockscreen_time_small", i);
		}
	}
	
	@Override
	public final void draw(Batch spriteBatch, float parentAlpha) {
		spriteBatch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);

		// An index outside 0 to 9 throws ArrayIndexOutOfBoundsException here.
		currentTexture = digitTextures[this.index];
		if (currentTexture != null)
			spriteBatch.draw(currentTexture, getX(), getY(), BinaryClockWallpaper.scale * 
					currentTexture.getRegionWidth() / 2, BinaryClockWallpaper.scale * currentTexture.getRegionHeight() / 2,
					BinaryClockWallpaper.scale * currentTexture.getRegionWidth(), 
					BinaryClockWallpaper.scale * currentTexture.getRegionHeight(),
					getScaleX(), getScaleY(), getRotation());
	}

	@Override
	public final float getHeight() {
		return BinaryClockWallpaper.scale * digitTextures[0].getRegionHeight();
	}

	@Override
	public final float getWidth() {
		return BinaryClockWallpaper.scale * digitTextures[0].getRegionWidth();
	}

	@Override
	public final void clear() {
		super.clear();
	}
}
