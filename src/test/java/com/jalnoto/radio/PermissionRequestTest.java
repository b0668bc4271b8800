/*
 * Robolectric tests of PermissionRequest and CompatibilityManager. The shadow application decides
 * which permissions count as granted, and the shadow activity records the last permission request.
 * Each test can therefore check both the answer and what was asked for.
 */
package com.jalnoto.radio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    @Test
    public void requestsOnlyTheMissingPermissions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        // With the three network permissions granted, the check answers false and requests just
        // the two missing ones, RECORD_AUDIO then WRITE_EXTERNAL_STORAGE.
        assertFalse(PermissionRequest.checkPermissions(activity));
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void allThatAnOrdinaryAppCanHoldGrantedRequestsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With all five granted, it answers true and makes no request, so
        // getLastRequestedPermission stays null.
        assertTrue(PermissionRequest.checkPermissions(activity));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void singlePermissionChecksAnswerGrantedOrRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Nothing is granted yet, so the single check answers false and asks for that one
        // permission alone.
        assertFalse(PermissionRequest.WRITE_EXTERNAL_STORAGE(activity));
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET);
        // Once the permissions are granted, each single check answers true.
        assertTrue(PermissionRequest.WRITE_EXTERNAL_STORAGE(activity));
        assertTrue(PermissionRequest.ACCESS_NETWORK_STATE(activity));
        assertTrue(PermissionRequest.INTERNET(activity));
    }

    @Test
    public void platformChecks() {
        // Both version checks hold on the SDK the tests run on.
        assertTrue(CompatibilityManager.isHoneycomb());
        assertTrue(CompatibilityManager.isIceCreamSandwich());
        assertFalse(CompatibilityManager.isKindleFire());
        // isKindleFire follows the device model, so setting the model to KINDLE_FIRE_MODEL makes
        // it true.
        ShadowBuild.setModel(CompatibilityManager.KINDLE_FIRE_MODEL);
        assertTrue(CompatibilityManager.isKindleFire());
    }
}
