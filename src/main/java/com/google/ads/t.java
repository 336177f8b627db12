package com.google.ads;

import android.webkit.WebView;

import java.util.HashMap;

/**
 * This class describes how to handle "click" messages that come from the HTML
 * javascript.
 */
public class t implements n {

  @Override
  public void a(com.google.ads.internal.d adWrapper, HashMap paramsMap,
      WebView webView) {
    String url = (String) paramsMap.get("u");
    // A click gmsg without a "u" parameter is logged and dropped.
    if (url == null) {
      com.google.ads.util.b.e("Could not get URL from click gmsg.");
      return;
    }

    // The returned task runs on its own thread, so this method returns without waiting for it.
    new Thread(a(url, webView)).start();
  }

  protected Runnable a(String url, WebView webView) {
    return new ab(url, // URL
        webView.getContext().getApplicationContext()); // context
  }
}
