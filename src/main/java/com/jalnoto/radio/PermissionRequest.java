/*
 * Checks Android runtime permissions for an activity and asks the platform for any that are not
 * yet granted. It returns whether they are already held at the moment of the call.
 * checkPermissions handles the whole PERMISSIONS array in one request with code 1. The three
 * single-permission methods each handle one permission with request code 0. The user's answer
 * comes later through the activity's permission-result callback, so a false return only means the
 * permission was missing when the call was made.
 */
package com.jalnoto.radio;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequest {
    /**
     * Request code for the batched request, so the activity's result callback can tell it apart
     * from the code 0 used by the single-permission methods.
     */
    public final static int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    // Permissions requested at runtime
    private static final String[] PERMISSIONS = {
        android.Manifest.permission.INTERNET,
        android.Manifest.permission.ACCESS_NETWORK_STATE,
        android.Manifest.permission.ACCESS_WIFI_STATE,
        android.Manifest.permission.RECORD_AUDIO,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Returns true only when every entry in PERMISSIONS is already granted; otherwise it starts a
     * request and returns false at once.
     */
    public static boolean checkPermissions(Activity act) {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<String>();
        for (String p : PERMISSIONS) {
            result = ContextCompat.checkSelfPermission(act,p);

            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }

        // Example: if only RECORD_AUDIO and WRITE_EXTERNAL_STORAGE are missing, both go into one
        // request dialog and false is returned without waiting for the user.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(act, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }


    public static Boolean WRITE_EXTERNAL_STORAGE(Activity activity){
        int PERMISSION_REQUEST_CODE = 0;
        String mPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // has_permission starts at 0 (the request code's value) and becomes 1 only in the granted
        // branch, so 1 maps to true and anything else to false.
        int has_permission = PERMISSION_REQUEST_CODE;
        if (ContextCompat.checkSelfPermission(activity,mPermission)!= PackageManager.PERMISSION_GRANTED){
            // When the platform says a rationale should be shown, this branch does nothing, so no
            // dialog appears and the method returns false.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, mPermission)) {
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{mPermission},PERMISSION_REQUEST_CODE);
            }
        } else {
            has_permission = 1;
        }
        if (has_permission == 1){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Same pattern as WRITE_EXTERNAL_STORAGE, applied to ACCESS_NETWORK_STATE.
     */
    public static Boolean ACCESS_NETWORK_STATE(Activity activity){
        int PERMISSION_REQUEST_CODE = 0;
        String mPermission = Manifest.permission.ACCESS_NETWORK_STATE;
        int has_permission = PERMISSION_REQUEST_CODE;
        if (ContextCompat.checkSelfPermission(activity,mPermission)!= PackageManager.PERMISSION_GRANTED){
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, mPermission)) {
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{mPermission},PERMISSION_REQUEST_CODE);
            }
        } else {
            has_permission = 1;
        }
        if (has_permission == 1){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Same pattern as WRITE_EXTERNAL_STORAGE, applied to INTERNET.
     */
    public static Boolean INTERNET(Activity activity){
        int PERMISSION_REQUEST_CODE = 0;
        String mPermission = Manifest.permission.INTERNET;
        int has_permission = PERMISSION_REQUEST_CODE;
        if (ContextCompat.checkSelfPermission(activity,mPermission)!= PackageManager.PERMISSION_GRANTED){
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, mPermission)) {
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{mPermission},PERMISSION_REQUEST_CODE);
            }
        } else {
            has_permission = 1;
        }
        if (has_permission == 1){
            return true;
        }
        else{
            return false;
        }
    }

}
