/*
 * Apply it with compose() on a Retrofit Observable<BaseRespose<T>>. Each envelope becomes either
 * its data or an error, so subscribers get T directly and every failure arrives in onError.
 */
package com.info.xll.common.baserx;

import com.info.xll.common.basebean.BaseRespose;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Unwraps a BaseRespose: status true gives data (may be null), status false gives a
 * ServerException carrying msg. Runs on io and delivers on the main thread.
 */
public class RxHelper {
    public static <T> Observable.Transformer<BaseRespose<T>, T> handleResult() {
        return new Observable.Transformer<BaseRespose<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseRespose<T>> observable) {
                return observable.flatMap(new Func1<BaseRespose<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseRespose<T> result) {
                        if (result != null && result.isStatus()) {
                            // Observable.just accepts null in RxJava 1, so a successful reply
                            // without data emits null to onNext.
                            return Observable.just(result.getData());
                        }
                        // A null envelope also becomes a ServerException, with a null message.
                        // RxSubscriber then shows REQUEST_ERROR.
                        return Observable.error(new ServerException(result == null ? null : result.getMsg()));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
