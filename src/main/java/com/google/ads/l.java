package com.google.ads;

import com.google.ads.util.i$b;

/** A class containing instances of constants that are used in the SDK. */
public class l extends com.google.ads.util.i {
  /** Singleton instance. */
  private static final l b = new l();

  /** Gets the only instance of this class. */
  public static l a() {
    return b;
  }

  /** The collection of constants defined in this class. */
  public final i$b a = new i$b(this,
      "constants", new l$a());

  /**
   * Private so that the eagerly created static field stays the only instance.
   */
  private l() {
  }
}
