/*
 * Draws one weekday label from a texture atlas as a scene2d actor, picking the region by
 * frameIndex (0 is Sunday through 6 Saturday) and sizing it by BinaryClockWallpaper.scale. Its
 * colour alpha is multiplied by the parent alpha. Its width and height come from the Sunday
 * region, so all seven regions are treated as one size.
 */
package com.selreza.binaryclock;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class WeekdayActor extends Actor {

	AtlasRegion currentFrame;
	
	/**
	 * Must stay within 0 to 6; any other value overflows the frames array in draw.
	 */
	public int frameIndex = 0;
	
	private AtlasRegion []frames = new AtlasRegion[7];
	
	public WeekdayActor(TextureAtlas atlas){
		frames[0] = atlas.findRegion("sun");
		frames[1] = atlas.findRegion("mon");
		frames[2] = atlas.findRegion("tue");
		frames[3] = atlas.findRegion("wed");
		frames[4] = atlas.findRegion("thu");
		frames[5] = atlas.findRegion("fri");
		frames[6] = atlas.findRegion("sat");

	}
	
	@Override
	public void draw(Batch batch, float parentAlpha){
        Color color = getColor();
	    batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
	    // A region missing from the atlas is null here and is skipped rather than drawn.
	    currentFrame = frames[frameIndex];
	    // draw the frame scaled, rotating around its centre
	    if(currentFrame != null)
	    batch.draw(currentFrame, getX(), getY(),
	    		BinaryClockWallpaper.scale * currentFrame.getRegionWidth() / 2.0F,
	    		BinaryClockWallpaper.scale * currentFrame.getRegionHeight() / 2.0F,
	    		currentFrame.getRegionWidth() * BinaryClockWallpaper.scale,
	    		currentFrame.getRegionHeight() * BinaryClockWallpaper.scale, 
	    		getScaleX(), getScaleY(), getRotation());
	    
	}

	@Override
	public float getHeight(){
		// For a 40-pixel region at scale 1.5 this returns 60, matching the drawn size.
		return BinaryClockWallpaper.scale * frames[0].getRegionHeight();
	}
	
	@Override
	public float getWidth(){
		return BinaryClockWallpaper.scale * frames[0].getRegionWidth();
	}

	@Override
	public void clear() {
		super.clear();
		
	}
}
