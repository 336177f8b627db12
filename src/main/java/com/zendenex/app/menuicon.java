/*
 * Menu activity with five buttons, each given a listener built with this activity. Before wiring
 * them, it turns the publish_store code into a store name, a store URL and a storeLink. For three
 * codes storeLink is a fixed prefix plus the application's package name, one code reads it from a
 * resource, and the last copies storeUrl. Unknown codes leave all three strings null.
 */
package com.zendenex.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class menuicon extends Activity {
	public static final String TAG = "decode u strtup";
	Button firstButton,secondButton,thirdButton,fourthButton,fifthButton;
boolean flag;
String storeUrl;
String storeName;
String storeLink;
        @Override
       protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
      
            setContentView(R.layout.menuicon);
            
        	firstButton = (Button)findViewById(R.id.teaser);
	   		 secondButton = (Button)findViewById(R.id.buygplay);
	   		 thirdButton = (Button)findViewById(R.id.seegalery);
	   		fourthButton = (Button)findViewById(R.id.email);
	   		fifthButton = (Button)findViewById(R.id.othersit);
	   	
String storeCode=getString(R.string.publish_store);
	
			// Comparisons are case-sensitive, and flag is false after every branch and by default.
			if(storeCode.equals("google")){
				storeName=getString(R.string.buyOnGoogle);
				storeUrl=getString(R.string.linkOnGoogle);
				// Appending getPackageName() makes the link follow the application's package name
				// rather than a fixed id.
				storeLink="http://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
				flag=false;
			}else if (storeCode.equals("amazon")){
				storeName=getString(R.string.buyOnAmazon);
				storeUrl=getString(R.string.linkOnAmazon);
				storeLink="http://www.amazon.com/gp/mas/dl/android?p="+getApplicationContext().getPackageName();
				flag=false;
			}else if (storeCode.equals("slideme")){
				storeName=getString(R.string.buyOnSlideMe);
				storeUrl=getString(R.string.linkOnSlideMe);
				storeLink=getString(R.string.storeLinkSlideMe);
				flag=false;
			}else if (storeCode.equals("samsung")){
				storeName=getString(R.string.buyOnSamsung);
				storeUrl=getString(R.string.linkOnSamsung);
				storeLink="http://www.samsungapps.com/appquery/appDetail.as?appId="+getApplicationContext().getPackageName();
				flag=false;
			}else if (storeCode.equals("other")){
				flag=false;
				storeName=getString(R.string.buyOnOthers);
				storeUrl=getString(R.string.linkOnOthers);
				// For this code the store link is the same string as storeUrl.
				storeLink=storeUrl;
			}
         
	   	fifthButton.setOnClickListener(new MenuIconRateListener(this));		
	   		fourthButton.setOnClickListener(new MenuIconShareListener(this));
	   	thirdButton.setOnClickListener(new MenuIconWallpaperSettingsListener(this));		
		secondButton.setOnClickListener(new MenuIconWebsiteListener(this));
	   		firstButton.setOnClickListener(new MenuIconLiveWallpaperListener(this));
	   		
       }

        @Override
        public void onBackPressed() {
            // The default back handling runs first, then finish() is called on this activity.
            super.onBackPressed();
            this.finish();
        }
    }
