package com.zendenex.app;

import android.content.Intent;
import android.view.View;

final class FrontScreenSettingsClickListener implements View.OnClickListener {

	//Front screen whose methods this listener uses
	final frontscreen2 screen;

	//We need to pass a reference to the external class to this Listener for accessing its fields
	FrontScreenSettingsClickListener(frontscreen2 frontscreen) {
		this.screen = frontscreen;
	}

	@Override
	public final void onClick(View view) {
		//****** we get here if pressed settings button in the top of the front screen gallery
		// we want to start wallpaper setting activity and finish front screen gallery
		String klass=screen.getApplicationContext().getPackageName()+".GalleryWallpaperSettings";
		Class settingsActivity;
		try {
			// The class is looked up by name under the app package. If it is missing, the
			// exception is printed before finish(), so the gallery stays open.
			settingsActivity = Class.forName(klass);
			//If settings activity is already in the activity stack this flag clears the activities above it instead of starting a new instance of it
			Intent intent = new Intent(screen, settingsActivity).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// finish() only marks this activity to close, so starting the next activity afterwards
			// still works.
			screen.finish();
			screen.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
