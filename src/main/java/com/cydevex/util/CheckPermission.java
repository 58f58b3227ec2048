/*
 * Checks, for the activity given at construction, whether any of a set of runtime permissions is
 * not yet granted, so a caller can decide to request them.
 */
package com.cydevex.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class CheckPermission {

    private final Activity activity;

    public CheckPermission(Activity activity) {
        this.activity = activity;
    }

    /** True when some of the permissions is not yet granted. */
    public boolean permissionSet(String[] permissions) {
        // Returns true at the first permission not granted; an empty array leaves the loop at once
        // and gives false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
