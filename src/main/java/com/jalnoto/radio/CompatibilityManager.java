/*
 * Static device checks: the SDK level from Build, whether it reaches Honeycomb or Ice Cream
 * Sandwich, and an exact model-name match.
 */
package com.jalnoto.radio;

import android.os.Build;

public class CompatibilityManager {
   public static int getSdkVersion() {
      return Build.VERSION.SDK_INT;
   }

   public static boolean isHoneycomb() {
      return getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB;
   }

   public static boolean isIceCreamSandwich() {
      return getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
   }
   public static final String KINDLE_FIRE_MODEL = "Kindle Fire";
   public static boolean isKindleFire() {
      // Case-sensitive exact match, so any suffix or other casing returns false.
      return android.os.Build.MODEL.equals(KINDLE_FIRE_MODEL);
   }
}
