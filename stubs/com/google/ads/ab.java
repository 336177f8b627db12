// Stand-in for the Google AdMob SDK, which can't be had here: the click ping that com.google.ads.t
// starts on its own thread. It sends one GET request to the URL and logs a failure.
package com.google.ads;

import android.content.Context;

import com.google.ads.util.b;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ab implements Runnable {

  private final String url;

  public ab(String url, Context context) {
    this.url = url;
  }

  @Override
  public void run() {
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      try {
        int status = connection.getResponseCode();
        if (status < 200 || status >= 300) {
          b.e("Click ping to " + url + " answered " + status);
        }
      } finally {
        connection.disconnect();
      }
    } catch (IOException e) {
      b.e("Click ping to " + url + " failed: " + e);
    }
  }
}
