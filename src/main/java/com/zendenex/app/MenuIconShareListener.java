/*
 * Builds a plain-text share message from menuicon string resources and its storeLink, then lets
 * the user pick a sharing app through the system chooser.
 */
package com.zendenex.app;

import android.content.Intent;
import android.view.View;

final class MenuIconShareListener implements View.OnClickListener {
	final menuicon menu;

	MenuIconShareListener(menuicon menu) {
		this.menu = menu;
	}

	/**
	 * Called when a view has been clicked.
	 *
	 * @param v The view that was clicked.
	 */
	@Override
	public final void onClick(View v) {
		Intent share = new Intent(Intent.ACTION_SEND);

		String subject = menu.getString(R.string.share);
		String appName = menu.getString(R.string.app_name);
		String message = menu.getString(R.string.ourApp);
		String devName = menu.getString(R.string.developer);
		String storeLink = menu.storeLink;
		String reward = menu.getString(R.string.smiley);

		// The parts are joined with single spaces in this order: ourApp, app name, developer,
		// store link, smiley.
		message+=" "+appName+" "+devName+" "+storeLink+" "+reward;
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, subject+" "+appName);
		share.putExtra(Intent.EXTRA_TEXT, message);
		
		menu.startActivity(Intent.createChooser(share,menu.getString(R.string.share)));
	}
}
