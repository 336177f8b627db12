package com.zendenex.app;

import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class MenuIconLiveWallpaperListener implements View.OnClickListener {
	final menuicon menu ;
	
	MenuIconLiveWallpaperListener(menuicon menu) {
		this.menu = menu ;
	}

	/**
	 * Called when a view has been clicked.
	 *
	 * @param v The view that was clicked.
	 */
	@Override
	public final void onClick(View v) {
	
		//Informing that we will set a new live wallpaper
		String setWallpaper = menu.getString(R.string.set)+" "+menu.getString(R.string.app_name)+" "+menu.getString(R.string.as);
		// The message joins three resource strings with single spaces, in the order set, app name,
		// as.
		Toast.makeText(menu, setWallpaper, Toast.LENGTH_LONG).show();
		Intent intent = new Intent();
		//Jumping to wallpaper chooser view to choose and set the wallpaper
		intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		// The toast is shown first so its message stays on screen while the chooser opens.
		menu.startActivity(intent);
		
	}
}
