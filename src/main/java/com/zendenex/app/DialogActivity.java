/*
 * Shows the dialog layout and hands clicks on its button1ok view to a FinishOnClickListener
 * holding this activity.
 */
package com.zendenex.app;

import android.app.Activity;
import android.os.Bundle;

public class DialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);
		findViewById(R.id.button1ok).setOnClickListener(new FinishOnClickListener(this));
	}
}
