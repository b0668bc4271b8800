/*
 * Holds the billing helper and records in Globalvar whether the ad-removal item is owned, either
 * from an ownership query or from a finished purchase.
 */
package com.jalnoto.radio;

import com.android.vending.billing.IabHelper;

public class PaymentFunction {
    static final String SKU_REMOVE_AD = "com.forevertoy.singaporeradio.ad";

    public static IabHelper mHelper = new IabHelper();

    public static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabHelper.IabResult result, IabHelper.Purchase purchase) {
            if (result.isFailure()) {
                // On failure the purchase can be null, so returning here avoids reading its SKU.
                return;
            }
            if (purchase.getSku().equals(SKU_REMOVE_AD)) {
                Globalvar.purchased_removal_ad = true;
            }
        }
    };

    // asks the billing helper whether the ad removal is owned; run once at the start
    public static void checkPayment() {
        Globalvar.purchased_removal_ad = mHelper.hasPurchase(SKU_REMOVE_AD);
        // Set after the ownership flag, marking that the flag now holds a real answer.
        Globalvar.checked_payment = true;
    }
}
