/*
 * Opens a website from the menuicon screen on click: with flag false, storeUrl is sent to an
 * external viewer, and with flag true the package's SimpleBrowser activity is started by class
 * name.
 */
package com.zendenex.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class MenuIconWebsiteListener implements View.OnClickListener {
	final menuicon menu ;
	
	MenuIconWebsiteListener(menuicon menu) {
		this.menu = menu ;
	}

	/**
	 * Called when a view has been clicked.
	 *
	 * @param v The view that was clicked.
	 */
	@Override
	public final void onClick(View v) {
		if(!menu.flag){
		try {
			//**intent opens the website in a browser
			   Intent webPage = new Intent(Intent.ACTION_VIEW);
			webPage.setData(Uri.parse(menu.storeUrl));
			menu.startActivity(webPage);}
		catch (ActivityNotFoundException e2) {
			e2.printStackTrace();
			// Without an app to handle the URL, the failure is logged and the
			// error_install_browser message shows briefly.
			Toast t = Toast.makeText(menu, R.string.error_install_browser, Toast.LENGTH_SHORT);
            t.show();}
		}
		else{
	 		String klass=menu.getApplicationContext().getPackageName()+".SimpleBrowser";
	 		Class settingsActivity;
			try {
				settingsActivity = Class.forName(klass);
				Intent intent = new Intent(menu, settingsActivity);
		 		menu.startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
}
