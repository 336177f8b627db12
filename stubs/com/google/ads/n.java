// Stand-in for the Google AdMob SDK, which can't be had here: the handler of a message from an ad's
// javascript, as com.google.ads.t implements it.
package com.google.ads;

import android.webkit.WebView;

import java.util.HashMap;

public interface n {

    void a(com.google.ads.internal.d adWrapper, HashMap paramsMap, WebView webView);
}
