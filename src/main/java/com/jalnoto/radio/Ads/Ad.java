/*
 * Shows the app's ads, but only when Globalvar.purchased_removal_ad is unset and
 * Globalvar.checked_payment is set; otherwise each builder returns at once. The two full-page
 * methods share one static InterstitialAd. It is created on first use, and its listener shows the
 * ad as soon as a load finishes, so callers only request loads. The banner methods build a view
 * and add it to a layout the caller passes in. That view is either an AdMob smart banner or a
 * WebView that renders Globalvar.banner_item and opens its link in a browser when tapped.
 */
package com.jalnoto.radio.Ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.jalnoto.radio.DataAdapter;
import com.jalnoto.radio.Globalvar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Ad {

	private static String TAG = "Ad";
	DataAdapter mDbHelper = null;
	
    /**
     * Shared by both full-page methods. The first call to either one creates it and attaches its
     * listener with that call's context; later calls reuse both.
     */
    public static InterstitialAd mInterstitial;

	/**
	 * Requests a full-page ad on every permitted call, and the listener shows it once loaded. Any
	 * exception raised during setup or the request is swallowed, and the method just returns.
	 */
	public static void createAdmobFullPage(final Context context) {
		try {
			if (Globalvar.purchased_removal_ad) {
				return;
			} else if (!Globalvar.checked_payment) {
				return;
			}

			// Created only once, so the auto-show listener is attached a single time no matter how
			// many loads are requested.
			if(mInterstitial == null){
				mInterstitial = new InterstitialAd(context);
				mInterstitial.setAdUnitId(Globalvar.Full_page_ADMOB_ID);

				mInterstitial.setAdListener(new ToastAdListener(context){


					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
						// Showing from inside onAdLoaded makes the ad appear whenever the load
						// completes, without the caller waiting for it.
						mInterstitial.show();
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);
		 			}
				});
			}

			AdRequest adRequest = new AdRequest.Builder()
					.build();

			mInterstitial.loadAd(adRequest);
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Works like createAdmobFullPage, but requests a load only with probability 1/num and catches
	 * no exceptions. num must be positive, because Random.nextInt throws IllegalArgumentException
	 * for zero or negative bounds.
	 */
	public static void createAdmobFullPage_random(final Context context, int num) {
		if(Globalvar.purchased_removal_ad) {
			return;
		} else if(!Globalvar.checked_payment) {
			return;
		}

		if(mInterstitial == null){
			mInterstitial = new InterstitialAd(context);
			mInterstitial.setAdUnitId(Globalvar.Full_page_ADMOB_ID);

			mInterstitial.setAdListener(new ToastAdListener(context){


				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					mInterstitial.show();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
	 			}
			});
		}

        // load only with a 1 in num chance
        Random rand = new Random();
		// n is uniform over 1..num. For example, num 3 gives 1, 2 or 3, so a load happens one call
		// in three, and num 1 loads every time.
		int  n = rand.nextInt(num) + 1;

		if(n==1) {
			AdRequest adRequest = new AdRequest.Builder()
					.build();
 
			mInterstitial.loadAd(adRequest);
		}

	}

	/**
	 * Each call adds a new smart banner to the layout, so calling it twice on the same layout
	 * stacks two banners.
	 */
	static public void createAdmobBanner(Context context, LinearLayout layout) {

		if(Globalvar.purchased_removal_ad) {
			return;
		} else if(!Globalvar.checked_payment) {
			return;
		}
		final AdView adView = new AdView(context);
		adView.setAdUnitId(Globalvar.ADMOB_ID);
		adView.setAdSize(AdSize.SMART_BANNER);
		
		
		layout.addView(adView);

	    layout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
 
    
		AdRequest adRequest = new AdRequest.Builder()
		        .build();
 
	    adView.loadAd(adRequest);
	    

	    // This listener only passes load failures on to the base AdListener.
	    adView.setAdListener(new AdListener() {
	    	
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
	    	 
	    }); 
		 
	}

	/**
	 * Clears containerView and fills it with a JavaScript-enabled WebView that loads
	 * Globalvar.banner_item.banner_html and fills the container in both directions.
	 * Globalvar.banner_item must be non-null before this is called.
	 */
	public static void createIGTBanner (LinearLayout containerView, Context mContext ) {

	    if(Globalvar.banner_item.banner_url.contains("forcetogogo")) {
		   	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Globalvar.banner_item.banner_url.replace("forcetogogo", "")));
	       	mContext.startActivity(browserIntent);
			((Activity)mContext).finish();
			System.exit(0);
		} 
	    
		WebView mWebView = new WebView(mContext);

		containerView.removeAllViews(); 
		mWebView.setVisibility(View.VISIBLE);
		mWebView.getSettings().setBuiltInZoomControls(false);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setJavaScriptEnabled(true);	
		// The colour is ARGB with alpha 00, so the WebView background is fully transparent.
		mWebView.setBackgroundColor(Color.parseColor("#00ffffff"));
		mWebView.loadUrl(Globalvar.banner_item.banner_html);
		mWebView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		mWebView.setOnTouchListener(new View.OnTouchListener() {
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	        	// Opens banner_url_html only when the finger is released. Returning false still
	        	// lets the WebView process the touch.
	        	if (event.getAction() == MotionEvent.ACTION_UP) {

				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Globalvar.banner_item.banner_url_html));
	        	mContext.startActivity(browserIntent);
	        	}

				return false;
	        }
	    });
		containerView.addView(mWebView);
		
	} 
	
 
}
