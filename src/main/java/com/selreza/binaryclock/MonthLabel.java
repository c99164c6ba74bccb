package com.selreza.binaryclock;

import com.badlogic.gdx.graphics.g2d.aa;

/**
 * Draws the month name from twelve atlas regions, picking the region by monthIndex on each draw.
 */
public final class MonthLabel extends com.badlogic.gdx.scenes.scene2d.b
{
  private aa[] monthRegions = new aa[12];
  public int monthIndex = 0;
  aa currentRegion;

  public MonthLabel(com.badlogic.gdx.graphics.g2d.t atlas)
  {
    this.monthRegions[0] = atlas.a("jan");
    this.monthRegions[1] = atlas.a("feb");
    this.monthRegions[2] = atlas.a("mar");
    this.monthRegions[3] = atlas.a("apr");
    this.monthRegions[4] = atlas.a("may");
    this.monthRegions[5] = atlas.a("jun");
    this.monthRegions[6] = atlas.a("jul");
    this.monthRegions[7] = atlas.a("aug");
    this.monthRegions[8] = atlas.a("sep");
    this.monthRegions[9] = atlas.a("oct");
    this.monthRegions[10] = atlas.a("nov");
    this.monthRegions[11] = atlas.a("dec");
  }

  @Override
  public final void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha)
  {
    com.badlogic.gdx.graphics.b color = n;
    batch.a(color.p, color.q, color.r, color.s * parentAlpha);
    // monthIndex must be 0..11, the range of Date.getMonth; any other value throws
    // ArrayIndexOutOfBoundsException.
    this.currentRegion = this.monthRegions[this.monthIndex];
    if (this.currentRegion != null)
    {
      float x = this.e;
      float y = this.f;
      // The origin is the centre of the scaled region.
      float originX = BinaryClockWallpaper.scale * this.currentRegion.n() / 2.0F;
      float originY = BinaryClockWallpaper.scale * this.currentRegion.o() / 2.0F;
      float width = this.currentRegion.n() * BinaryClockWallpaper.scale;
      float height = this.currentRegion.o() * BinaryClockWallpaper.scale;
      batch.a(this.currentRegion, x, y, originX, originY, width, height, k_2, l, m);
    }
  }

  @Override
  public final float f()
  {
    // Size always comes from the "jan" region, so layout computed from it does not change with the
    // month.
    return BinaryClockWallpaper.scale * this.monthRegions[0].n();
  }

  @Override
  public final float g()
  {
    return BinaryClockWallpaper.scale * this.monthRegions[0].o();
  }

  @Override
  public final void b()
  {
    super.b();
  }
}
