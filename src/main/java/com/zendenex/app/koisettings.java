/*
 * Activity with two buttons whose listeners receive this activity. Before wiring them, it chooses
 * a store label and link from string resources according to the publish_store code.
 * KoiSettingsLinkListener goes on the first button and KoiSettingsCloseListener on the second.
 * Back closes the activity directly.
 */
package com.zendenex.app;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;

public class koisettings extends Activity {

    public static final int GALLERY_REQUEST_CODE = 2;

    public static final String FOLDER_OI_KEY = "folder_oi";
    public static final String FOLDER_KEY = "folder";
    public static final String IS_MOUNTED = "isMounted";
    public static final String TIMER_KEY = "timer";
    public static final String CLICK_TO_CHANGE_KEY = "clickToChange";
    public static final String STRETCHING_KEY = "stretching";
    public static final String TRANSITION_KEY = "transition";
    public static final String TRIM_KEY = "trim";
    public static final String SCROLLING_KEY = "scrolling";
    public static final String ROTATE_KEY = "rotate";
    public static final int NO_TRANSITION = 0;
    public static final int FADE_TRANSITION = 1;
    public static final String VIDEO_SOURCE = "video";
    public static final String TAG = "decode u settingsu";
   Button firstButton,secondButton;
	String storeUrl;
	String storeLabel;
	boolean flag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because the platform rejects it
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.koisettings);
        
	String storeCode=getString(R.string.publish_store);
	// Each of the five recognised codes picks its own label and link resources. The comparison is
	// case-sensitive, and any other code leaves storeLabel and storeUrl null and flag at its
	// default false.
	if(storeCode.equals("google")){
		storeLabel=getString(R.string.buyOnGoogle);
		storeUrl=getString(R.string.linkOnGoogle);
		flag=false;
	}else if (storeCode.equals("amazon")){
		storeLabel=getString(R.string.buyOnAmazon);
		storeUrl=getString(R.string.linkOnAmazon);
		flag=false;
	}else if (storeCode.equals("slideme")){
		storeLabel=getString(R.string.buyOnSlideMe);
		storeUrl=getString(R.string.linkOnSlideMe);
		flag=false;
	}else if (storeCode.equals("samsung")){
		storeLabel=getString(R.string.buyOnSamsung);
		storeUrl=getString(R.string.linkOnSamsung);
		flag=false;
	}else if (storeCode.equals("other")){
		flag=false;
		storeLabel=getString(R.string.buyOnOthers);
		storeUrl=getString(R.string.linkOnOthers);
	}
	
Log.v("koiscren", "da li je ovo uvopste zapoceto8");

	firstButton = (Button) findViewById(R.id.firstKoi);
	secondButton = (Button) findViewById(R.id.secondKoi);
	secondButton.setOnClickListener(new KoiSettingsCloseListener(this));
	firstButton.setOnClickListener(new KoiSettingsLinkListener(this));
	
}
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

 
    /**
     * Finishes without calling super, so back always closes this activity.
     */
    @Override
	public void onBackPressed() {
		finish();
	}

}
