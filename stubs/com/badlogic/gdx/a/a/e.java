package com.badlogic.gdx.a.a;

/** Stand-in for libGDX's file handle resolver: turns a file name into a handle. */
public interface e {
	com.badlogic.gdx.c.a a(String fileName);
}
