/*
 * Shows the seconds as two binary columns of dots beside a bracket image, with three dots for the
 * tens digit and four for the units digit. Each slot has a tinted background dot and, above it in
 * draw order, a hidden bit dot that setDigits shows when that bit is set. The constructor also
 * adds value labels for 1, 2, 4 and 8 to the right of the bracket. Each label is centred on the
 * units dot it names, so the dots are laid out before the labels. All actors go into the group
 * passed in, and this object keeps references only to the dots.
 */
package com.selreza.binaryclock;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import net.margaritov.preference.colorpicker.DotColor;

public final class BinarySecondsDisplay
{
  /**
   * Background dots stay visible to mark each slot; three tens bits cover the seconds tens digit
   * 0..5.
   */
  private Image[] tensBackgrounds = new Image[3];
  private Image[] unitsBackgrounds = new Image[4];
  /**
   * Public because the wallpaper places its month label from unitsBits[3], the highest units dot.
   */
  public Image[] tensBits = new Image[3];
  public Image[] unitsBits = new Image[4];

  public BinarySecondsDisplay(TextureAtlas atlas, float scale, Group group, Image bracket, String suffix)
  {
    // The region name is "dot" + suffix; the wallpaper passes its settings_dot preference, so "1"
    // selects "dot1".
    TextureRegion dotRegion = atlas.findRegion("dot" + suffix);
    for (int i = 0; i < this.tensBackgrounds.length; i++)
    {
      this.tensBackgrounds[i] = new Image(dotRegion);
      this.tensBackgrounds[i].setSize(scale * this.tensBackgrounds[i].getWidth(), scale * this.tensBackgrounds[i].getHeight());
      // Bit 0 sits next to the bracket, and each later bit goes 30*scale beyond the previous y +
      // height. Tens sit at 1/4 of the bracket's width and units at 3/4.
      if (i == 0)
        this.tensBackgrounds[0].setPosition(bracket.getX() + bracket.getWidth() / 4.0F - this.tensBackgrounds[0].getWidth() / 2.0F, bracket.getY() + bracket.getHeight() + this.tensBackgrounds[0].getHeight() / 2.0F);
      else
        this.tensBackgrounds[i].setPosition(bracket.getX() + bracket.getWidth() / 4.0F - this.tensBackgrounds[i].getWidth() / 2.0F, 30.0F * scale + this.tensBackgrounds[(i - 1)].getY() + this.tensBackgrounds[(i - 1)].getHeight());
      // Only backgrounds are tinted from DotColor.fromSettings, so a visible bit dot stands out in
      // the region's own colour.
      this.tensBackgrounds[i].setColor(DotColor.fromSettings());
      group.addActor(this.tensBackgrounds[i]);
      // The bit dot copies its background's size and position and starts hidden until setDigits
      // runs.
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
    // bit-value labels (1, 2, 4, 8) beside the units column
    Image label1 = new Image(atlas.findRegion("lockscreen_time_small", 1));
    // Labels are drawn at half the dot scale.
    label1.setSize(0.5F * scale * label1.getWidth(), 0.5F * scale * label1.getHeight());
    // Each label sits 20*scale past the bracket's x + width, centred on the y midpoint of its
    // units bit, so the bits must exist before the labels are placed.
    label1.setPosition(bracket.getX() + bracket.getWidth() + 20.0F * scale - label1.getWidth() / 2.0F, this.unitsBits[0].getY() + this.unitsBits[0].getHeight() / 2.0F - label1.getHeight() / 2.0F);
    group.addActor(label1);
    // Labels 2, 4 and 8 repeat label 1's placement against unitsBits 1, 2 and 3, so each label
    // lines up with the dot whose value it shows.
    Image label2 = new Image(atlas.findRegion("lockscreen_time_small", 2));
    label2.setSize(0.5F * scale * label2.getWidth(), 0.5F * scale * label2.getHeight());
    label2.setPosition(bracket.getX() + bracket.getWidth() + 20.0F * scale - label2.getWidth() / 2.0F, this.unitsBits[1].getY() + this.unitsBits[1].getHeight() / 2.0F - label2.getHeight() / 2.0F);
    group.addActor(label2);
    Image label4 = new Image(atlas.findRegion("lockscreen_time_small", 4));
    label4.setSize(0.5F * scale * label4.getWidth(), 0.5F * scale * label4.getHeight());
    label4.setPosition(bracket.getX() + bracket.getWidth() + 20.0F * scale - label4.getWidth() / 2.0F, this.unitsBits[2].getY() + this.unitsBits[2].getHeight() / 2.0F - label4.getHeight() / 2.0F);
    group.addActor(label4);
    Image label8 = new Image(atlas.findRegion("lockscreen_time_small", 8));
    label8.setSize(0.5F * scale * label8.getWidth(), 0.5F * scale * label8.getHeight());
    label8.setPosition(bracket.getX() + bracket.getWidth() + 20.0F * scale - label8.getWidth() / 2.0F, this.unitsBits[3].getY() + this.unitsBits[3].getHeight() / 2.0F - label8.getHeight() / 2.0F);
    group.addActor(label8);
  }

  /**
   * Expects at least two ASCII digit characters; subtracting 48 gives each value. For "59", tens 5
   * shows bits 0 and 2, and units 9 shows bits 0 and 3.
   */
  public final void setDigits(String digits)
  {
    int tens = digits.charAt(0) - 48;
    int units = digits.charAt(1) - 48;
    this.tensBits[0].setVisible((tens & 0x1) == 1);
    this.tensBits[1].setVisible((tens & 0x2) == 2);
    this.tensBits[2].setVisible((tens & 0x4) == 4);
    this.unitsBits[0].setVisible((units & 0x1) == 1);
    this.unitsBits[1].setVisible((units & 0x2) == 2);
    this.unitsBits[2].setVisible((units & 0x4) == 4);
    this.unitsBits[3].setVisible((units & 0x8) == 8);
  }
}
