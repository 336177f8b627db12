/*
 * Shows a grid of layout thumbnails and restores the previously chosen cell from "hold1" in the
 * layoutnum preferences. The cell is marked by swapping its mThumbIds entry with the entry
 * imageCount slots later. The activity loads the image array, the item limit and the tall-screen
 * flag into fields that FrontscreenItemClickListener reads when a cell is tapped, and it passes
 * both preference files to that listener. The done button goes back through
 * FrontscreenSettingsOpener.
 */
package com.zendenex.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.widget.Button;
import android.widget.GridView;

public class frontscreen extends Activity {
	public static final String TAG = "front screen";
	TypedArray imageArray;

	int skipCount;
	int itemLimit;
	Button settingsButton;
	/**
	 * 1000 is the same sentinel as noSelection and means no cell is selected.
	 */
	int selectedIndex=1000;
int noSelection;
int clickedPosition;
	int imageCount;
	int startIndex = 0;
	 boolean tallScreen;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.frontscreen);
		settingsButton = (Button) findViewById(R.id.doneFront);
		noSelection=1000;	
		Log.v(TAG, "1");
		imageArray = this.getResources().obtainTypedArray(R.array.smallImages);	
		String numLim=getString(R.string.animationLimit);
		// Integer.parseInt throws if animationLimit is not a plain integer.
		itemLimit=Integer.parseInt (numLim);
		skipCount=imageArray.length()/2 ; 

		Display display = getWindowManager().getDefaultDisplay();
		int height = display.getHeight();
		// Heights above 490 pixels count as tall, and the listener then picks images from the
		// first half of imageArray.
		if(height>490){
			tallScreen=true;
		}else{
			tallScreen=false;
		}
		    
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapter(this));
		ImageAdapter adapter = new ImageAdapter(this);
		imageCount = adapter.getCount();	
		final SharedPreferences preferences = getSharedPreferences("layout",MODE_PRIVATE);
	    final SharedPreferences preferences2 = getSharedPreferences("layoutnum",MODE_PRIVATE);
		
		// Defaults to 0 when hold1 was never saved, so the first cell is marked on first launch.
		int selectedIndex = preferences2.getInt("hold1", 0);
		
		 int tempImageInt = adapter.mThumbIds[selectedIndex];
		  
        adapter.mThumbIds[selectedIndex] = adapter.mThumbIds[selectedIndex + imageCount];
        adapter.mThumbIds[selectedIndex + imageCount] = tempImageInt;
        this.selectedIndex = selectedIndex;
        adapter.notifyDataSetChanged();
        gridview.setAdapter(adapter);
        gridview.invalidateViews();

        gridview.setSelection(selectedIndex);
 
        
		gridview.setOnItemClickListener(new FrontscreenItemClickListener(this, adapter, preferences,  preferences2,  gridview));
		settingsButton.setOnClickListener(new FrontscreenSettingsOpener(this)); 	
	} 

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycled only here because the click listener keeps reading imageArray while the
		// activity is alive.
		imageArray.recycle();
	}

}//end of class
