// Stand-in for the Google AdMob SDK, which can't be had here: a named constant of a class of constants.
package com.google.ads.util;

public class i$b {

  public i$b(i owner, String name, Object value) {
  }
}
