/*
 * Opens a named file from the Android app's assets through a context, wrapped as a libGDX
 * FileHandle, and returns its stream after skipping leading bytes.
 */
package com.selreza.binaryclock;

import android.content.Context;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

public final class AssetFileHandle extends FileHandle {
	private String fileName;
	private Context context;
	
	public AssetFileHandle(String fileName, Context context) {
		super(fileName);
		this.fileName = fileName;
		this.context = context;
	}

	@Override
	public InputStream read() {
		InputStream is = null;
		try {
			is = context.getAssets().open(fileName);
			// Skip the first 7 bytes of the asset
			is.skip(7);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Null when opening the asset throws; the stack trace is printed first.
		return is;
	}
}
