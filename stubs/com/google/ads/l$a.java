// Stand-in for the Google AdMob SDK, which can't be had here: the value of the constants that
// com.google.ads.l holds.
package com.google.ads;

public class l$a {
}
