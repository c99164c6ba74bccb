/*
 * Plain fields for one app's names, page URL and icon URL.
 */
package com.selreza.binaryclock;

/** One app of the recommended-apps page. */
final class AppInfo {
	String nameEn;
	String nameZh;
	String nameZhCn;
	String url;
	String iconUrl;
}
