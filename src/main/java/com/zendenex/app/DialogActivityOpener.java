/*
 * Click listener for GalleryWallpaperSettings that opens DialogActivity above it, finding the
 * class by the application's package name.
 */
package com.zendenex.app;

import android.content.Intent;
import android.view.View;

final class DialogActivityOpener implements View.OnClickListener {
	DialogActivityOpener (GalleryWallpaperSettings g){settings=g;}
final GalleryWallpaperSettings settings;
        @Override
        public final void onClick(View v) {	
	String clsName = settings.getApplicationContext().getPackageName() + ".DialogActivity";
	
	Class<?> cls = null;
	try {
	    // A failed lookup prints the stack trace and opens nothing.
	    cls = Class.forName(clsName);
	    Intent intent = new Intent(settings, cls);
	    settings.startActivity(intent);   
	} catch (ClassNotFoundException e) {
	    e.printStackTrace();
  	    };
            }
   }
