/*
 * Lists one recommended app in settings, titled by appName, and on click hands appUrl to whatever
 * app handles a VIEW intent.
 */
package com.selreza.binaryclock;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;

/** A recommended app in the settings list: shows its name and icon; a click opens its URL. */
public final class CommentApp extends Preference {
	public String appUrl;
	public String appName;
	public Drawable iconDrawable;

	public CommentApp(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public CharSequence getTitle() {
		return appName;
	}

	@Override
	protected void onClick() {
		// appUrl must be set before any click, or Uri.parse fails on null.
		getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
	}
}
