/*
 * Draws a live-wallpaper binary clock with libGDX: dot columns for hours, minutes and seconds, six
 * decimal digits, a month, weekday and day-of-month, and a bar of rectangles coloured from a
 * battery level. create loads the atlas synchronously, then buildScene builds every actor into a
 * Stage. resize rebuilds the whole scene for the new size. Each render draws the stage and then
 * updates actor indices, visibility and colours from the current time. offsetChange slides the
 * background group sideways, but preview mode holds it at the middle. The static scale fields are
 * shared with actors such as MonthLabel, which read them while drawing.
 */
package com.selreza.binaryclock;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class BinaryClockWallpaper
  implements AndroidWallpaperListener, ApplicationListener
{
  /**
   * Three quarters of unitScale, computed in int before the divide: on a 1080x1920 screen 1080*3/4
   * = 810, and 810/512 ≈ 1.582.
   */
  public static float bigScale;
  private Group backgroundGroup;
  Image backgroundImage;
  Texture backgroundTexture;
  String backgroundName;
  /**
   * Six decimal digits, two each for hours, minutes and seconds; render sets each index from the
   * matching character of the formatted time.
   */
  SmallDigitActor[] digitColumns = new SmallDigitActor[6];
  BinaryGroup hoursDisplay;
  BinaryDigitPair minutesDisplay;
  BinarySecondsDisplay secondsDisplay;
  private Stage stage;
  private Group mainGroup;
  Image[] bracketImages = new Image[3];
  DigitActor[] dateDigits = new DigitActor[2];
  Image firstTimeLabel;
  Image secondTimeLabel;
  MonthLabel monthLabel;
  WeekdayActor weekdayLabel;
  AmPmLabel ampmMarker;
  SpriteBatch batch;
  /**
   * Horizontal wallpaper offset from offsetChange, in the 0..1 range Android reports; 0.5 centres
   * the background until the first offset arrives.
   */
  float parallaxOffset = 0.5F;
  /**
   * Set by previewStateChange; while true, offsetChange pins the parallax to 0.5.
   */
  boolean previewMode = false;
  AssetManager assetManager;
  TextureAtlas atlas;
  int screenWidth;
  int screenHeight;
  /**
   * Calendar.getInstance fixes its time when created, so buildScene's initial values show the
   * moment this object was built; render replaces them every frame from a fresh Calendar.
   */
  Calendar calendar = Calendar.getInstance();
  AssetFileHandleResolver textureLoader = new AssetFileHandleResolver();
  /**
   * Battery bar segments stacked upward, each worth 5 units of battery level.
   */
  Image[] rectangleImages = new Image[20];
  private TextureParameter textureParams;
  /**
   * Shared scale for most atlas images: 0.8 * shorter side / 448, so a 1080-wide screen gives
   * 0.8*1080/448 ≈ 1.929.
   */
  public static float scale;
  /**
   * Shorter side / 512, e.g. 1080/512 ≈ 2.109; sizes the small time labels and the hr image.
   */
  public static float unitScale;
  boolean use24HourFormat;
  /**
   * Two-digit day of month, used by both buildScene and render for the date digits.
   */
  SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

  @Override
  public final void create()
  {
    // finishLoading below blocks until both assets are in memory, so buildScene can fetch the
    // atlas straight away.
    this.assetManager = new AssetManager();
    this.textureParams = new TextureParameter();
    // Mipmaps with a mipmap min filter keep the texture smooth when it is drawn smaller than its
    // pixel size.
    this.textureParams.genMipMaps = true;
    this.textureParams.minFilter = TextureFilter.MipMapLinearNearest;
    this.textureParams.magFilter = TextureFilter.Linear;
    this.assetManager.load("data/images.png", Texture.class, this.textureParams);
    this.assetManager.load("data/images.pack", TextureAtlas.class);
    this.assetManager.finishLoading();
    this.batch = new SpriteBatch();
    this.stage = new Stage(new ScreenViewport());
    // The stage must exist before buildScene, which clears it and adds actors to it.
    buildScene();
  }

  /**
   * Rebuilds every actor from the current screen size and preferences. It is called from create
   * and again on each resize, so it clears the stage first to avoid stacking a second copy of the
   * scene.
   */
  private void buildScene()
  {
    this.screenWidth = Gdx.graphics.getWidth();
    this.screenHeight = Gdx.graphics.getHeight();
    this.backgroundName = LCLiveWallpaper.preferences.getString("settings_bg", "none");
    this.use24HourFormat = LCLiveWallpaper.preferences.getBoolean("settings_24hr_format", true);
    this.stage.clear();
    // unitScale and bigScale come from the shorter side, so the layout fits in either orientation.
    unitScale = Math.min(this.screenHeight, this.screenWidth) / 512.0F;
    bigScale = Math.min(this.screenHeight, this.screenWidth) * 3 / 4 / 512.0F;
    this.mainGroup = new Group();
    this.backgroundGroup = new Group();
    this.backgroundGroup.setSize(this.screenWidth, this.screenHeight);
    this.backgroundGroup.setPosition(0.0F, 0.0F);
    if (!this.backgroundName.equals("none"))
    {
      // On a rebuild, the previous image is detached and its texture released before a new one is
      // loaded.
      if (this.backgroundImage != null)
        this.backgroundImage.remove();
      if (this.backgroundTexture != null)
        this.backgroundTexture.dispose();
      this.backgroundTexture = new Texture(this.textureLoader.resolve("data/" + this.backgroundName + ".png"));
      this.backgroundImage = new Image(this.backgroundTexture);
      // A square of the longer side, e.g. 1920x1920 on a 1080x1920 screen, so the image is wider
      // than the screen and can slide sideways.
      this.backgroundImage.setSize(Math.max(this.screenHeight, this.screenWidth), Math.max(this.screenHeight, this.screenWidth));
      this.backgroundGroup.setSize(this.backgroundImage.getWidth(), this.backgroundImage.getWidth());
      this.backgroundGroup.setPosition(-this.parallaxOffset * (this.backgroundImage.getWidth() - this.screenWidth), 0.0F);
      this.backgroundGroup.addActor(this.backgroundImage);
    }
    this.mainGroup.setSize(this.screenWidth, this.screenHeight);
    this.mainGroup.setPosition(0.0F, 0.0F);
    this.atlas = this.assetManager.get("data/images.pack", TextureAtlas.class);
    scale = 0.8F * Math.min(this.screenHeight, this.screenWidth) / 448.0F;
    // Integer halving happens before the float conversion: a height of 1921 gives 960.
    final float centerY = this.screenHeight / 2;
    for (int i = 0; i < 3; i++)
    {
      this.bracketImages[i] = new Image(this.atlas.findRegion("kuo"));
      this.bracketImages[i].setSize(this.bracketImages[i].getWidth() * scale, this.bracketImages[i].getHeight() * scale);
      // Bracket centres sit at 1/8, 3/8 and 5/8 of the width; on a 1080-wide screen that is 135,
      // 405 and 675.
      this.bracketImages[i].setPosition((i * 2 + 1) * this.screenWidth / 8 - this.bracketImages[i].getWidth() / 2.0F, centerY);
      this.mainGroup.addActor(this.bracketImages[i]);
    }
    final Date now = this.calendar.getTime();
    final SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
    final SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");
    final SimpleDateFormat secondFormat = new SimpleDateFormat("ss");
    final String dotStyle = LCLiveWallpaper.preferences.getString("settings_dot", "1");
    // Each display lays out its dots from its bracket's position and size, so the brackets must be
    // placed first.
    this.hoursDisplay = new BinaryGroup(this.atlas, scale, this.mainGroup, this.bracketImages[0], this.use24HourFormat, dotStyle);
    this.hoursDisplay.setTime(hourFormat.format(now));
    this.minutesDisplay = new BinaryDigitPair(this.atlas, scale, this.mainGroup, this.bracketImages[1], dotStyle);
    this.minutesDisplay.setDigits(minuteFormat.format(now));
    this.secondsDisplay = new BinarySecondsDisplay(this.atlas, scale, this.mainGroup, this.bracketImages[2], dotStyle);
    this.secondsDisplay.setDigits(secondFormat.format(now));
    // The digit columns must exist before the lines below, because the time labels take their y
    // from digitColumns[5].
    layoutDigitColumns(this.atlas, centerY);
    if (this.use24HourFormat)
      this.firstTimeLabel = new Image(this.atlas.findRegion("lockscreen_time_small", 2));
    else
      this.firstTimeLabel = new Image(this.atlas.findRegion("lockscreen_time_small", 1));
    this.firstTimeLabel.setSize(0.6F * unitScale * this.firstTimeLabel.getWidth(), 0.6F * unitScale * this.firstTimeLabel.getHeight());
    this.firstTimeLabel.setPosition(this.hoursDisplay.upperBits[0].getX() + this.hoursDisplay.upperBits[0].getWidth(), this.digitColumns[5].getY());
    this.mainGroup.addActor(this.firstTimeLabel);
    if (this.use24HourFormat)
      this.secondTimeLabel = new Image(this.atlas.findRegion("lockscreen_time_small", 4));
    else
      this.secondTimeLabel = new Image(this.atlas.findRegion("lockscreen_time_small", 2));
    this.secondTimeLabel.setSize(0.6F * unitScale * this.secondTimeLabel.getWidth(), 0.6F * unitScale * this.secondTimeLabel.getHeight());
    this.secondTimeLabel.setPosition(this.firstTimeLabel.getX() + this.firstTimeLabel.getWidth(), this.firstTimeLabel.getY());
    this.mainGroup.addActor(this.secondTimeLabel);
    Image hrImage = new Image(this.atlas.findRegion("hr"));
    hrImage.setSize(0.4F * unitScale * hrImage.getWidth(), 0.4F * unitScale * hrImage.getHeight());
    hrImage.setPosition(this.secondTimeLabel.getX() + this.secondTimeLabel.getWidth(), this.secondTimeLabel.getY());
    this.mainGroup.addActor(hrImage);
    // Centre of the run formed by the two time labels and the hr image, which sit side by side
    // starting at firstTimeLabel's x.
    float barCenterX = this.firstTimeLabel.getX() + (hrImage.getWidth() + this.secondTimeLabel.getWidth() + this.firstTimeLabel.getWidth()) / 2.0F;
    float barStartY = 11.0F * scale + this.bracketImages[2].getY();
    for (int i = 0; i < 20; i++)
    {
      this.rectangleImages[i] = new Image(this.atlas.findRegion("rectangle"));
      this.rectangleImages[i].setSize(scale * this.rectangleImages[i].getWidth(), scale * this.rectangleImages[i].getHeight());
      // Segments step up by 5 + 8*scale pixels; with scale 1.929 that is about 20.4, so segment 19
      // sits about 388 pixels above barStartY.
      this.rectangleImages[i].setPosition(barCenterX - this.rectangleImages[i].getWidth() / 2.0F, barStartY + i * 5 + i * 8 * scale);
      // Segment i turns green once level / 5 reaches i + 1; a level of 47 lights segments 0..8 and
      // leaves the rest dark grey.
      if (LCLiveWallpaper.battery.level / 5 >= i + 1)
        this.rectangleImages[i].setColor(Color.GREEN);
      else
        this.rectangleImages[i].setColor(Color.DARK_GRAY);
      this.mainGroup.addActor(this.rectangleImages[i]);
    }
    Image firstDot = new Image(this.atlas.findRegion("lockscreen_dualtime_small_dot"));
    firstDot.setSize(firstDot.getWidth() * scale, firstDot.getHeight() * scale);
    // The digit pairs meet at 1/8, 3/8 and 5/8 of the width. The dots at 1/4 and 1/2 therefore
    // fall between hours and minutes and between minutes and seconds, centred vertically on the
    // digit row.
    firstDot.setPosition(this.screenWidth / 4 - firstDot.getWidth() / 2.0F, this.digitColumns[1].getY() + (this.digitColumns[1].getHeight() - firstDot.getHeight()) / 2.0F);
    this.mainGroup.addActor(firstDot);
    Image secondDot = new Image(this.atlas.findRegion("lockscreen_dualtime_small_dot"));
    secondDot.setSize(secondDot.getWidth() * scale, secondDot.getHeight() * scale);
    secondDot.setPosition(this.screenWidth / 2 - secondDot.getWidth() / 2.0F, this.digitColumns[3].getY() + (this.digitColumns[3].getHeight() - secondDot.getHeight()) / 2.0F);
    this.mainGroup.addActor(secondDot);
    this.monthLabel = new MonthLabel(this.atlas);
    // Centred on bracket 0 and placed 15*scale past the top of the highest seconds units dot, so
    // the seconds display must already exist.
    this.monthLabel.setPosition(this.bracketImages[0].getX() + this.bracketImages[0].getWidth() / 2.0F - this.monthLabel.getWidth() / 2.0F, this.secondsDisplay.unitsBits[3].getY() + this.secondsDisplay.unitsBits[3].getHeight() + 15.0F * scale);
    // Date.getMonth returns 0 for January, which matches MonthLabel's region order.
    this.monthLabel.monthIndex = now.getMonth();
    this.mainGroup.addActor(this.monthLabel);
    this.weekdayLabel = new WeekdayActor(this.atlas);
    this.weekdayLabel.setPosition(this.bracketImages[2].getX() + this.bracketImages[2].getWidth() / 2.0F - this.weekdayLabel.getWidth() / 2.0F, this.monthLabel.getY());
    // DAY_OF_WEEK runs from 1 (Sunday) to 7, so frames run 0..6. The clamp keeps the index from
    // going below 0.
    this.weekdayLabel.frameIndex = (-1 + this.calendar.get(Calendar.DAY_OF_WEEK));
    if (this.weekdayLabel.frameIndex < 0)
      this.weekdayLabel.frameIndex = 0;
    this.mainGroup.addActor(this.weekdayLabel);
    Image batteryImage = new Image(this.atlas.findRegion("bat"));
    batteryImage.setSize(scale * batteryImage.getWidth(), scale * batteryImage.getHeight());
    // Centred on the top battery segment and level with the weekday label.
    batteryImage.setPosition(this.rectangleImages[19].getX() + this.rectangleImages[19].getWidth() / 2.0F - batteryImage.getWidth() / 2.0F, this.weekdayLabel.getY());
    this.mainGroup.addActor(batteryImage);
    this.dateDigits[0] = new DigitActor(this.atlas);
    // The tens digit's right edge and the units digit's left edge meet at bracket 1's centre.
    // Subtracting 48 ('0') turns each character into its value, so day "07" gives 0 and 7.
    this.dateDigits[0].setPosition(this.bracketImages[1].getX() + this.bracketImages[1].getWidth() / 2.0F - this.dateDigits[0].getWidth(), this.weekdayLabel.getY());
    this.dateDigits[0].index = (-48 + this.dayFormat.format(now).charAt(0));
    this.mainGroup.addActor(this.dateDigits[0]);
    this.dateDigits[1] = new DigitActor(this.atlas);
    this.dateDigits[1].setPosition(this.bracketImages[1].getX() + this.bracketImages[1].getWidth() / 2.0F, this.weekdayLabel.getY());
    this.dateDigits[1].index = (-48 + this.dayFormat.format(now).charAt(1));
    this.mainGroup.addActor(this.dateDigits[1]);
    // The background group is added before mainGroup so it draws underneath.
    if (!this.backgroundName.equals("none"))
      this.stage.addActor(this.backgroundGroup);
    this.stage.addActor(this.mainGroup);
  }

  /**
   * Creates the six decimal digit actors on a row 70*scale below centerY. In 12-hour mode it also
   * creates the AM/PM marker beside the last digit.
   */
  private void layoutDigitColumns(TextureAtlas textureAtlas, float centerY)
  {
    final float rowY = centerY - 70.0F * scale;
    final Date now = this.calendar.getTime();
    // The string always has six characters, two each for hours, minutes and seconds; both this
    // loop and render() index positions 0..5.
    String digits = (this.use24HourFormat ? new SimpleDateFormat("HHmmss") : new SimpleDateFormat("hhmmss")).format(now);
    for (int i = 0; i < 6; i++)
    {
      this.digitColumns[i] = new SmallDigitActor(textureAtlas);
      this.digitColumns[i].index = (-48 + digits.charAt(i));
      // Even columns put their right edge on (i+1)/8 of the width and odd columns their left edge
      // on i/8, so each pair meets at a bracket centre: 135, 405 and 675 on a 1080-wide screen.
      if (i % 2 == 0)
        this.digitColumns[i].setPosition((i + 1) * this.screenWidth / 8 - this.digitColumns[i].getWidth(), rowY);
      else if (i % 2 == 1)
        this.digitColumns[i].setPosition(i * this.screenWidth / 8, rowY);
      this.mainGroup.addActor(this.digitColumns[i]);
    }
    // ampmMarker exists only in 12-hour mode, and render() checks the same flag before touching it.
    if (!this.use24HourFormat)
    {
      // AM_PM is 0 for AM and 1 for PM.
      int amPm = this.calendar.get(Calendar.AM_PM);
      this.ampmMarker = new AmPmLabel(textureAtlas);
      this.ampmMarker.index = amPm;
      this.ampmMarker.setSize(scale * 0.5F * this.ampmMarker.getWidth(), scale * 0.5F * this.ampmMarker.getHeight());
      // Placed just right of the last seconds digit, at the same y.
      this.ampmMarker.setPosition(this.digitColumns[5].getX() + this.digitColumns[5].getWidth(), this.digitColumns[5].getY());
      this.mainGroup.addActor(this.ampmMarker);
    }
  }

  @Override
  public final void dispose()
  {
    // backgroundTexture is built directly rather than through the asset manager, so it is released
    // on its own.
    this.assetManager.dispose();
    if (this.atlas != null)
      this.atlas.dispose();
    if (this.backgroundTexture != null)
      this.backgroundTexture.dispose();
    this.stage.dispose();
    this.batch.dispose();
  }

  @Override
  public final void render()
  {
    // Only the colour buffer is cleared; the stage redraws every actor each frame.
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    final Calendar now = Calendar.getInstance();
    final Date time = now.getTime();
    // The stage is drawn before the values below change, so each update appears on the following
    // frame.
    this.stage.act(Gdx.graphics.getDeltaTime());
    this.stage.draw();
    SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");
    SimpleDateFormat secondFormat = new SimpleDateFormat("ss");
    SimpleDateFormat hourFormat;
    SimpleDateFormat digitsFormat;
    // Formats are rebuilt every frame from use24HourFormat. The hour string feeds hoursDisplay and
    // the six-digit string feeds the decimal columns.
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
    if (!this.use24HourFormat)
      this.ampmMarker.index = now.get(Calendar.AM_PM);
    this.hoursDisplay.setTime(hourFormat.format(time));
    this.minutesDisplay.setDigits(minuteFormat.format(time));
    this.secondsDisplay.setDigits(secondFormat.format(time));
    this.monthLabel.monthIndex = time.getMonth();
    this.weekdayLabel.frameIndex = (-1 + now.get(Calendar.DAY_OF_WEEK));
    if (this.weekdayLabel.frameIndex < 0)
      this.weekdayLabel.frameIndex = 0;
    this.dateDigits[0].index = (-48 + this.dayFormat.format(time).charAt(0));
    this.dateDigits[1].index = (-48 + this.dayFormat.format(time).charAt(1));
    // The battery bar is recoloured every frame from the current level, using the same rule as
    // buildScene.
    for (int i = 0; i < this.rectangleImages.length; i++)
    {
      if (LCLiveWallpaper.battery.level / 5 >= i + 1)
        this.rectangleImages[i].setColor(Color.GREEN);
      else
        this.rectangleImages[i].setColor(Color.DARK_GRAY);
    }
  }

  @Override
  public final void resize(int width, int height)
  {
    this.screenWidth = width;
    this.screenHeight = height;
    // Passing true re-centres the camera; buildScene then rebuilds all actors and scales for the
    // new size.
    this.stage.getViewport().update(width, height, true);
    buildScene();
  }

  @Override
  public final void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset)
  {
    this.parallaxOffset = xOffset;
    // In preview, the background stays centred whatever offset is reported.
    if (this.previewMode)
      this.parallaxOffset = 0.5F;
    // backgroundImage is only created when a background is set, so it stays null for "none". The
    // group x is -parallaxOffset * (width - screenWidth); with a width of 1920 on a 1080-wide
    // screen, xOffset 0..1 moves it from 0 to -840.
    if (!this.backgroundName.equals("none"))
      this.backgroundGroup.setPosition(-this.parallaxOffset * (this.backgroundImage.getWidth() - this.screenWidth), 0.0F);
  }

  @Override
  public final void previewStateChange(boolean isPreview)
  {
    // Only offsetChange reads this flag.
    this.previewMode = isPreview;
  }

  @Override
  public final void pause()
  {
  }

  @Override
  public final void resume()
  {
  }
}
