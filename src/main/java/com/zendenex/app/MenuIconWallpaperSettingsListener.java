package com.zendenex.app;

import android.content.Intent;
import android.view.View;

final class MenuIconWallpaperSettingsListener implements View.OnClickListener {
	final menuicon menu ;
	
	MenuIconWallpaperSettingsListener(menuicon menu) {
		this.menu = menu ;
	}

	/**
	 * Called when a view has been clicked.
	 *
	 * @param v The view that was clicked.
	 */
	@Override
	public final void onClick(View v) {
		String klass=menu.getApplicationContext().getPackageName()+".GalleryWallpaperSettings";
		Class settingsActivity;
		try {
			// The activity class is looked up by name under the app package. If it is missing, the
			// click only prints the stack trace.
			settingsActivity = Class.forName(klass);
			Intent intent = new Intent(menu, settingsActivity);
			menu.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}		
	}
}
