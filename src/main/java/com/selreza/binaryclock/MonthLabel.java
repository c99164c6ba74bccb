/*
 * Draws one month name from the atlas, chosen by monthIndex at draw time and sized by the shared
 * BinaryClockWallpaper.scale. The wallpaper sets monthIndex every frame. The actor reports a fixed
 * size based on the January region, so it can be centred before any month is chosen.
 */
package com.selreza.binaryclock;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class MonthLabel extends Actor
{
  /**
   * Indexed 0..11 in Date.getMonth order; a month missing from the atlas stays null and is skipped
   * in draw.
   */
  private AtlasRegion[] monthRegions = new AtlasRegion[12];
  /**
   * Must stay within 0..11, or draw throws ArrayIndexOutOfBoundsException.
   */
  public int monthIndex = 0;
  AtlasRegion currentRegion;

  public MonthLabel(TextureAtlas atlas)
  {
    this.monthRegions[0] = atlas.findRegion("jan");
    this.monthRegions[1] = atlas.findRegion("feb");
    this.monthRegions[2] = atlas.findRegion("mar");
    this.monthRegions[3] = atlas.findRegion("apr");
    this.monthRegions[4] = atlas.findRegion("may");
    this.monthRegions[5] = atlas.findRegion("jun");
    this.monthRegions[6] = atlas.findRegion("jul");
    this.monthRegions[7] = atlas.findRegion("aug");
    this.monthRegions[8] = atlas.findRegion("sep");
    this.monthRegions[9] = atlas.findRegion("oct");
    this.monthRegions[10] = atlas.findRegion("nov");
    this.monthRegions[11] = atlas.findRegion("dec");
  }

  @Override
  public final void draw(Batch batch, float parentAlpha)
  {
    Color color = getColor();
    // Tints by the actor's colour, with its alpha multiplied by the parent's.
    batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
    this.currentRegion = this.monthRegions[this.monthIndex];
    if (this.currentRegion != null)
    {
      float x = getX();
      float y = getY();
      // The origin sits at the centre of the scaled region, so scaling and rotation pivot there.
      float originX = BinaryClockWallpaper.scale * this.currentRegion.getRegionWidth() / 2.0F;
      float originY = BinaryClockWallpaper.scale * this.currentRegion.getRegionHeight() / 2.0F;
      float width = this.currentRegion.getRegionWidth() * BinaryClockWallpaper.scale;
      float height = this.currentRegion.getRegionHeight() * BinaryClockWallpaper.scale;
      batch.draw(this.currentRegion, x, y, originX, originY, width, height, getScaleX(), getScaleY(), getRotation());
    }
  }

  /**
   * Width and height come from the January region rather than the current one, so the layout stays
   * the same whichever month is shown.
   */
  @Override
  public final float getWidth()
  {
    return BinaryClockWallpaper.scale * this.monthRegions[0].getRegionWidth();
  }

  @Override
  public final float getHeight()
  {
    return BinaryClockWallpaper.scale * this.monthRegions[0].getRegionHeight();
  }

  @Override
  public final void clear()
  {
    super.clear();
  }
}
