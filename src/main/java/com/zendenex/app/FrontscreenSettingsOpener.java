/*
 * Click listener for frontscreen that closes it and brings up GalleryWallpaperSettings.
 */
package com.zendenex.app;

import android.content.Intent;
import android.view.View;

final class FrontscreenSettingsOpener implements View.OnClickListener {
	FrontscreenSettingsOpener (frontscreen g){frontscreen=g;}
final frontscreen frontscreen;
        @Override
        public final void onClick(View v) {
	String clsName = frontscreen.getApplicationContext().getPackageName() + ".GalleryWallpaperSettings";
	Class<?> cls = null;
	try {
	    cls = Class.forName(clsName);
	    // CLEAR_TOP removes any activities above an existing GalleryWallpaperSettings in the task.
	    // finish() only schedules the close, so the startActivity call after it still runs.
	    Intent intent = new Intent(frontscreen, cls).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    frontscreen.finish();
		   frontscreen.startActivity(intent);
	} catch (ClassNotFoundException e) {
	    e.printStackTrace();
  	    };
            }
   }
