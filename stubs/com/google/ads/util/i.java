// Stand-in for the Google AdMob SDK, which can't be had here: the base of a class of constants, such as
// com.google.ads.l.
package com.google.ads.util;

public class i {
}
