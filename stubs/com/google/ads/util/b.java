// Stand-in for the Google AdMob SDK, which can't be had here: its log.
package com.google.ads.util;

import android.util.Log;

public final class b {

  private b() {
  }

  /** Logs an error. */
  public static void e(String message) {
    Log.e("Ads", message);
  }
}
