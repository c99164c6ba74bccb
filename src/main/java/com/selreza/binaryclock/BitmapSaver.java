/*
 * Writes a bitmap as a JPEG at quality 80 into a folder on external storage, creating the folder
 * if needed. It does nothing when that storage is not mounted.
 */
package com.selreza.binaryclock;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapSaver {
	public static void saveBitmap(Bitmap bitmap, String path, String fileName) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File folder = new File(path);
			if (!folder.exists()) {
				folder.mkdirs();
			}

			FileOutputStream out = null;
			File file = new File(path, fileName);

			try {
				out = new FileOutputStream(file);
				// A null bitmap still leaves an empty file, since opening the stream has already
				// created it.
				if (bitmap != null) {
					if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
						out.flush();
					}
				}
			} catch (FileNotFoundException e) {
				// A failed open or write deletes the file; the stream is still closed in finally.
				file.delete();
				e.printStackTrace();
			} catch (IOException e) {
				file.delete();
				e.printStackTrace();
			} finally {
				try {
					if (out != null) {
						out.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
