package com.badlogic.gdx.a;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for libGDX's asset manager: queued textures and atlases are loaded from the app's
 * files (g.files) when a() is called.
 */
public class f {
	private final Map<String, Class<?>> queue = new LinkedHashMap<>();
	private final Map<String, Object> assets = new LinkedHashMap<>();

	public void a(String fileName, Class<?> type, com.badlogic.gdx.a.a.s parameter) {
		queue.put(fileName, type);
	}

	public void b(String fileName, Class<?> type) {
		queue.put(fileName, type);
	}

	/** Loads everything queued. */
	public void a() {
		for (Map.Entry<String, Class<?>> entry : queue.entrySet()) {
			com.badlogic.gdx.c.a file = com.badlogic.gdx.g.files.a(entry.getKey());
			if (entry.getValue() == com.badlogic.gdx.graphics.p.class)
				assets.put(entry.getKey(), new com.badlogic.gdx.graphics.p(file));
			else
				assets.put(entry.getKey(), new com.badlogic.gdx.graphics.g2d.t(file));
		}
		queue.clear();
	}

	/** The loaded asset, or null. */
	public <T> T a(String fileName, Class<T> type) {
		return type.cast(assets.get(fileName));
	}

	public void dispose() {
		for (Object asset : assets.values()) {
			if (asset instanceof com.badlogic.gdx.graphics.p)
				((com.badlogic.gdx.graphics.p) asset).dispose();
			else
				((com.badlogic.gdx.graphics.g2d.t) asset).dispose();
		}
		assets.clear();
	}
}
