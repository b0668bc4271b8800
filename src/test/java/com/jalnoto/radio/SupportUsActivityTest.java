/*
 * Checks the support screen's purchase of ad removal against the billing stub, which reports a
 * purchase as failed unless reportPurchaseForTest has marked the item bought. Each test starts
 * with the static purchased flag false. Afterwards the shared helper is replaced, so items marked
 * bought do not carry into later tests.
 */
package com.jalnoto.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.vending.billing.IabHelper;
import com.forevertoy.singaporeradio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportUsActivityTest {

    @Before
    public void setUp() {
        Globalvar.purchased_removal_ad = false;
    }

    @After
    public void tearDown() {
        // A fresh helper holds an empty bought set, so items reported in one test are forgotten.
        PaymentFunction.mHelper = new IabHelper(); // unpaid again
        Globalvar.purchased_removal_ad = false;
    }

    @Test
    public void purchaseButtonRunsTheBillingFlow() {
        SupportUsActivity activity = Robolectric.buildActivity(SupportUsActivity.class).setup().get();
        // With nothing bought the stub reports failure: the flag stays false and the screen stays
        // open.
        activity.findViewById(R.id.button1).performClick();
        assertFalse(Globalvar.purchased_removal_ad);
        assertFalse(activity.isFinishing());

        // Marking the SKU bought makes the next purchase flow report success, which sets the flag.
        PaymentFunction.mHelper.reportPurchaseForTest("com.forevertoy.singaporeradio.ad");
        activity.findViewById(R.id.button1).performClick();
        assertTrue(Globalvar.purchased_removal_ad);
    }

    @Test
    public void boughtSendsToTheStorePage() {
        // When the flag is already set, the screen sends the user to the store's details page and
        // finishes as it is created.
        Globalvar.purchased_removal_ad = true;
        SupportUsActivity activity = Robolectric.buildActivity(SupportUsActivity.class).setup().get();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.forevertoy.singaporeradio", store.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuCloseFinishes() {
        SupportUsActivity activity = Robolectric.buildActivity(SupportUsActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.menuClose);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paymentCheckAnswersUnpaid() {
        Globalvar.purchased_removal_ad = true;
        Globalvar.checked_payment = false;
        // The helper reports the item as not owned, so the check marks itself done and clears the
        // flag set true above.
        PaymentFunction.checkPayment();
        assertTrue(Globalvar.checked_payment);
        assertFalse(Globalvar.purchased_removal_ad);
    }
}
