package com.badlogic.gdx.c;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Stand-in for libGDX's file handle: a path that read() opens. */
public class a {
	protected final String path;

	public a(String path) {
		this.path = path;
	}

	public InputStream read() {
		try {
			return new FileInputStream(path);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't read " + path, e);
		}
	}

	@Override
	public String toString() {
		return path;
	}
}
