// Stand-in for the Airpush ad SDK, which can't be had here: only the constructor that the wallpaper
// calls, and it shows no ads.
package com.airpush.android;

import android.content.Context;

public class Airpush {

    public Airpush(Context context, String appId, String apiKey, boolean testMode, boolean enablePushNotifications, boolean enableIconAds) {
    }
}
