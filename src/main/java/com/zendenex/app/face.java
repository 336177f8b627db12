/*
 * Activity that shows a web page in a WebView, with JavaScript enabled and the address taken from
 * the facelink string resource. Its close button finishes the activity through FaceFinishListener.
 */
package com.zendenex.app;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

public class face extends Activity {

    public static final String TAG = "Simpe beowser";

    WebView webView;
    Button closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
        setContentView(R.layout.face);
    	 webView = (WebView)findViewById(R.id.webView);
         closeButton = (Button)findViewById(R.id.faceback);
   
            
    	//Enable Javascript
         WebSettings webSettings = webView.getSettings();
         // Without this, scripts on the loaded page do not run.
         webSettings.setJavaScriptEnabled(true);
         webView.setWebViewClient(new ourViewClient());

      //Load the page whose address is kept in the string resources
        String src=getResources().getString(R.string.facelink);
    webView.loadUrl(src);
         
    closeButton.setOnClickListener(new FaceFinishListener(this));      
      }//end of create

}//end of class
