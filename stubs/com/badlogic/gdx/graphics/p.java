package com.badlogic.gdx.graphics;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Stand-in for libGDX's texture. The renderer is a stand-in, so it keeps no pixels: it reads the
 * PNG header for the size and fails, as a real load does, on a file that is no PNG.
 */
public class p {
	private static final byte[] SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

	private final int width, height;

	public p(com.badlogic.gdx.c.a file) {
		try (InputStream in = file.read()) {
			byte[] head = in.readNBytes(24);
			if (head.length < 24 || !Arrays.equals(Arrays.copyOf(head, 8), SIGNATURE))
				throw new RuntimeException("Not a PNG file: " + file);
			width = ByteBuffer.wrap(head).getInt(16);
			height = ByteBuffer.wrap(head).getInt(20);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load " + file, e);
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void dispose() {
	}
}
