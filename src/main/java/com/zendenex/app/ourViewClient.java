package com.zendenex.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ourViewClient extends WebViewClient {
            @Override
            //Here we keep loading the URL inside the same WebView
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true cancels the original navigation, and the load started above
                // replaces it.
                return true;
            }
        }
