/*
 * Click listener for backscreen that closes it and brings up GalleryWallpaperSettings.
 */
package com.zendenex.app;

import android.content.Intent;
import android.view.View;

final class BackscreenSettingsOpener implements View.OnClickListener {
	BackscreenSettingsOpener (backscreen g){backscreen=g;}
final backscreen backscreen;
        @Override
        public final void onClick(View v) {
	String clsName = backscreen.getApplicationContext().getPackageName() + ".GalleryWallpaperSettings";
	Class<?> cls = null;
	try {
	    cls = Class.forName(clsName);
	    // CLEAR_TOP removes any activities above an existing GalleryWallpaperSettings in the task.
	    // finish() only schedules the close, so the startActivity call after it still runs.
	    Intent intent = new Intent(backscreen, cls).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	   backscreen.finish();
		   backscreen.startActivity(intent);
	} catch (ClassNotFoundException e) {
	    e.printStackTrace();
  	    };
            }
   }
