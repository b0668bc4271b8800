// Stand-in for Google Play's in-app billing helper, which is not rebuilt: it answers
// unpaid. The purchase flow reports a failure and nothing is owned, unless a test's own
// call to reportPurchaseForTest has made it report that item as bought.
package com.android.vending.billing;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {
    private final Set<String> bought = new HashSet<String>();

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public static class IabResult {
        private final boolean success;

        IabResult(boolean success) {
            this.success = success;
        }

        public boolean isFailure() {
            return !success;
        }
    }

    public static class Purchase {
        private final String sku;

        Purchase(String sku) {
            this.sku = sku;
        }

        public String getSku() {
            return sku;
        }
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        if (bought.contains(sku)) {
            listener.onIabPurchaseFinished(new IabResult(true), new Purchase(sku));
        } else {
            listener.onIabPurchaseFinished(new IabResult(false), null);
        }
    }

    /** The owned-items question: whether sku was bought. */
    public boolean hasPurchase(String sku) {
        return bought.contains(sku);
    }

    /** For a test's own call only: makes this helper report sku as bought. */
    public void reportPurchaseForTest(String sku) {
        bought.add(sku);
    }
}
