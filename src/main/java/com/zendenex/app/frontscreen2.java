/*
 * Same selection grid as frontscreen, but it restores its marked cell from "hold2" in layoutnum
 * and uses the gridview2 layout and its own done button. It loads imageArray, itemLimit, skipCount
 * and the tall-screen flag. It then swaps the saved cell's mThumbIds entry with the one imageCount
 * slots later and hands the adapter, both preference files and the grid to GridItemClickListener.
 * The settings button gets FrontScreenSettingsClickListener.
 */
package com.zendenex.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Display;
import android.widget.Button;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Vector;

public class frontscreen2 extends Activity {
	public static final String TAG = "front screen";
	TypedArray imageArray;
	int skipCount;
	int itemLimit;
	int spareCount=0;
	int endCount=0;
	
	Button settingsButton;
	int selectedIndex = 1000;
	int noSelection;
	int clickedPosition;
	int imageCount;
	int startIndex = 0;
	boolean tallScreen;
	int spareIndex;
	int swapOffset, previousIndex, lastIndex;

Vector<ArrayList> imageVector = new Vector<ArrayList>();
ArrayList<Integer> images = new ArrayList<Integer>();

/**
 * Returns true for even numbers and also for negative odd ones, because Java's % keeps the
 * dividend's sign: -3 % 2 is -1, not 1.
 */
public boolean dalijeparan(int broj) {
    return (broj % 2 != 1);
}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.frontscreen2);
		
		settingsButton = (Button) findViewById(R.id.button1backf2);
		noSelection = 1000;
		
		imageArray = this.getResources().obtainTypedArray(R.array.smallImages);
		String numLim = getString(R.string.animationLimit);
		itemLimit = Integer.parseInt(numLim);
		// Integer division drops the remainder, so an array of 21 items gives 10.
		skipCount = imageArray.length() / 2; 
	
		Display display = getWindowManager().getDefaultDisplay();
		int height = display.getHeight();
	

		if (height > 490) {
			tallScreen = true;
		} else {
			tallScreen = false;
		}
	
		GridView gridview = (GridView) findViewById(R.id.gridview2);
		
		gridview.setAdapter(new ImageAdapter(this));
		ImageAdapter adapter = new ImageAdapter(this);
		imageCount = adapter.getCount();
		// Holds the same distance as imageCount between a cell and its partner entry in mThumbIds.
		swapOffset = imageCount;

		
		
		final SharedPreferences preferences = getSharedPreferences("layout",
				MODE_PRIVATE);
		final SharedPreferences preferences2 = getSharedPreferences(
				"layoutnum", MODE_PRIVATE);
		
		// Defaults to 0 when hold2 was never saved, which marks the first cell.
		int selectedIndex = preferences2.getInt("hold2", 0);
		   int tempImageInt = adapter.mThumbIds[selectedIndex];
			  
	        adapter.mThumbIds[selectedIndex] = adapter.mThumbIds[selectedIndex + imageCount];
	        adapter.mThumbIds[selectedIndex + imageCount] = tempImageInt;
	        this.selectedIndex = selectedIndex;
	        adapter.notifyDataSetChanged();
	        gridview.setAdapter(adapter);
	        gridview.invalidateViews();

	        gridview.setSelection(selectedIndex);
	 
		
		gridview.setOnItemClickListener(new GridItemClickListener(
				this, adapter, preferences, preferences2, gridview));
		settingsButton.setOnClickListener(new FrontScreenSettingsClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycled only on destroy, since the click listener may read imageArray while the
		// activity is alive.
		imageArray.recycle();
	}

}// end of class
