/*
 * Both methods return the Subscription, and unsubscribing it cancels a wait that has not finished.
 * Nothing here keeps that Subscription, so cancelling is up to the caller. The listener receives
 * the timer's single value, 0L.
 */
package com.info.xll.common.baserx;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * One-shot delays; the listener is called once on the main thread.
 */
public class RxTimeManger {
    /** Waits on the computation scheduler, then calls back on the main thread. */
    public static Subscription timer(long delay, TimeUnit unit, final RxTimerListener listener) {
        return Observable.timer(delay, unit).observeOn(AndroidSchedulers.mainThread()).subscribe(call(listener));
    }

    /** Waits on the main thread scheduler itself. */
    public static Subscription timerMain(long delay, TimeUnit unit, final RxTimerListener listener) {
        return Observable.timer(delay, unit, AndroidSchedulers.mainThread()).subscribe(call(listener));
    }

    private static Action1<Long> call(final RxTimerListener listener) {
        return new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // With a null listener the timer only waits and then completes.
                if (listener != null) {
                    listener.onNext(aLong);
                }
            }
        };
    }
}
