package com.selreza.binaryclock;

import com.badlogic.gdx.graphics.g2d.v;

/**
 * Two-digit binary readout. The tens digit has 3 bit actors (values 0..7) and the units digit has
 * 4 (values 0..15), each laid over a background dot.
 */
public final class BinaryDigitPair
{
  private com.badlogic.gdx.scenes.scene2d.ui.a[] tensBackgrounds = new com.badlogic.gdx.scenes.scene2d.ui.a[3];
  private com.badlogic.gdx.scenes.scene2d.ui.a[] unitsBackgrounds = new com.badlogic.gdx.scenes.scene2d.ui.a[4];
  public com.badlogic.gdx.scenes.scene2d.ui.a[] tensBits = new com.badlogic.gdx.scenes.scene2d.ui.a[3];
  public com.badlogic.gdx.scenes.scene2d.ui.a[] unitsBits = new com.badlogic.gdx.scenes.scene2d.ui.a[4];

  public BinaryDigitPair(com.badlogic.gdx.graphics.g2d.t atlas, float scale, com.badlogic.gdx.scenes.scene2d.e group, com.badlogic.gdx.scenes.scene2d.ui.a bracket, String suffix)
  {
    v dotRegion = atlas.a("dot" + suffix);
    for (int i = 0; i < this.tensBackgrounds.length; i++)
    {
      this.tensBackgrounds[i] = new com.badlogic.gdx.scenes.scene2d.ui.a(dotRegion);
      this.tensBackgrounds[i].b(scale * this.tensBackgrounds[i].f(), scale * this.tensBackgrounds[i].g());
      // The tens column sits at 1/4 of the bracket's f() and the units column at 3/4. Bit 0 starts
      // just past the bracket, and each higher bit is placed 30*scale past the previous one's e()
      // + g().
      if (i == 0)
        this.tensBackgrounds[0].a(bracket.d() + bracket.f() / 4.0F - this.tensBackgrounds[0].f() / 2.0F, bracket.e() + bracket.g() + this.tensBackgrounds[0].g() / 2.0F);
      else
        this.tensBackgrounds[i].a(bracket.d() + bracket.f() / 4.0F - this.tensBackgrounds[i].f() / 2.0F, 30.0F * scale + this.tensBackgrounds[(i - 1)].e() + this.tensBackgrounds[(i - 1)].g());
      this.tensBackgrounds[i].a(net.margaritov.preference.colorpicker.b.a());
      group.b(this.tensBackgrounds[i]);
      // Each bit uses the same region and position as its background and is added after it. It
      // stays at a(false) until setDigits sets it.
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
  }

  /**
   * Needs at least two ASCII digit characters ('0' is 48). "37" lights tens bits 0 and 1 and units
   * bits 0, 1 and 2. A tens digit above 7 would lose its bit 3.
   */
  public final void setDigits(String digits)
  {
    int tens = -48 + digits.charAt(0);
    int units = -48 + digits.charAt(1);
    this.tensBits[0].a((tens & 0x1) == 1);
    this.tensBits[1].a((tens & 0x2) == 2);
    this.tensBits[2].a((tens & 0x4) == 4);
    this.unitsBits[0].a((units & 0x1) == 1);
    this.unitsBits[1].a((units & 0x2) == 2);
    this.unitsBits[2].a((units & 0x4) == 4);
    this.unitsBits[3].a((units & 0x8) == 8);
  }
}
