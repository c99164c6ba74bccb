package com.selreza.binaryclock;

import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.c_2;
import com.badlogic.gdx.graphics.r;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Live wallpaper scene showing the time as binary dot columns with decimal digits, the date, the
 * weekday and a 20-bar battery meter. buildScene rebuilds all of it from the screen size and
 * preferences.
 */
public final class BinaryClockWallpaper
  implements AndroidWallpaperListener, c_2
{
  public static float bigScale;
  private com.badlogic.gdx.scenes.scene2d.e backgroundGroup;
  com.badlogic.gdx.scenes.scene2d.ui.a backgroundImage;
  com.badlogic.gdx.graphics.p backgroundTexture;
  String backgroundName;
  SmallDigitActor[] digitColumns = new SmallDigitActor[6];
  BinaryGroup hoursDisplay;
  BinaryDigitPair minutesDisplay;
  BinarySecondsDisplay secondsDisplay;
  private com.badlogic.gdx.scenes.scene2d.h stage;
  private com.badlogic.gdx.scenes.scene2d.e mainGroup;
  com.badlogic.gdx.scenes.scene2d.ui.a[] bracketImages = new com.badlogic.gdx.scenes.scene2d.ui.a[3];
  DigitActor[] dateDigits = new DigitActor[2];
  com.badlogic.gdx.scenes.scene2d.ui.a firstTimeLabel;
  com.badlogic.gdx.scenes.scene2d.ui.a secondTimeLabel;
  MonthLabel monthLabel;
  WeekdayActor weekdayLabel;
  AmPmLabel ampmMarker;
  com.badlogic.gdx.graphics.g2d.s batch;
  /**
   * Horizontal pan fraction for the background, from 0 to 1; 0.5 centres it.
   */
  float parallaxOffset = 0.5F;
  boolean previewMode = false;
  com.badlogic.gdx.a.f assetManager;
  com.badlogic.gdx.graphics.g2d.t atlas;
  int screenWidth;
  int screenHeight;
  Calendar calendar = Calendar.getInstance();
  AssetFileHandleResolver textureLoader = new AssetFileHandleResolver();
  com.badlogic.gdx.scenes.scene2d.ui.a[] rectangleImages = new com.badlogic.gdx.scenes.scene2d.ui.a[20];
  private com.badlogic.gdx.a.a.s textureParams;
  /**
   * buildScene recomputes scale, unitScale and bigScale as statics. MonthLabel reads scale while
   * drawing, so buildScene must run before any MonthLabel draws.
   */
  public static float scale;
  public static float unitScale;
  boolean use24HourFormat;
  SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

  @Override
  public final void a()
  {
    this.assetManager = new com.badlogic.gdx.a.f();
    this.textureParams = new com.badlogic.gdx.a.a.s();
    this.textureParams.c = true;
    this.textureParams.f = r.MipMapLinearNearest;
    this.textureParams.g = r.Linear;
    // buildScene takes the atlas from assetManager, so both files are queued before it runs.
    this.assetManager.a("data/images.png", com.badlogic.gdx.graphics.p.class, this.textureParams);
    this.assetManager.b("data/images.pack", com.badlogic.gdx.graphics.g2d.t.class);
    this.assetManager.a();
    this.batch = new com.badlogic.gdx.graphics.g2d.s();
    this.stage = new com.badlogic.gdx.scenes.scene2d.h();
    buildScene();
  }

  private void buildScene()
  {
    this.screenWidth = com.badlogic.gdx.g.b.getWidth();
    this.screenHeight = com.badlogic.gdx.g.b.getHeight();
    // Preferences are read here on every build, so a rebuild after a resize also picks up changed
    // settings.
    this.backgroundName = LCLiveWallpaper.preferences.getString("settings_bg", "none");
    this.use24HourFormat = LCLiveWallpaper.preferences.getBoolean("settings_24hr_format", true);
    this.stage.b();
    // On a 1080x1920 screen, unitScale is 1080/512 ≈ 2.11.
    unitScale = Math.min(this.screenHeight, this.screenWidth) / 512.0F;
    // The integer arithmetic runs before the float division: 1080*3/4 = 810, and 810/512 ≈ 1.58.
    bigScale = Math.min(this.screenHeight, this.screenWidth) * 3 / 4 / 512.0F;
    this.mainGroup = new com.badlogic.gdx.scenes.scene2d.e();
    this.backgroundGroup = new com.badlogic.gdx.scenes.scene2d.e();
    this.backgroundGroup.b(this.screenWidth, this.screenHeight);
    this.backgroundGroup.a(0.0F, 0.0F);
    if (!this.backgroundName.equals("none"))
    {
      if (this.backgroundImage != null)
        this.backgroundImage.a();
      if (this.backgroundTexture != null)
        this.backgroundTexture.dispose();
      this.backgroundTexture = new com.badlogic.gdx.graphics.p(this.textureLoader.a("data/" + this.backgroundName + ".png"));
      this.backgroundImage = new com.badlogic.gdx.scenes.scene2d.ui.a(this.backgroundTexture);
      this.backgroundImage.b(Math.max(this.screenHeight, this.screenWidth), Math.max(this.screenHeight, this.screenWidth));
      this.backgroundGroup.b(this.backgroundImage.f(), this.backgroundImage.f());
      this.backgroundGroup.a(-this.parallaxOffset * (this.backgroundImage.f() - this.screenWidth), 0.0F);
      this.backgroundGroup.b(this.backgroundImage);
    }
    this.mainGroup.b(this.screenWidth, this.screenHeight);
    this.mainGroup.a(0.0F, 0.0F);
    this.atlas = ((com.badlogic.gdx.graphics.g2d.t)this.assetManager.a("data/images.pack", com.badlogic.gdx.graphics.g2d.t.class));
    // For example, 0.8*1080/448 ≈ 1.93. Every sprite sized by scale follows the shorter screen
    // side.
    scale = 0.8F * Math.min(this.screenHeight, this.screenWidth) / 448.0F;
    // This is integer division, so an odd height of 1921 gives 960.
    final float centerY = this.screenHeight / 2;
    for (int i = 0; i < 3; i++)
    {
      this.bracketImages[i] = new com.badlogic.gdx.scenes.scene2d.ui.a(this.atlas.a("kuo"));
      this.bracketImages[i].b(this.bracketImages[i].f() * scale, this.bracketImages[i].g() * scale);
      // Bracket anchors sit at 1/8, 3/8 and 5/8 of screenWidth (135, 405 and 675 on a 1080-wide
      // screen). Brackets 0, 1 and 2 carry hours, minutes and seconds.
      this.bracketImages[i].a((i * 2 + 1) * this.screenWidth / 8 - this.bracketImages[i].f() / 2.0F, centerY);
      this.mainGroup.b(this.bracketImages[i]);
    }
    final Date now = this.calendar.getTime();
    final SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
    final SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");
    final SimpleDateFormat secondFormat = new SimpleDateFormat("ss");
    final String dotStyle = LCLiveWallpaper.preferences.getString("settings_dot", "1");
    // The binary displays place their dots relative to their bracket, so the brackets must be
    // positioned first.
    this.hoursDisplay = new BinaryGroup(this.atlas, scale, this.mainGroup, this.bracketImages[0], this.use24HourFormat, dotStyle);
    this.hoursDisplay.setTime(hourFormat.format(now));
    this.minutesDisplay = new BinaryDigitPair(this.atlas, scale, this.mainGroup, this.bracketImages[1], dotStyle);
    this.minutesDisplay.setDigits(minuteFormat.format(now));
    this.secondsDisplay = new BinarySecondsDisplay(this.atlas, scale, this.mainGroup, this.bracketImages[2], dotStyle);
    this.secondsDisplay.setDigits(secondFormat.format(now));
    layoutDigitColumns(this.atlas, centerY);
    // Region indices match the digit they show (see the labels in BinarySecondsDisplay), so this
    // pair reads 24 or 12 and is followed by the hr image.
    if (this.use24HourFormat)
      this.firstTimeLabel = new com.badlogic.gdx.scenes.scene2d.ui.a(this.atlas.a("lockscreen_time_small", 2));
    else
      this.firstTimeLabel = new com.badlogic.gdx.scenes.scene2d.ui.a(this.atlas.a("lockscreen_time_small", 1));
    this.firstTimeLabel.b(0.6F * unitScale * this.firstTimeLabel.f(), 0.6F * unitScale * this.firstTimeLabel.g());
    // This depends on hoursDisplay and digitColumns already existing.
    this.firstTimeLabel.a(this.hoursDisplay.upperBits[0].d() + this.hoursDisplay.upperBits[0].f(), this.digitColumns[5].e());
    this.mainGroup.b(this.firstTimeLabel);
    if (this.use24HourFormat)
      this.secondTimeLabel = new com.badlogic.gdx.scenes.scene2d.ui.a(this.atlas.a("lockscreen_time_small", 4));
    else
      this.secondTimeLabel = new com.badlogic.gdx.scenes.scene2d.ui.a(this.atlas.a("lockscreen_time_small", 2));
    this.secondTimeLabel.b(0.6F * unitScale * this.secondTimeLabel.f(), 0.6F * unitScale * this.secondTimeLabel.g());
    this.secondTimeLabel.a(this.firstTimeLabel.d() + this.firstTimeLabel.f(), this.firstTimeLabel.e());
    this.mainGroup.b(this.secondTimeLabel);
    com.badlogic.gdx.scenes.scene2d.ui.a hrImage = new com.badlogic.gdx.scenes.scene2d.ui.a(this.atlas.a("hr"));
    hrImage.b(0.4F * unitScale * hrImage.f(), 0.4F * unitScale * hrImage.g());
    hrImage.a(this.secondTimeLabel.d() + this.secondTimeLabel.f(), this.secondTimeLabel.e());
    this.mainGroup.b(hrImage);
    // This is the x midpoint of the 24/12 + hr label row; the battery bars are centred on it.
    float barCenterX = this.firstTimeLabel.d() + (hrImage.f() + this.secondTimeLabel.f() + this.firstTimeLabel.f()) / 2.0F;
    float barStartY = 11.0F * scale + this.bracketImages[2].e();
    for (int i = 0; i < 20; i++)
    {
      this.rectangleImages[i] = new com.badlogic.gdx.scenes.scene2d.ui.a(this.atlas.a("rectangle"));
      this.rectangleImages[i].b(scale * this.rectangleImages[i].f(), scale * this.rectangleImages[i].g());
      // The bar step is 5 + 8*scale, which is about 20.4 px at scale 1.93.
      this.rectangleImages[i].a(barCenterX - this.rectangleImages[i].f() / 2.0F, barStartY + i * 5 + i * 8 * scale);
      // Integer division gives one bar per 5 units of level: level 37 lights 7 bars, and level 100
      // lights all 20.
      if (LCLiveWallpaper.battery.level / 5 >= i + 1)
        this.rectangleImages[i].a(com.badlogic.gdx.graphics.b.e);
      else
        this.rectangleImages[i].a(com.badlogic.gdx.graphics.b.i);
      this.mainGroup.b(this.rectangleImages[i]);
    }
    com.badlogic.gdx.scenes.scene2d.ui.a firstDot = new com.badlogic.gdx.scenes.scene2d.ui.a(this.atlas.a("lockscreen_dualtime_small_dot"));
    firstDot.b(firstDot.f() * scale, firstDot.g() * scale);
    // The points w/4 and w/2 fall between the hour and minute pairs and between the minute and
    // second pairs.
    firstDot.a(this.screenWidth / 4 - firstDot.f() / 2.0F, this.digitColumns[1].e() + (this.digitColumns[1].g() - firstDot.g()) / 2.0F);
    this.mainGroup.b(firstDot);
    com.badlogic.gdx.scenes.scene2d.ui.a secondDot = new com.badlogic.gdx.scenes.scene2d.ui.a(this.atlas.a("lockscreen_dualtime_small_dot"));
    secondDot.b(secondDot.f() * scale, secondDot.g() * scale);
    secondDot.a(this.screenWidth / 2 - secondDot.f() / 2.0F, this.digitColumns[3].e() + (this.digitColumns[3].g() - secondDot.g()) / 2.0F);
    this.mainGroup.b(secondDot);
    this.monthLabel = new MonthLabel(this.atlas);
    this.monthLabel.a(this.bracketImages[0].d() + this.bracketImages[0].f() / 2.0F - this.monthLabel.f() / 2.0F, this.secondsDisplay.unitsBits[3].e() + this.secondsDisplay.unitsBits[3].g() + 15.0F * scale);
    this.monthLabel.monthIndex = now.getMonth();
    this.mainGroup.b(this.monthLabel);
    this.weekdayLabel = new WeekdayActor(this.atlas);
    this.weekdayLabel.a(this.bracketImages[2].d() + this.bracketImages[2].f() / 2.0F - this.weekdayLabel.f() / 2.0F, this.monthLabel.e());
    // Calendar field 7 is DAY_OF_WEEK, running from 1 (Sunday) to 7, so frames run 0..6. The clamp
    // keeps the index from going below 0.
    this.weekdayLabel.frameIndex = (-1 + this.calendar.get(7));
    if (this.weekdayLabel.frameIndex < 0)
      this.weekdayLabel.frameIndex = 0;
    this.mainGroup.b(this.weekdayLabel);
    com.badlogic.gdx.scenes.scene2d.ui.a batteryImage = new com.badlogic.gdx.scenes.scene2d.ui.a(this.atlas.a("bat"));
    batteryImage.b(scale * batteryImage.f(), scale * batteryImage.g());
    batteryImage.a(this.rectangleImages[19].d() + this.rectangleImages[19].f() / 2.0F - batteryImage.f() / 2.0F, this.weekdayLabel.e());
    this.mainGroup.b(batteryImage);
    this.dateDigits[0] = new DigitActor(this.atlas);
    this.dateDigits[0].a(this.bracketImages[1].d() + this.bracketImages[1].f() / 2.0F - this.dateDigits[0].f(), this.weekdayLabel.e());
    // The "dd" format always yields two characters. Subtracting 48 ('0') turns '0'..'9' into 0..9,
    // so "07" gives 0 and 7.
    this.dateDigits[0].index = (-48 + this.dayFormat.format(now).charAt(0));
    this.mainGroup.b(this.dateDigits[0]);
    this.dateDigits[1] = new DigitActor(this.atlas);
    this.dateDigits[1].a(this.bracketImages[1].d() + this.bracketImages[1].f() / 2.0F, this.weekdayLabel.e());
    this.dateDigits[1].index = (-48 + this.dayFormat.format(now).charAt(1));
    this.mainGroup.b(this.dateDigits[1]);
    // The background group is added before mainGroup, and only when a background is set.
    if (!this.backgroundName.equals("none"))
      this.stage.a(this.backgroundGroup);
    this.stage.a(this.mainGroup);
  }

  private void layoutDigitColumns(com.badlogic.gdx.graphics.g2d.t textureAtlas, float centerY)
  {
    final float rowY = centerY - 70.0F * scale;
    final Date now = this.calendar.getTime();
    // The string always has six characters, two each for hours, minutes and seconds; both this
    // loop and b() index positions 0..5.
    String digits = (this.use24HourFormat ? new SimpleDateFormat("HHmmss") : new SimpleDateFormat("hhmmss")).format(now);
    for (int i = 0; i < 6; i++)
    {
      this.digitColumns[i] = new SmallDigitActor(textureAtlas);
      this.digitColumns[i].index = (-48 + digits.charAt(i));
      // Even columns end at (i+1)/8 of screenWidth and odd columns start at i/8, so each pair
      // meets on the x of its bracket anchor.
      if (i % 2 == 0)
        this.digitColumns[i].a((i + 1) * this.screenWidth / 8 - this.digitColumns[i].f(), rowY);
      else if (i % 2 == 1)
        this.digitColumns[i].a(i * this.screenWidth / 8, rowY);
      this.mainGroup.b(this.digitColumns[i]);
    }
    // ampmMarker exists only in 12-hour mode, and b() checks the same flag before touching it.
    if (!this.use24HourFormat)
    {
      // Calendar field 9 is AM_PM: 0 means AM and 1 means PM.
      int amPm = this.calendar.get(9);
      this.ampmMarker = new AmPmLabel(textureAtlas);
      this.ampmMarker.index = amPm;
      this.ampmMarker.b(scale * 0.5F * this.ampmMarker.f(), scale * 0.5F * this.ampmMarker.g());
      this.ampmMarker.a(this.digitColumns[5].d() + this.digitColumns[5].f(), this.digitColumns[5].e());
      this.mainGroup.b(this.ampmMarker);
    }
  }

  @Override
  public final void c()
  {
    // backgroundTexture is built directly rather than through assetManager, so it is released
    // separately.
    this.assetManager.dispose();
    if (this.atlas != null)
      this.atlas.dispose();
    if (this.backgroundTexture != null)
      this.backgroundTexture.dispose();
    this.stage.dispose();
    this.batch.dispose();
  }

  /**
   * Per-frame update: every digit index and binary bit is recomputed from the current time, and
   * the battery bars are recoloured.
   */
  @Override
  public final void b()
  {
    com.badlogic.gdx.g.g.glClear(16384);
    final Calendar now = Calendar.getInstance();
    final Date time = now.getTime();
    this.stage.a(com.badlogic.gdx.g.b.getDeltaTime());
    this.stage.a();
    SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");
    SimpleDateFormat secondFormat = new SimpleDateFormat("ss");
    SimpleDateFormat hourFormat;
    SimpleDateFormat digitsFormat;
    if (this.use24HourFormat)
    {
      hourFormat = new SimpleDateFormat("HH");
      digitsFormat = new SimpleDateFormat("HHmmss");
    }
    else
    {
      hourFormat = new SimpleDateFormat("hh");
      digitsFormat = new SimpleDateFormat("hhmmss");
    }
    final String digits = digitsFormat.format(time);
    for (int i = 0; i < this.digitColumns.length; i++)
      this.digitColumns[i].index = (-48 + digits.charAt(i));
    // ampmMarker is null in 24-hour mode.
    if (!this.use24HourFormat)
      this.ampmMarker.index = now.get(9);
    this.hoursDisplay.setTime(hourFormat.format(time));
    this.minutesDisplay.setDigits(minuteFormat.format(time));
    this.secondsDisplay.setDigits(secondFormat.format(time));
    this.monthLabel.monthIndex = time.getMonth();
    this.weekdayLabel.frameIndex = (-1 + now.get(7));
    if (this.weekdayLabel.frameIndex < 0)
      this.weekdayLabel.frameIndex = 0;
    this.dateDigits[0].index = (-48 + this.dayFormat.format(time).charAt(0));
    this.dateDigits[1].index = (-48 + this.dayFormat.format(time).charAt(1));
    for (int i = 0; i < this.rectangleImages.length; i++)
    {
      if (LCLiveWallpaper.battery.level / 5 >= i + 1)
        this.rectangleImages[i].a(com.badlogic.gdx.graphics.b.e);
      else
        this.rectangleImages[i].a(com.badlogic.gdx.graphics.b.i);
    }
  }

  /**
   * A size change rebuilds the whole scene.
   */
  @Override
  public final void a(int width, int height)
  {
    this.screenWidth = width;
    this.screenHeight = height;
    this.stage.a(width, height);
    buildScene();
  }

  @Override
  public final void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset)
  {
    this.parallaxOffset = xOffset;
    // In preview the background is held centred, whatever xOffset says.
    if (this.previewMode)
      this.parallaxOffset = 0.5F;
    // backgroundImage is only created when a background is set, so it stays null for "none". The
    // group x is -parallaxOffset * (f() - screenWidth); with an f() of 1920 on a 1080-wide screen,
    // xOffset 0..1 moves it from 0 to -840.
    if (!this.backgroundName.equals("none"))
      this.backgroundGroup.a(-this.parallaxOffset * (this.backgroundImage.f() - this.screenWidth), 0.0F);
  }

  @Override
  public final void previewStateChange(boolean isPreview)
  {
    this.previewMode = isPreview;
  }
}
