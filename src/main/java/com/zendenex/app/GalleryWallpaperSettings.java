/*
 * Shows the settings layout and wires each of its six buttons to a separate listener object, each
 * built with this activity.
 */
package com.zendenex.app;

import android.app.Activity;
import android.os.Bundle;

public class GalleryWallpaperSettings extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		// The settings layout must contain every id used here, or findViewById returns null and
		// setOnClickListener throws.
		findViewById(R.id.butt1).setOnClickListener(new FrontscreenOpener(this));
		findViewById(R.id.butt2).setOnClickListener(new Frontscreen2Opener(this));
		findViewById(R.id.butt3).setOnClickListener(new BackscreenOpener(this));
		findViewById(R.id.butt4).setOnClickListener(new DialogActivityOpener(this));
		findViewById(R.id.butt7).setOnClickListener(new KoiSettingsOpener(this));
		findViewById(R.id.button1backf2).setOnClickListener(new SettingsFinishListener(this));
	}
}
