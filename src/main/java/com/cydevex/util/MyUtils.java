/*
 * Holds two teardown helpers: one unsubscribes an RxJava subscription, and the other clears the
 * InputMethodManager's cached view fields that refer to a given context so that they stop holding
 * it.
 */
package com.cydevex.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

import rx.Subscription;

public class MyUtils {

    public static void cancelSubscription(Subscription subscription) {
        // Null and already unsubscribed subscriptions are skipped, so this can be called
        // repeatedly from teardown code.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /** Clears the InputMethodManager's view fields that still point at a destroyed activity. */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Each field is looked up by reflection on its own, so a field missing on one platform
        // does not stop the others from being cleared.
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field f = InputMethodManager.class.getDeclaredField(name);
                f.setAccessible(true);
                Object v = f.get(imm);
                // Only views whose context is this exact instance are cleared; a view that belongs
                // to another activity is left in place.
                if (v instanceof android.view.View
                        && ((android.view.View) v).getContext() == destContext) {
                    f.set(imm, null);
                }
            } catch (Throwable t) {
                // field absent on this platform version
            }
        }
    }
}
