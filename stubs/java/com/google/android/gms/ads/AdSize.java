// Stand-in for Google Mobile Ads, which no registry here serves and which is not rebuilt.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * No dimensions, unlike the library's SMART_BANNER.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
