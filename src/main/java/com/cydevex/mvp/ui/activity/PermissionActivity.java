/*
 * A transparent step for asking permissions at runtime, which reports the outcome to its caller. A
 * caller uses startActivityForResult to put the permission names into the intent. onCreate reads
 * them, sets a default result of 1 and hands them to the system. onRequestPermissionsResult then
 * overwrites that result with 0 or 1 and finishes. The caller's own request code comes back with
 * the result, while PERMISSION_REQUEST_CODE is used only between this activity and the system.
 */
package com.cydevex.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

/**
 * Asks for the runtime permissions passed in the extra and returns 0 when all are granted, 1 when
 * one is refused (the caller then closes).
 */
public class PermissionActivity extends Activity {

    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * requestCode belongs to the caller and is the code it will see in onActivityResult; it is
     * separate from PERMISSION_REQUEST_CODE.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String[] permissions) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // The refusal is set in advance, so if the activity finishes before the system callback
        // arrives, the caller still gets 1.
        setResult(1);
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array means the request was interrupted, and that counts as a
        // refusal. For example, [GRANTED, DENIED] gives 1, and a single denied entry is enough to
        // fail.
        int result = grantResults.length == 0 ? 1 : 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                result = 1;
            }
        }
        setResult(result);
        finish();
    }
}
