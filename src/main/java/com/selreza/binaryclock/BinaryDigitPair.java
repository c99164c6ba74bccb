/*
 * Shows a two-digit decimal value as two binary columns of dots beside a bracket image: three dots
 * for the tens digit and four for the units digit. Each slot has a tinted background dot and, on
 * top of it, a same-sized bit dot that starts hidden. setDigits shows the bit dots whose bits are
 * set. The constructor adds each background before its bit dot, so the bit draws on top.
 */
package com.selreza.binaryclock;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import net.margaritov.preference.colorpicker.DotColor;

public final class BinaryDigitPair
{
  /**
   * Background dots stay visible and mark every slot; three tens bits hold up to 7, enough for a
   * minutes tens digit of 0..5.
   */
  private Image[] tensBackgrounds = new Image[3];
  private Image[] unitsBackgrounds = new Image[4];
  /**
   * Overlay dots shown only for set bits; public so callers can align other actors to their
   * positions.
   */
  public Image[] tensBits = new Image[3];
  public Image[] unitsBits = new Image[4];

  public BinaryDigitPair(TextureAtlas atlas, float scale, Group group, Image bracket, String suffix)
  {
    // Every dot uses the region "dot" + suffix, e.g. suffix "1" gives "dot1"; the wallpaper passes
    // its settings_dot preference.
    TextureRegion dotRegion = atlas.findRegion("dot" + suffix);
    for (int i = 0; i < this.tensBackgrounds.length; i++)
    {
      this.tensBackgrounds[i] = new Image(dotRegion);
      this.tensBackgrounds[i].setSize(scale * this.tensBackgrounds[i].getWidth(), scale * this.tensBackgrounds[i].getHeight());
      // The tens column sits at 1/4 of the bracket's width and the units column at 3/4. Bit 0
      // starts just past the bracket, and each higher bit is placed 30*scale past the previous
      // one's y + height.
      if (i == 0)
        this.tensBackgrounds[0].setPosition(bracket.getX() + bracket.getWidth() / 4.0F - this.tensBackgrounds[0].getWidth() / 2.0F, bracket.getY() + bracket.getHeight() + this.tensBackgrounds[0].getHeight() / 2.0F);
      else
        this.tensBackgrounds[i].setPosition(bracket.getX() + bracket.getWidth() / 4.0F - this.tensBackgrounds[i].getWidth() / 2.0F, 30.0F * scale + this.tensBackgrounds[(i - 1)].getY() + this.tensBackgrounds[(i - 1)].getHeight());
      // Only the backgrounds take the colour from DotColor.fromSettings; the bit dots keep the
      // default colour, so a set bit shows the region's own colour over the tinted slot.
      this.tensBackgrounds[i].setColor(DotColor.fromSettings());
      group.addActor(this.tensBackgrounds[i]);
      // Each bit uses the same region and position as its background and is added after it. It
      // stays hidden until setDigits sets it.
      this.tensBits[i] = new Image(dotRegion);
      this.tensBits[i].setSize(scale * this.tensBits[i].getWidth(), scale * this.tensBits[i].getHeight());
      this.tensBits[i].setPosition(this.tensBackgrounds[i].getX(), this.tensBackgrounds[i].getY());
      this.tensBits[i].setVisible(false);
      group.addActor(this.tensBits[i]);
    }
    for (int k = 0; k < this.unitsBackgrounds.length; k++)
    {
      this.unitsBackgrounds[k] = new Image(dotRegion);
      this.unitsBackgrounds[k].setSize(scale * this.unitsBackgrounds[k].getWidth(), scale * this.unitsBackgrounds[k].getHeight());
      if (k == 0)
        this.unitsBackgrounds[0].setPosition(bracket.getX() + 3.0F * bracket.getWidth() / 4.0F - this.unitsBackgrounds[0].getWidth() / 2.0F, bracket.getY() + bracket.getHeight() + this.unitsBackgrounds[0].getHeight() / 2.0F);
      else
        this.unitsBackgrounds[k].setPosition(bracket.getX() + 3.0F * bracket.getWidth() / 4.0F - this.unitsBackgrounds[k].getWidth() / 2.0F, 30.0F * scale + this.unitsBackgrounds[(k - 1)].getY() + this.unitsBackgrounds[(k - 1)].getHeight());
      this.unitsBackgrounds[k].setColor(DotColor.fromSettings());
      group.addActor(this.unitsBackgrounds[k]);
      this.unitsBits[k] = new Image(dotRegion);
      this.unitsBits[k].setSize(scale * this.unitsBits[k].getWidth(), scale * this.unitsBits[k].getHeight());
      this.unitsBits[k].setPosition(this.unitsBackgrounds[k].getX(), this.unitsBackgrounds[k].getY());
      this.unitsBits[k].setVisible(false);
      group.addActor(this.unitsBits[k]);
    }
  }

  /**
   * Expects at least two ASCII digit characters. Subtracting 48 gives each value, and each mask
   * shows one dot: "37" makes tens 3 show bits 0 and 1, and units 7 show bits 0, 1 and 2.
   */
  public final void setDigits(String digits)
  {
    int tens = -48 + digits.charAt(0);
    int units = -48 + digits.charAt(1);
    this.tensBits[0].setVisible((tens & 0x1) == 1);
    this.tensBits[1].setVisible((tens & 0x2) == 2);
    this.tensBits[2].setVisible((tens & 0x4) == 4);
    this.unitsBits[0].setVisible((units & 0x1) == 1);
    this.unitsBits[1].setVisible((units & 0x2) == 2);
    this.unitsBits[2].setVisible((units & 0x4) == 4);
    this.unitsBits[3].setVisible((units & 0x8) == 8);
  }
}
