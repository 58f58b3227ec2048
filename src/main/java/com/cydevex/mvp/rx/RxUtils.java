/*
 * Hands back a CompositeSubscription that can still take new subscriptions: callers pass the set
 * they hold and keep whatever is returned, which is either that same set or a new one.
 */
package com.cydevex.mvp.rx;

import rx.subscriptions.CompositeSubscription;

public class RxUtils {

    /** A fresh set when the given one is null or already unsubscribed. */
    public static CompositeSubscription getNewCompositeSubIfUnsubscribed(CompositeSubscription subscription) {
        if (subscription == null || subscription.isUnsubscribed()) {
            return new CompositeSubscription();
        }
        return subscription;
    }
}
