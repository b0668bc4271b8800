/*
 * Checks the terms screen: its toolbar title, its four section titles with the start of each text,
 * the ad area and banner, and finishing on back. Each test starts with ad removal unbought and no
 * banner item, since both are static globals that outlive a test. A test that needs a banner or a
 * purchase sets them before building the activity.
 */
package com.jalnoto.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.forevertoy.singaporeradio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermsAndCondActivityTest {

    @Before
    public void setUp() {
        Globalvar.purchased_removal_ad = false;
        Globalvar.banner_item = null;
    }

    /**
     * Reads the text of the TextView with this id in the activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheFourSectionsAndBackFinishes() {
        TermsAndCondActivity activity = Robolectric.buildActivity(TermsAndCondActivity.class).setup().get();
        assertEquals("Terms and Conditions", text(activity, R.id.toolbar_name));
        assertEquals("1. Content", text(activity, R.id.terms1_title));
        assertTrue(text(activity, R.id.terms1).startsWith("Evergreen Tunes (we) work hard"));
        assertEquals("2. Privacy Policy", text(activity, R.id.terms2_title));
        assertTrue(text(activity, R.id.terms2).startsWith("Your privacy is important to us"));
        assertEquals("3. Interruptions and Omissions in this Service", text(activity, R.id.terms3_title));
        assertTrue(text(activity, R.id.terms3).startsWith("Whilst we take every care"));
        assertEquals("4. User Conduct", text(activity, R.id.terms4_title));
        assertTrue(text(activity, R.id.terms4).startsWith("You agree not to use our apps"));
        // While ad removal is unbought, the ad area is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adlayout).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void igtBannerTapOpensItsLinkOnce() {
        // An igt_banner item shows the page at banner_html; a tap must open banner_url_html as the
        // data of a started activity.
        Globalvar.banner_item = new Banner();
        Globalvar.banner_item.type = "igt_banner";
        Globalvar.banner_item.banner_html = "http://localhost/banner.html";
        Globalvar.banner_item.banner_url_html = "http://localhost/target";
        TermsAndCondActivity activity = Robolectric.buildActivity(TermsAndCondActivity.class).setup().get();
        View banner = activity.findViewById(R.id.banner);
        AdTest.tap(banner);
        assertEquals("http://localhost/target", shadowOf(activity).getNextStartedActivity().getDataString());
        // No second activity was started, so one tap opens the link only once.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void boughtAdRemovalHidesAdAndBanner() {
        Globalvar.purchased_removal_ad = true;
        TermsAndCondActivity activity = Robolectric.buildActivity(TermsAndCondActivity.class).setup().get();
        // With ad removal bought, both the ad area and the banner are INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.adlayout).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.banner).getVisibility());
    }
}
