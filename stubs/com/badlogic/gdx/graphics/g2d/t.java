package com.badlogic.gdx.graphics.g2d;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for libGDX's texture atlas: reads the regions' names, indices and sizes from a pack
 * file (a page name ending in .png, then each region's name with "bounds: x, y, w, h" and an
 * optional "index: n").
 */
public class t {
	private final List<aa> regions = new ArrayList<>();

	public t(com.badlogic.gdx.c.a packFile) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(packFile.read(), StandardCharsets.UTF_8))) {
			String name = null;
			aa region = null;
			for (String line; (line = in.readLine()) != null;) {
				line = line.trim();
				int colon = line.indexOf(':');
				if (line.isEmpty() || line.endsWith(".png")) {
					name = null;
				} else if (colon < 0) {
					name = line;
				} else if (name != null) {
					String[] values = line.substring(colon + 1).split(",");
					String key = line.substring(0, colon);
					if (key.equals("bounds")) {
						region = new aa(name, Integer.parseInt(values[2].trim()), Integer.parseInt(values[3].trim()));
						regions.add(region);
					} else if (key.equals("index")) {
						region.index = Integer.parseInt(values[0].trim());
					}
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("Couldn't read " + packFile, e);
		}
	}

	/** The first region of that name, or null. */
	public aa a(String name) {
		for (aa region : regions)
			if (region.name.equals(name))
				return region;
		return null;
	}

	/** The region of that name and index, or null. */
	public aa a(String name, int index) {
		for (aa region : regions)
			if (region.name.equals(name) && region.index == index)
				return region;
		return null;
	}

	public void dispose() {
		regions.clear();
	}
}
