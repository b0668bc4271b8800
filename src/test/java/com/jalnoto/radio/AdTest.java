/*
 * Robolectric tests of the Ad helpers. Banners and full-page ads appear only when the payment
 * check has run and ad removal was not bought, and the igt banner WebView opens its link on a tap.
 * Ad.mInterstitial and the Globalvar flags are static, so setUp resets them before every test.
 */
package com.jalnoto.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.jalnoto.radio.Ads.Ad;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private Activity activity;
    /**
     * Counts onAdLoaded calls on the interstitial's listener.
     */
    private int loaded;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Globalvar.purchased_removal_ad = false;
        Globalvar.checked_payment = true;
        Ad.mInterstitial = null;
    }

    /**
     * Adds a banner to a new, empty layout and returns how many views it gained; 0 means no banner
     * was added.
     */
    private int bannersAdded() {
        LinearLayout layout = new LinearLayout(activity);
        Ad.createAdmobBanner(activity, layout);
        return layout.getChildCount();
    }

    @Test
    public void bannerOnlyWhenCheckedAndNotBought() {
        LinearLayout layout = new LinearLayout(activity);
        Ad.createAdmobBanner(activity, layout);
        assertTrue(layout.getChildAt(0) instanceof AdView);
        Globalvar.checked_payment = false;
        assertEquals(0, bannersAdded());
        Globalvar.checked_payment = true;
        Globalvar.purchased_removal_ad = true;
        assertEquals(0, bannersAdded());
    }

    @Test
    public void fullPageLoadsUnderTheSameRule() {
        Globalvar.checked_payment = false;
        Ad.createAdmobFullPage(activity);
        Ad.createAdmobFullPage_random(activity, 1);
        Globalvar.checked_payment = true;
        Globalvar.purchased_removal_ad = true;
        Ad.createAdmobFullPage(activity);
        Ad.createAdmobFullPage_random(activity, 1);
        // Neither blocked case creates an interstitial, so mInterstitial keeps the null set in
        // setUp.
        assertNull(Ad.mInterstitial);

        Globalvar.purchased_removal_ad = false;
        Ad.createAdmobFullPage(activity);
        // The listener is set after the first create, yet that first load is still counted,
        // because the load is reported only when the looper is idled.
        Ad.mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loaded++;
            }
        });
        // All the later calls report to this listener, and each random call with argument 1 loads
        // too: 1 + 1 + 2 gives the 4 asserted below.
        Ad.createAdmobFullPage(activity);
        Ad.createAdmobFullPage_random(activity, 1);
        Ad.createAdmobFullPage_random(activity, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, loaded); // the first call's load is told on the main looper too
    }

    /** One tap: the down, move and up events a finger sends. The About and Terms tests tap their banners with it too. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // All three events share one time and the point (1, 1), so the view sees a tap with no
        // movement.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        }
    }

    @Test
    public void igtBannerLoadsItsHtmlAndATapOpensItsLinkOnce() {
        Globalvar.banner_item = new Banner();
        Globalvar.banner_item.banner_url = "http://localhost/";
        Globalvar.banner_item.banner_html = "http://localhost/banner.html";
        Globalvar.banner_item.banner_url_html = "http://localhost/target";
        LinearLayout container = new LinearLayout(activity);
        Ad.createIGTBanner(container, activity);
        // createIGTBanner adds the WebView as the container's first child.
        WebView webView = (WebView) container.getChildAt(0);
        assertEquals("http://localhost/banner.html", shadowOf(webView).getLastLoadedUrl());
        tap(webView);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The link opened is banner_url_html, not banner_url, sent as an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://localhost/target", opened.getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity()); // one tap opens the link once
    }
}
