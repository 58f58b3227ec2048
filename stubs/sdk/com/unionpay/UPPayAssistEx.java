// Stand-in for the UnionPay payment plugin's UPPayAssistEx (not served by any registry): there is no payment
// plugin, so every payment comes back unpaid: the calling activity's onActivityResult gets pay_result "cancel".
// Only a test may set the next answer (nextResultForTest).
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {

    private static final int REQUEST_CODE = 10;

    private static String nextResult;

    /** For tests only: the pay_result of the next payment ("success", "fail" or "cancel"). */
    public static synchronized void nextResultForTest(String payResult) {
        nextResult = payResult;
    }

    private static synchronized String takeResult() {
        String result = nextResult != null ? nextResult : "cancel";
        nextResult = null;
        return result;
    }

    public static void startPayByJAR(final Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                     String tn, String mode) {
        final Intent data = new Intent().putExtra("pay_result", takeResult());
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // the plugin's screen would hand this back through onActivityResult
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                // No plugin screen opens and every argument but activity is ignored, so
                // onActivityResult runs without the caller ever being paused, unlike with the
                // UnionPay plugin.
                onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
