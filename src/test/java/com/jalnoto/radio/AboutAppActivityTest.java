/*
 * Robolectric tests of the About screen: its fixed texts, when its ad layout shows, the igt_banner
 * WebView and the two ways it closes. The ad rules read static Globalvar fields, so setUp puts
 * them in the one state where the ad layout is visible, and each check changes a single field.
 */
package com.jalnoto.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.forevertoy.singaporeradio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutAppActivityTest {

    @Before
    public void setUp() {
        // Unpaid, payment checked and launch count at the threshold: the case where the ad layout
        // shows.
        Globalvar.purchased_removal_ad = false;
        Globalvar.checked_payment = true;
        Globalvar.ad_time = Globalvar.SHOW_LOCAL_BANNER_THRESHOLD;
        Globalvar.banner_item = null;
    }

    /**
     * setup() takes the activity through onCreate, onStart and onResume, so its views are filled.
     */
    private static AboutAppActivity start() {
        return Robolectric.buildActivity(AboutAppActivity.class).setup().get();
    }

    private static int adVisibility() {
        return start().findViewById(R.id.adlayout).getVisibility();
    }

    @Test
    public void showsTitleVersionAndEmail() {
        AboutAppActivity activity = start();
        assertEquals("About", ((TextView) activity.findViewById(R.id.toolbar_name)).getText().toString());
        assertEquals("Version:6.18", ((TextView) activity.findViewById(R.id.textView2)).getText().toString());
        assertEquals("support@mail.example", ((TextView) activity.findViewById(R.id.email)).getText().toString());
        // With banner_item null, the banner WebView stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.banner).getVisibility());
    }

    @Test
    public void adLayoutShowsOnlyWhenUnpaidCheckedAndLaunchedEnough() {
        // The threshold counts inclusively: with a threshold of 3, the layout shows at 3 and hides
        // at 2.
        assertEquals(View.VISIBLE, adVisibility());
        Globalvar.ad_time = Globalvar.SHOW_LOCAL_BANNER_THRESHOLD - 1;
        assertEquals(View.GONE, adVisibility());
        Globalvar.ad_time = Globalvar.SHOW_LOCAL_BANNER_THRESHOLD;
        Globalvar.checked_payment = false;
        assertEquals(View.GONE, adVisibility());
        Globalvar.checked_payment = true;
        Globalvar.purchased_removal_ad = true;
        assertEquals(View.GONE, adVisibility());
    }

    @Test
    public void igtBannerLoadsItsHtmlAndATapOpensItsLinkOnce() {
        Globalvar.banner_item = new Banner();
        Globalvar.banner_item.type = "igt_banner";
        Globalvar.banner_item.banner_html = "http://localhost/banner.html";
        Globalvar.banner_item.banner_url_html = "http://localhost/target";
        AboutAppActivity activity = start();
        WebView banner = (WebView) activity.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("http://localhost/banner.html", shadowOf(banner).getLastLoadedUrl());
        AdTest.tap(banner);
        // A tap starts one activity whose data is banner_url_html; the null that follows shows
        // nothing more was opened.
        assertEquals("http://localhost/target", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void homeAndBackFinish() {
        AboutAppActivity activity = start();
        // Both the toolbar home item and the back key close the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        activity = start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
