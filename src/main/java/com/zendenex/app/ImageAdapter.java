/*
 * Feeds grid cells from an array holding thumbnails in its first half and their selected look in
 * its second; only first-half entries are drawn.
 */
package com.zendenex.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
	private final Context mContext;

	//the grid's thumbnails, then their selected look in the same order
	int[] mThumbIds = {
			R.drawable.blankf, R.drawable.f0001f, R.drawable.f0002f,
			R.drawable.blanks, R.drawable.f0001s, R.drawable.f0002s
	};

	public ImageAdapter(Context c) {
		mContext = c;
	}

	@Override
	public int getCount() {
		// Six entries give three cells, each paired with the entry half the array later.
		return mThumbIds.length / 2;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled ImageView when one is passed.
		ImageView imageView = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
		imageView.setImageResource(mThumbIds[position]);
		return imageView;
	}
}
