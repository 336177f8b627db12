package com.zendenex.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MenuIconRateListener implements View.OnClickListener {
	final menuicon menu;
	
	MenuIconRateListener(menuicon menu) {
		this.menu = menu ;
	}
	/**
	 * Called when a view has been clicked.
	 *
	 * @param v The view that was clicked.
	 */
	@Override
	public final void onClick(View v) {
		//Here we simply rate the app in store by entering to store url 
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(menu.getResources().getString(R.string.googleplaylinkcurrentapp)));	
		// If no app can open the store link, the exception is printed and the click does nothing
		// visible.
		try {
			menu.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		
	}
	
}
