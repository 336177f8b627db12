/*
 * Handles taps on the backscreen grid, using selection fields held on the backscreen activity. A
 * tap on one of the first animationCount cells selects that cell and saves its position under
 * "anim". Any later cell opens koisettings. A selection swaps the cell's entry in the adapter's
 * mThumbIds with the entry imageCount slots further on, undoes that swap for the cell selected
 * before, and then refreshes the grid.
 */
package com.zendenex.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

final class BackscreenItemClickListener implements
AdapterView.OnItemClickListener {
final backscreen context;
private final ImageAdapterBack adapter;
private final SharedPreferences preferences;
private final GridView gridview;

BackscreenItemClickListener(backscreen context, ImageAdapterBack adapter,
 SharedPreferences preferences, GridView gridview) {
  this.context = context;
  this.adapter = adapter;
  this.preferences = preferences;
  this.gridview = gridview;
}

@Override
public final void onItemClick(AdapterView<?> parent, View v, int position,
long id) {
 if (position < context.animationCount) {
	 Log.v("back screen 2", "111");
   context.spareIndex = position;
   Log.v("back screen 2", "1112");

   int tempImageInt = adapter.mThumbIds[context.spareIndex];
   Log.v("back screen 2", "1113");
   // Example: with imageCount 12, tapping cell 3 exchanges the ids at slots 3 and 15.
   adapter.mThumbIds[context.spareIndex] = adapter.mThumbIds[context.spareIndex + context.imageCount];
   Log.v("back screen 2", "1114");
   adapter.mThumbIds[context.spareIndex + context.imageCount] = tempImageInt;
   Log.v("back screen 2", "1115");
   // 1000 means there is no earlier selection. Tapping the cell that is already selected swaps it
   // twice, so its ids end as they were.
   if (context.selectedIndex != 1000) {
	   Log.v("back screen 2", "11155");
    int tempImageInt1 = adapter.mThumbIds[context.selectedIndex];
    Log.v("back screen 2", "1116");
    adapter.mThumbIds[context.selectedIndex] = adapter.mThumbIds[context.selectedIndex + context.imageCount];
    Log.v("back screen 2", "1117");
    adapter.mThumbIds[context.selectedIndex + context.imageCount] = tempImageInt1;
   }
   final SharedPreferences.Editor edit = preferences.edit();
   Log.v("back screen 2", "2");

   edit.putInt("anim", position);
   // commit writes synchronously, so the saved position is stored before the grid is redrawn.
   edit.commit();
   context.selectedIndex = position;
   adapter.notifyDataSetChanged();
   gridview.setAdapter(adapter);
   gridview.invalidateViews();

   gridview.setSelection(position);
 

} else {

  // The class is found by the application's package name. If that does not match the Java package
  // of koisettings, the exception is printed and nothing opens.
  String clsName = context.getApplicationContext().getPackageName()
    + ".koisettings";
  Class<?> cls = null;
  try {
   cls = Class.forName(clsName);
   Intent intent = new Intent(context, cls);
		    
		    context.startActivity(intent);  
  } catch (ClassNotFoundException e) {
   e.printStackTrace();
  };
 }
}
}
