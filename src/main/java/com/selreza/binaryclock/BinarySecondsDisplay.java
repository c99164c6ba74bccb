package com.selreza.binaryclock;

import com.badlogic.gdx.graphics.g2d.v;

/**
 * Same tens/units binary layout as BinaryDigitPair, plus 1, 2, 4 and 8 labels beside the units
 * column.
 */
public final class BinarySecondsDisplay
{
  private com.badlogic.gdx.scenes.scene2d.ui.a[] tensBackgrounds = new com.badlogic.gdx.scenes.scene2d.ui.a[3];
  private com.badlogic.gdx.scenes.scene2d.ui.a[] unitsBackgrounds = new com.badlogic.gdx.scenes.scene2d.ui.a[4];
  public com.badlogic.gdx.scenes.scene2d.ui.a[] tensBits = new com.badlogic.gdx.scenes.scene2d.ui.a[3];
  /**
   * BinaryClockWallpaper positions the month label from unitsBits[3], so the constructor must fill
   * this array.
   */
  public com.badlogic.gdx.scenes.scene2d.ui.a[] unitsBits = new com.badlogic.gdx.scenes.scene2d.ui.a[4];

  public BinarySecondsDisplay(com.badlogic.gdx.graphics.g2d.t atlas, float scale, com.badlogic.gdx.scenes.scene2d.e group, com.badlogic.gdx.scenes.scene2d.ui.a bracket, String suffix)
  {
    v dotRegion = atlas.a("dot" + suffix);
    for (int i = 0; i < this.tensBackgrounds.length; i++)
    {
      this.tensBackgrounds[i] = new com.badlogic.gdx.scenes.scene2d.ui.a(dotRegion);
      this.tensBackgrounds[i].b(scale * this.tensBackgrounds[i].f(), scale * this.tensBackgrounds[i].g());
      // Bit 0 sits next to the bracket, and each later bit goes 30*scale beyond the previous e() +
      // g(). Tens sit at 1/4 of the bracket's f() and units at 3/4.
      if (i == 0)
        this.tensBackgrounds[0].a(bracket.d() + bracket.f() / 4.0F - this.tensBackgrounds[0].f() / 2.0F, bracket.e() + bracket.g() + this.tensBackgrounds[0].g() / 2.0F);
      else
        this.tensBackgrounds[i].a(bracket.d() + bracket.f() / 4.0F - this.tensBackgrounds[i].f() / 2.0F, 30.0F * scale + this.tensBackgrounds[(i - 1)].e() + this.tensBackgrounds[(i - 1)].g());
      this.tensBackgrounds[i].a(net.margaritov.preference.colorpicker.b.a());
      group.b(this.tensBackgrounds[i]);
      this.tensBits[i] = new com.badlogic.gdx.scenes.scene2d.ui.a(dotRegion);
      this.tensBits[i].b(scale * this.tensBits[i].f(), scale * this.tensBits[i].g());
      this.tensBits[i].a(this.tensBackgrounds[i].d(), this.tensBackgrounds[i].e());
      this.tensBits[i].a(false);
      group.b(this.tensBits[i]);
    }
    for (int k = 0; k < this.unitsBackgrounds.length; k++)
    {
      this.unitsBackgrounds[k] = new com.badlogic.gdx.scenes.scene2d.ui.a(dotRegion);
      this.unitsBackgrounds[k].b(scale * this.unitsBackgrounds[k].f(), scale * this.unitsBackgrounds[k].g());
      if (k == 0)
        this.unitsBackgrounds[0].a(bracket.d() + 3.0F * bracket.f() / 4.0F - this.unitsBackgrounds[0].f() / 2.0F, bracket.e() + bracket.g() + this.unitsBackgrounds[0].g() / 2.0F);
      else
        this.unitsBackgrounds[k].a(bracket.d() + 3.0F * bracket.f() / 4.0F - this.unitsBackgrounds[k].f() / 2.0F, 30.0F * scale + this.unitsBackgrounds[(k - 1)].e() + this.unitsBackgrounds[(k - 1)].g());
      this.unitsBackgrounds[k].a(net.margaritov.preference.colorpicker.b.a());
      group.b(this.unitsBackgrounds[k]);
      this.unitsBits[k] = new com.badlogic.gdx.scenes.scene2d.ui.a(dotRegion);
      this.unitsBits[k].b(scale * this.unitsBits[k].f(), scale * this.unitsBits[k].g());
      this.unitsBits[k].a(this.unitsBackgrounds[k].d(), this.unitsBackgrounds[k].e());
      this.unitsBits[k].a(false);
      group.b(this.unitsBits[k]);
    }
    // bit-value labels (1, 2, 4, 8) beside the units column
    com.badlogic.gdx.scenes.scene2d.ui.a label1 = new com.badlogic.gdx.scenes.scene2d.ui.a(atlas.a("lockscreen_time_small", 1));
    // Labels are drawn at half of scale.
    label1.b(0.5F * scale * label1.f(), 0.5F * scale * label1.g());
    // Each label sits 20*scale past the bracket's d() + f(), centred on the y midpoint of its
    // units bit, so the bits must exist before the labels are placed.
    label1.a(bracket.d() + bracket.f() + 20.0F * scale - label1.f() / 2.0F, this.unitsBits[0].e() + this.unitsBits[0].g() / 2.0F - label1.g() / 2.0F);
    group.b(label1);
    com.badlogic.gdx.scenes.scene2d.ui.a label2 = new com.badlogic.gdx.scenes.scene2d.ui.a(atlas.a("lockscreen_time_small", 2));
    label2.b(0.5F * scale * label2.f(), 0.5F * scale * label2.g());
    label2.a(bracket.d() + bracket.f() + 20.0F * scale - label2.f() / 2.0F, this.unitsBits[1].e() + this.unitsBits[1].g() / 2.0F - label2.g() / 2.0F);
    group.b(label2);
    com.badlogic.gdx.scenes.scene2d.ui.a label4 = new com.badlogic.gdx.scenes.scene2d.ui.a(atlas.a("lockscreen_time_small", 4));
    label4.b(0.5F * scale * label4.f(), 0.5F * scale * label4.g());
    label4.a(bracket.d() + bracket.f() + 20.0F * scale - label4.f() / 2.0F, this.unitsBits[2].e() + this.unitsBits[2].g() / 2.0F - label4.g() / 2.0F);
    group.b(label4);
    com.badlogic.gdx.scenes.scene2d.ui.a label8 = new com.badlogic.gdx.scenes.scene2d.ui.a(atlas.a("lockscreen_time_small", 8));
    label8.b(0.5F * scale * label8.f(), 0.5F * scale * label8.g());
    label8.a(bracket.d() + bracket.f() + 20.0F * scale - label8.f() / 2.0F, this.unitsBits[3].e() + this.unitsBits[3].g() / 2.0F - label8.g() / 2.0F);
    group.b(label8);
  }

  /**
   * Expects two ASCII digits, as in BinaryDigitPair.setDigits. "59" lights tens bits 0 and 2 (5 =
   * 101) and units bits 0 and 3 (9 = 1001).
   */
  public final void setDigits(String digits)
  {
    int tens = digits.charAt(0) - 48;
    int units = digits.charAt(1) - 48;
    this.tensBits[0].a((tens & 0x1) == 1);
    this.tensBits[1].a((tens & 0x2) == 2);
    this.tensBits[2].a((tens & 0x4) == 4);
    this.unitsBits[0].a((units & 0x1) == 1);
    this.unitsBits[1].a((units & 0x2) == 2);
    this.unitsBits[2].a((units & 0x4) == 4);
    this.unitsBits[3].a((units & 0x8) == 8);
  }
}
