// Stand-in for the Leadbolt ad SDK, which can't be had here: only the members that the wallpaper
// calls, and it loads no ads.
package com.Leadbolt;

import android.content.Context;

public class AdController {

    public AdController(Context context, String sectionId) {
    }

    public void setAsynchTask(boolean asynchTask) {
    }

    public void loadNotification() {
    }
}
