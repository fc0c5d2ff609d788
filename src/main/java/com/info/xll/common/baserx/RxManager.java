/*
 * Groups subscriptions so that one clear() ends them all. The manager stays usable after clear().
 */
package com.info.xll.common.baserx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Collects a presenter's subscriptions so they can all be dropped when the screen goes.
 */
public class RxManager {
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        // An unsubscribed CompositeSubscription unsubscribes anything added to it at once, so
        // after clear() a fresh one takes its place.
        if (mSubscriptions.isUnsubscribed()) {
            mSubscriptions = new CompositeSubscription();
        }
        mSubscriptions.add(subscription);
    }

    public void clear() {
        mSubscriptions.unsubscribe();
    }
}
