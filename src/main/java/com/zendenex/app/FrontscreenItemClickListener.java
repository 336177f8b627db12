/*
 * Handles taps on the frontscreen grid. Cells below itemLimit become the selected layout, and any
 * other cell opens koisettings. A selection swaps the tapped cell's mThumbIds entry with the one
 * imageCount slots later and reverses that swap for the previous selection. It then saves two
 * values: the chosen image resource id under "image" in the layout preferences, and the cell
 * position under "hold1" in layoutnum, which frontscreen reads back on start.
 */
package com.zendenex.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

final class FrontscreenItemClickListener implements
AdapterView.OnItemClickListener {
final frontscreen context;
private final ImageAdapter adapter;
private final SharedPreferences layoutPreferences;
private final SharedPreferences numberPreferences;
private final GridView gridview;

FrontscreenItemClickListener(frontscreen context, ImageAdapter adapter,
 SharedPreferences prefs, SharedPreferences prefs2, GridView gridview) {
  this.context = context;
  this.adapter = adapter;
  this.layoutPreferences = prefs;
  this.numberPreferences = prefs2;
  this.gridview = gridview;
}

@Override
public final void onItemClick(AdapterView<?> parent, View v, int position,
long id) {
	
 if (position < context.itemLimit) {
	 context.clickedPosition = position;
	   
 	   int tempImageInt = adapter.mThumbIds[context.clickedPosition];
 	   adapter.mThumbIds[context.clickedPosition] = adapter.mThumbIds[context.clickedPosition + context.imageCount];
 	   adapter.mThumbIds[context.clickedPosition + context.imageCount] = tempImageInt;
 	if (context.selectedIndex != context.noSelection) {
 	   int tempImageInt1 = adapter.mThumbIds[context.selectedIndex];
 	   adapter.mThumbIds[context.selectedIndex] = adapter.mThumbIds[context.selectedIndex + context.imageCount];
 	   adapter.mThumbIds[context.selectedIndex + context.imageCount] = tempImageInt1;
 	} 
  final SharedPreferences.Editor edit = layoutPreferences.edit();
  final SharedPreferences.Editor edit2 = numberPreferences.edit();
   Log.v("front screen", "2");
  // Cell 0 stores 0 as the image id. Other cells take an id from imageArray: from its first half
  // on tall screens, and otherwise from the second half, since skipCount is half the array length.
  if (context.tallScreen){
	  if(position==0){
	edit.putInt("image", 0); 
	  }else{
		  edit.putInt("image", context.imageArray.getResourceId(position-1, 0));
		  }
  }else{
	  if(position==0){
	edit.putInt("image", 0);   
	  }else{
	   Log.v("front screen", "4");

		// Example: an array length of 20 gives skipCount 10, so cell 3 reads index 12. On a tall
		// screen the same cell reads index 2.
		int imageIndex=context.skipCount+position-1;
		Log.v("front screen", "imageIndex je="+imageIndex+"a skok je ="+context.skipCount  );
		Log.v("front screen", "imgs size="+context.imageArray.length()  );

	  edit.putInt("image", context.imageArray.getResourceId(imageIndex, 0)); 
	   }
	  }

	  edit2.putInt("hold1", position);
	  edit2.commit();
	  edit.commit();
	 
	  // Set after the swaps, so the next tap knows which cell's swap to reverse.
	  context.selectedIndex=position;
	  adapter.notifyDataSetChanged();
	  gridview.setAdapter(adapter);
	  gridview.invalidateViews();
 } else {
  // If the application's package name does not match the package of koisettings, the exception is
  // printed and nothing opens.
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
