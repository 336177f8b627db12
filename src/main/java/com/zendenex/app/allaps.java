/*
 * Opens a store page that lists all apps by sending an ACTION_VIEW intent. The publish_store
 * string resource picks the store, and the store picks a pair of link resources: one for all apps
 * and one for the current app. Only the all-apps link is opened. If nothing can handle the link, a
 * short message is shown instead.
 */
package com.zendenex.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

public class allaps  extends Activity {
	
	String allAppsUrl;
	String currentAppUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Toast.makeText(this, "napravljeno je ovo", Toast.LENGTH_SHORT).show();
		String appStore;
		
		// The match is exact and case-sensitive. A value other than the five store names leaves
		// both URL fields unassigned.
		appStore = getString(R.string.publish_store);
			if (appStore.equals("google")) {
				allAppsUrl = getString(R.string.googleplaylinkallapp);
				currentAppUrl = getString(R.string.googleplaylinkcurrentapp);
		
			} else if (appStore.equals("amazon")) {
				allAppsUrl = getString(R.string.amazon_allapp);
				currentAppUrl = getString(R.string.amazon_currentapp);
		
			} else if (appStore.equals("slideme")) {
				allAppsUrl = getString(R.string.slideme_allapp);
				currentAppUrl = getString(R.string.slideme_currentapp);
			} else if (appStore.equals("samsung")) {
				allAppsUrl = getString(R.string.samsung_allapp);
				currentAppUrl = getString(R.string.samsung_currentapp);
			} else if (appStore.equals("other")) {
				allAppsUrl = getString(R.string.otherstorelinkallapp);
				currentAppUrl = getString(R.string.otherstorelinkcurrentapp);
			}
		
		// If no installed app can handle the URI, ActivityNotFoundException is caught. The
		// service_out toast then replaces a crash.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(allAppsUrl));
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(this, R.string.service_out, Toast.LENGTH_SHORT).show();
		}
	}
}
