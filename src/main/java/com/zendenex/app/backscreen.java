/*
 * Shows a grid of back-screen thumbnails with the previously saved choice marked. The saved index
 * is read from the "animation" preferences. That thumbnail entry is swapped with the entry
 * imageCount places later, and then the grid is refreshed and scrolled to it. The grid's clicks go
 * to BackscreenItemClickListener, which gets the same adapter, preferences and grid. The button
 * opens settings through BackscreenSettingsOpener.
 */
package com.zendenex.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;

public class backscreen extends Activity {
	public static final String TAG = "back screen 2";
	int startIndex = 0;
	int selectedIndex = 1000;
	int imageCount;
	Button backButton;
	boolean isTallScreen;
	int animationCount;
	int delayMillis;
	int spareIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backscreen);
	
	backButton=(Button)findViewById(R.id.button1backf);
		delayMillis=1000;
		Log.v(TAG, "1");
	
		 // The count comes from a string resource, so parseInt throws NumberFormatException unless
		 // it holds a plain integer.
		 animationCount = Integer.parseInt(getString(R.string.numberofanimation));    
		        
			  WindowManager windowManager = this.getWindowManager();
			  Display display = windowManager.getDefaultDisplay();
			  int height = display.getHeight();
			
			  // This is the raw pixel height of the default display. Any height above 490, such as
			  // 800, sets isTallScreen.
			  if (height > 490)
				isTallScreen=true;
			  else
				isTallScreen=false;
	
			
		// Create the grid view
			Log.v(TAG, "2");
		  final GridView view = (GridView)findViewById(R.id.gridviewback);
		  Log.v(TAG, "10");
		  view.setAdapter(new ImageAdapterBack(this)); 
		  Log.v(TAG, "11");
		    ImageAdapterBack adapter = new ImageAdapterBack(this);
		  // imageCount is the offset between each entry and its paired entry in mThumbIds.
		  imageCount =adapter.getCount();
		   Log.v(TAG, "2");
		 SharedPreferences customSharedPreference = getSharedPreferences("animation",Activity.MODE_PRIVATE);
				
				    // With nothing saved this defaults to 0, so the first entry is swapped on
				    // first launch.
				    int savedIndex = customSharedPreference.getInt("anim", 0);
			
				    // Swap the saved entry with its counterpart in the second half
				  	int icon1 = adapter.mThumbIds[savedIndex];
				  	// mThumbIds must hold at least savedIndex + imageCount + 1 entries. For
				  	// example, with imageCount 6 and savedIndex 2, entries 2 and 8 trade places.
				  	int icon2 = adapter.mThumbIds[savedIndex+ imageCount];
				  	adapter.mThumbIds[savedIndex] = icon2;
				    adapter.mThumbIds[savedIndex+imageCount] = icon1;
				    selectedIndex=savedIndex;
				
				
				    adapter.notifyDataSetChanged();
				    // The changed adapter replaces the one set earlier, so the grid shows the
				    // swapped thumbnail.
				    view.setAdapter(adapter);
				    view.invalidateViews();
				    view.setSelection(savedIndex);
		
		
		// Set a click listener
		 view.setOnItemClickListener(
			new BackscreenItemClickListener(this,adapter,customSharedPreference,view));
		 
		  backButton.setOnClickListener(new BackscreenSettingsOpener(this));
	}
}
