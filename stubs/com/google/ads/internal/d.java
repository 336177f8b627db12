// Stand-in for the Google AdMob SDK, which can't be had here: the ad that a javascript message comes from.
package com.google.ads.internal;

public class d {
}
