/*
 * A click listener that closes the DialogActivity passed to it when its view is tapped.
 */
package com.zendenex.app;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {

	FinishOnClickListener(DialogActivity dialogActivity) {
		activity = dialogActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

	final DialogActivity activity;
}
