// Stand-in for Google Mobile Ads, which no registry here serves and which is not rebuilt:
// the listener that AdView and InterstitialAd tell about their ads.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
