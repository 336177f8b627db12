/*
 * Opens a link when a koisettings view is clicked: a false flag sends storeUrl to whatever app can
 * view it, and a true flag starts the package's SimpleBrowser activity.
 */
package com.zendenex.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class KoiSettingsLinkListener implements View.OnClickListener {
	final koisettings settings;
	
	KoiSettingsLinkListener(koisettings koi) {
		settings = koi;
	}
		
	@Override
	public final void onClick(View buttonSettings) {
		try {
			if(!settings.flag){
				//**intent only access store to pick the app
				Intent tagIntent =new Intent(Intent.ACTION_VIEW);
				tagIntent.setData(Uri.parse(settings.storeUrl));
				settings.startActivity(tagIntent);
			}
			else{
				String klass=settings.getApplicationContext().getPackageName()+".SimpleBrowser";
				Class settingsActivity;
				try {
					settingsActivity = Class.forName(klass);
					Intent intent = new Intent(settings, settingsActivity);
					settings.startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}	
			}
			}
			catch(Error | ActivityNotFoundException e){
				// Having no app that can show the store URL ends here; the trace is printed and
				// nothing opens.
				e.printStackTrace();
			}
}
}
