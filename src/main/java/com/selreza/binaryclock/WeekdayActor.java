package com.selreza.binaryclock;

import com.badlogic.gdx.graphics.g2d.aa;

public final class WeekdayActor extends com.badlogic.gdx.scenes.scene2d.b {

	aa currentFrame;
	
	/**
	 * Must be 0 to 6 to index frames. 0 is the "sun" region and 6 is "sat".
	 */
	public int frameIndex = 0;
	
	private aa []frames = new aa[7];
	
	/**
	 * Regions missing from the atlas stay null and are skipped when drawing.
	 */
	public WeekdayActor(com.badlogic.gdx.graphics.g2d.t atlas){
		frames[0] = atlas.a("sun");
		frames[1] = atlas.a("mon");
		frames[2] = atlas.a("tue");
		frames[3] = atlas.a("wed");
		frames[4] = atlas.a("thu");
		frames[5] = atlas.a("fri");
		frames[6] = atlas.a("sat");

	}
	
	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha){
        com.badlogic.gdx.graphics.b color = n;
	    batch.a(color.p, color.q, color.r, color.s * parentAlpha);
	    currentFrame = frames[frameIndex];
	    // draw the frame scaled, rotating around its centre
	    if(currentFrame != null)
	    batch.a(currentFrame, e, f,
	    		BinaryClockWallpaper.scale * currentFrame.n() / 2.0F,
	    		BinaryClockWallpaper.scale * currentFrame.o() / 2.0F,
	    		currentFrame.n() * BinaryClockWallpaper.scale,
	    		currentFrame.o() * BinaryClockWallpaper.scale, 
	    		k_2, l, m);
	    
	}

	@Override
	public float g(){
		// Measured from frames[0] whatever frameIndex is, so the size does not change from day to
		// day.
		return BinaryClockWallpaper.scale * frames[0].o();
	}
	
	@Override
	public float f(){
		return BinaryClockWallpaper.scale * frames[0].n();
	}

	@Override
	public void b() {
		super.b();
		
	}
}
