package com.zendenex.app;

import android.content.Context;

public class ImageAdapterBack extends ImageAdapter {

	public ImageAdapterBack(Context c) {
		super(c);
		//the animations' thumbnails, then their selected look in the same order
		mThumbIds = new int[] {
				R.drawable.p0001f, R.drawable.p0002f, R.drawable.p0003f, R.drawable.p0004f, R.drawable.p0005f,
				R.drawable.p0001s, R.drawable.p0002s, R.drawable.p0003s, R.drawable.p0004s, R.drawable.p0005s
		};
	}
}
