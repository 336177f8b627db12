/*
 * Closes the koisettings activity by finishing it when the attached view is clicked.
 */
package com.zendenex.app;

import android.view.View;

final class KoiSettingsCloseListener implements View.OnClickListener {
	final koisettings settings;
	
	KoiSettingsCloseListener(koisettings koi) {
		settings = koi;
	}
		
	@Override
	public final void onClick(View close) {
		settings.finish();
}
}
