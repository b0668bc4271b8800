/*
 * Acts as a Google Mobile Ads AdListener that receives ad lifecycle callbacks (load, failure,
 * open, close, leaving the app), and each override here returns without further action.
 */
package com.jalnoto.radio.Ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class ToastAdListener extends AdListener {
    /**
     * Context supplied at construction and held for the lifetime of the listener.
     */
    private Context mContext;

    /**
     * Creates a new ToastAdListener.
     * @param context A context.
     */
    public ToastAdListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        // Matches the four AdRequest error codes (internal error, invalid request, network error,
        // no fill); any other code passes through the switch.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                break;
        }

    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}
