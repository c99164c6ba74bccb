/*
 * Checks the wallpaper through its scene graph rather than pixels, since GL calls here draw
 * nothing. start() builds the service as a host would and returns the listener; tests then read
 * the visibility, regions, colours and positions of its actors. Preferences are written before
 * start() because they are read when the scene builds, and a resize rebuilds from whatever is
 * stored then. The preview flag is reset before each test, and the service is destroyed after each
 * one.
 */
package com.selreza.binaryclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.time.Duration;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWallpaperEngine.class)
public class WallpaperTest {
	private ServiceController<LCLiveWallpaper> service;
	private WallpaperService.Engine engine;

	@Before
	public void notPreview() {
		// The flag is static, so a preview test would otherwise leak into the next.
		ShadowWallpaperEngine.preview = false;
	}

	@After
	public void stop() {
		if (service != null)
			service.destroy();
	}

	private void setting(String key, Object value) {
		android.content.SharedPreferences.Editor editor =
				PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		if (value instanceof Boolean)
			editor.putBoolean(key, (Boolean) value);
		else
			editor.putString(key, (String) value);
		// commit() writes synchronously, so the value is stored before the next start() or resize
		// reads it.
		editor.commit();
	}

	/** Starts the service as the host does: an engine gets a 1080x1920 surface and is shown. */
	private BinaryClockWallpaper start() {
		service = Robolectric.buildService(LCLiveWallpaper.class).create();
		engine = service.get().onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1080, 1920);
		engine.onVisibilityChanged(true);
		frames();
		return (BinaryClockWallpaper) service.get().listener;
	}

	private static void frames() {
		// 100 ms of looper time lets the backend's 33 ms frame posts render about three frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static int bits(Image[] actors) {
		int value = 0;
		// Actor i is bit i and a visible actor means 1: visible actors 0 and 2 give 0b101 = 5.
		for (int i = 0; i < actors.length; i++)
			if (actors[i].isVisible())
				value |= 1 << i;
		return value;
	}

	private static Group root(BinaryClockWallpaper wallpaper) {
		// Two levels above a dot is the group whose first child is the background group, when
		// there is one.
		return wallpaper.hoursDisplay.lowerBits[0].getParent().getParent();
	}

	@Test
	public void framesShowTheCurrentTimeAndDate() {
		BinaryClockWallpaper wallpaper = start();
		Calendar now;
		do {
			now = Calendar.getInstance();
			frames();
		} while (now.get(Calendar.SECOND) != Calendar.getInstance().get(Calendar.SECOND));
		int hour = now.get(Calendar.HOUR_OF_DAY), minute = now.get(Calendar.MINUTE), second = now.get(Calendar.SECOND);
		assertEquals(hour / 10, bits(wallpaper.hoursDisplay.upperBits));
		assertEquals(hour % 10, bits(wallpaper.hoursDisplay.lowerBits));
		assertEquals(minute / 10, bits(wallpaper.minutesDisplay.tensBits));
		assertEquals(minute % 10, bits(wallpaper.minutesDisplay.unitsBits));
		assertEquals(second / 10, bits(wallpaper.secondsDisplay.tensBits));
		assertEquals(second % 10, bits(wallpaper.secondsDisplay.unitsBits));
		int[] digits = {hour / 10, hour % 10, minute / 10, minute % 10, second / 10, second % 10};
		for (int i = 0; i < 6; i++)
			assertEquals(digits[i], wallpaper.digitColumns[i].index);
		int day = now.get(Calendar.DAY_OF_MONTH);
		assertEquals(day / 10, wallpaper.dateDigits[0].index);
		assertEquals(day % 10, wallpaper.dateDigits[1].index);
		assertEquals(now.get(Calendar.MONTH), wallpaper.monthLabel.monthIndex);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so frame 0 is Sunday.
		assertEquals(now.get(Calendar.DAY_OF_WEEK) - 1, wallpaper.weekdayLabel.frameIndex);
	}

	private static int labelDigit(Image label) {
		return ((AtlasRegion) ((TextureRegionDrawable) label.getDrawable()).getRegion()).index;
	}

	@Test
	public void hourFormatSetting() {
		setting("settings_24hr_format", false);
		BinaryClockWallpaper wallpaper = start();
		// In 12-hour form the tens of the hour is at most 1, so one upper bit suffices.
		assertEquals(1, wallpaper.hoursDisplay.upperBits.length);
		assertEquals(1, labelDigit(wallpaper.firstTimeLabel));
		assertEquals(2, labelDigit(wallpaper.secondTimeLabel));
		assertSame(wallpaper.hoursDisplay.lowerBits[0].getParent(), wallpaper.ampmMarker.getParent());
		assertEquals(Calendar.getInstance().get(Calendar.AM_PM), wallpaper.ampmMarker.index);
		int hour = Calendar.getInstance().get(Calendar.HOUR);
		// HOUR is 0 at noon and midnight, which the columns must show as 12.
		assertEquals(hour == 0 ? 12 : hour, wallpaper.digitColumns[0].index * 10 + wallpaper.digitColumns[1].index);
		service.destroy();

		setting("settings_24hr_format", true);
		wallpaper = start();
		assertEquals(2, wallpaper.hoursDisplay.upperBits.length);
		assertEquals(2, labelDigit(wallpaper.firstTimeLabel));
		assertEquals(4, labelDigit(wallpaper.secondTimeLabel));
		assertNull(wallpaper.ampmMarker);
	}

	@Test
	public void dotStyleAndColourSettings() {
		setting("settings_dot", "2");
		setting("settings_color", "#602020");
		BinaryClockWallpaper wallpaper = start();
		int backgrounds = 0;
		for (Actor actor : wallpaper.hoursDisplay.lowerBits[0].getParent().getChildren()) {
			TextureRegion region = actor instanceof Image ? ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() : null;
			if (region instanceof AtlasRegion && ((AtlasRegion) region).name.startsWith("dot")) {
				assertEquals("dot2", ((AtlasRegion) region).name);
				// Lit dots are tinted white with red 1; the rest carry the chosen colour, whose
				// red 0x60 / 255 is about 0.376.
				if (actor.getColor().r != 1f) {
					backgrounds++;
					assertEquals(0x60 / 255f, actor.getColor().r, 1e-6);
					assertEquals(0x20 / 255f, actor.getColor().g, 1e-6);
				}
			}
		}
		// One unlit dot per bit: 2 + 4 hour bits, 3 + 4 minute bits and 3 + 4 second bits make 20.
		assertEquals(2 + 4 + 3 + 4 + 3 + 4, backgrounds);
	}

	@Test
	public void backgroundIsReadPastItsHeaderAndPans() {
		setting("settings_bg", "bg1");
		BinaryClockWallpaper wallpaper = start();
		assertEquals(64, wallpaper.backgroundTexture.getWidth());
		// A 1920-wide image on a 1080-wide surface leaves 840 px to pan.
		assertEquals(1920f, wallpaper.backgroundImage.getWidth(), 0f);
		Group group = wallpaper.backgroundImage.getParent();
		assertSame(group, root(wallpaper).getChildren().get(0));
		engine.onOffsetsChanged(0f, 0f, 0.25f, 0f, 0, 0);
		assertEquals(0f, group.getX(), 0f);
		engine.onOffsetsChanged(1f, 0f, 0.25f, 0f, 0, 0);
		// xOffset runs from 0 to 1, so 0 keeps the group at x 0 and 1 moves it left by the full
		// 840 px.
		assertEquals(-(1920f - 1080f), group.getX(), 0f);
		// A rebuild after a resize releases the texture that it replaces.
		boolean[] released = {false};
		// Swaps in a texture whose dispose() records the call, so the resize below must release
		// the current texture.
		wallpaper.backgroundTexture = new Texture(wallpaper.textureLoader.resolve("data/bg1.png")) {
			@Override
			public void dispose() {
				released[0] = true;
			}
		};
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1920, 1080);
		assertTrue(released[0]);
		service.destroy();

		ShadowWallpaperEngine.preview = true;
		wallpaper = start();
		engine.onOffsetsChanged(1f, 0f, 0.25f, 0f, 0, 0);
		// In preview the same offset of 1 moves only half as far, to -420.
		assertEquals(-0.5f * (1920f - 1080f), wallpaper.backgroundImage.getParent().getX(), 0f);
		service.destroy();

		setting("settings_bg", "none");
		wallpaper = start();
		assertNull(wallpaper.backgroundImage);
		assertEquals(1, root(wallpaper).getChildren().size);
	}

	@Test
	public void batteryBroadcastLightsOneBarPerFivePercent() {
		BinaryClockWallpaper wallpaper = start();
		assertEquals(50, LCLiveWallpaper.battery.level);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 100));
		frames();
		for (int i = 0; i < 20; i++)
			assertEquals(i < 7 ? Color.GREEN : Color.DARK_GRAY, wallpaper.rectangleImages[i].getColor());
	}

	@Test
	public void resizeRebuildsWithNewSettingsAndDestroyDisposes() {
		BinaryClockWallpaper wallpaper = start();
		assertNull(wallpaper.ampmMarker);
		setting("settings_24hr_format", false);
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1920, 1080);
		// The resize keeps the same listener and rebuilds it from the settings stored now, so the
		// 12-hour change shows without a restart.
		assertSame(wallpaper, service.get().listener);
		assertEquals(1920, wallpaper.screenWidth);
		assertNotNull(wallpaper.ampmMarker);
		assertEquals(1, wallpaper.hoursDisplay.upperBits.length);
		Group root = root(wallpaper);
		service.destroy();
		service = null;
		// Destroying must unload the atlas and empty the root group.
		assertFalse(wallpaper.assetManager.isLoaded("data/images.pack"));
		assertTrue(root.getChildren().isEmpty());
	}

	@Test
	public void binaryRules() {
		BinaryClockWallpaper wallpaper = start();
		// Hiding the engine stops frames, which would otherwise overwrite the digits set by hand.
		engine.onVisibilityChanged(false);
		wallpaper.hoursDisplay.setTime("23");
		assertEquals(2, bits(wallpaper.hoursDisplay.upperBits));
		// 23 splits into 2 = 0b10 on the upper bits and 3 = 0b0011 on the lower bits.
		assertEquals(3, bits(wallpaper.hoursDisplay.lowerBits));
		wallpaper.hoursDisplay.setTime("19");
		assertEquals(1, bits(wallpaper.hoursDisplay.upperBits));
		assertEquals(9, bits(wallpaper.hoursDisplay.lowerBits));
		wallpaper.minutesDisplay.setDigits("37");
		assertEquals(3, bits(wallpaper.minutesDisplay.tensBits));
		assertEquals(7, bits(wallpaper.minutesDisplay.unitsBits));
		wallpaper.minutesDisplay.setDigits("00");
		assertEquals(0, bits(wallpaper.minutesDisplay.tensBits) + bits(wallpaper.minutesDisplay.unitsBits));
		wallpaper.secondsDisplay.setDigits("59");
		assertEquals(5, bits(wallpaper.secondsDisplay.tensBits));
		assertEquals(9, bits(wallpaper.secondsDisplay.unitsBits));
	}
}
