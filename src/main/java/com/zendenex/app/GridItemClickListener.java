package com.zendenex.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
	
	//Fields of the front screen that this listener reads and updates
	final frontscreen2 screen;
	private final ImageAdapter adapter;
	private final SharedPreferences imagePreferences;
	private final GridView gridView;
	private final SharedPreferences holdPreferences;

	//We need to pass a reference to the external class to this Listener for accessing its fields
	GridItemClickListener(frontscreen2 frontscreen, ImageAdapter adapter, SharedPreferences preferences, SharedPreferences holdPreferences, GridView gridView) {
		this.screen = frontscreen;
		this.adapter=adapter;
		imagePreferences=preferences;
		this.holdPreferences=holdPreferences;
		this.gridView=gridView;
	}

	/*
	 * Method that clicked grid items react on
	 */
	@Override
	public final void onItemClick(AdapterView parent, View view, int position,long id) {
		//******gallery click, not settings click
		if (position<screen.itemLimit){
			screen.previousIndex=screen.lastIndex;
			//picture
			screen.clickedPosition=position;

			Log.v("front screen", "dodat broj u parnom="+position);
			/*
			 * We want the selected picture array pointer to switch places with the thumbnail array pointer of the clicked picture
			 */
			int iHolder = adapter.mThumbIds[screen.clickedPosition];
			// The clicked thumbnail trades places with the entry swapOffset further on, so
			// mThumbIds must hold at least clickedPosition+swapOffset+1 entries.
			adapter.mThumbIds[screen.clickedPosition]= adapter.mThumbIds[screen.clickedPosition+screen.swapOffset];
			adapter.mThumbIds[screen.clickedPosition+screen.swapOffset] = iHolder;
			/*
			 * we are doing the same thing for previously clicked picture...if there was something clicked before at all
			 */
			if (screen.selectedIndex!=screen.noSelection){
			// selectedIndex still holds the earlier click here, so this undoes its swap. Clicking
			// the same item twice swaps one pair twice, for example 3 and 3+swapOffset, and leaves
			// the array unchanged.
			int iHolder2 = adapter.mThumbIds[screen.selectedIndex];
			adapter.mThumbIds[screen.selectedIndex]= adapter.mThumbIds[screen.selectedIndex+screen.swapOffset];
			adapter.mThumbIds[screen.selectedIndex+screen.swapOffset] = iHolder2;
			}
			/*
			Here we apply the pointers to referent pictures
			 */
			SharedPreferences.Editor myEditor = this.imagePreferences.edit();
			SharedPreferences.Editor holdEditor = holdPreferences.edit();

			Log.v("front screen", "2");
			if (screen.tallScreen ==true){
				// Position 0 stores 0, meaning no picture. Other positions map to imageArray index
				// position-1.
				if (position==0){
					myEditor.putInt("image2", 0);}
				else myEditor.putInt("image2", screen.imageArray.getResourceId(position-1, 0));}
			else{
				if (position==0){
					myEditor.putInt("image2", 0);}
				else {
					//else the image index is offset by the skip count
					Log.v("front screen", "4");
					// For example, position 3 with skipCount 2 reads imageArray index 4.
					int imageIndex=position-1+screen.skipCount;
					Log.v("front screen", "imageIndex je="+imageIndex+"a skok je ="+screen.skipCount);
					Log.v("front screen", "imgs size="+screen.imageArray.length());
					myEditor.putInt("image2", screen.imageArray.getResourceId(imageIndex, 0));}
			}
			/*
			Writing the clicked int in preferences so it can be retrieved next time
			 */
			holdEditor.putInt("hold2", position);
			holdEditor.commit();

			myEditor.commit();
			/*
			Here we assign the pointer of the lastly added image to the classes pointer that is used to pick the
			image from the image array
			 */
			screen.selectedIndex=position;
			/*As we have set new pointers to new images the correct thumbnail array with new pointers is to be returned
			In order to this we reset the adapter so the GridView can see elements of newly-modified array
			*/
			adapter.notifyDataSetChanged();
			// Setting the adapter again makes the grid rebuild its views from the swapped array.
			// setSelection then scrolls back to the clicked item.
			gridView.setAdapter(adapter);
			gridView.invalidateViews();
			gridView.setSelection(position);
		}
		//we get here if the settings thumbnail is clicked
		else{
			// Positions at or above itemLimit open the koisettings activity instead of choosing a
			// picture.
			String klass=screen.getApplicationContext().getPackageName()+".koisettings";
			Class settingsActivity;
			try {
				settingsActivity = Class.forName(klass);
				Intent intent = new Intent(screen, settingsActivity);
				screen.startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

}
