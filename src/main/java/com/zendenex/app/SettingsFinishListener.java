/*
 * Click listener that closes the GalleryWallpaperSettings activity it was built with.
 */
package com.zendenex.app;

import android.view.View;

final class SettingsFinishListener implements View.OnClickListener {
SettingsFinishListener (GalleryWallpaperSettings g){settings=g;}
final GalleryWallpaperSettings settings;
        @Override
        public final void onClick(View v) {
	
	settings.finish();}
}
