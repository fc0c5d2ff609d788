/*
 * Supplies measurement data and a client-side name search for the volume-recording list. The fetch
 * is handed to ApiManager. The search filters an in-memory list in parallel on io threads and
 * collects the matches into a list the caller supplies. It then applies the shared io_main
 * transformer before the result reaches the presenter.
 */
package com.mitaro.photographbody.module.volume_recording.model;

import android.text.TextUtils;

import com.info.xll.common.baserx.RxSchedulers;
import com.mitaro.photographbody.api.ApiManager;
import com.mitaro.photographbody.module.volume_recording.contract.VolumeRecordingContract;
import com.mitaro.photographbody.module.volume_recording.entity.ContentEntity;
import com.mitaro.photographbody.module.volume_recording.entity.VolumeEntitiy;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VolumeRecordingModel implements VolumeRecordingContract.Model {
    @Override
    public Observable<VolumeEntitiy> getMeasureData(String url,String token, Map<String, Object> options) {
        return ApiManager.Instance().GET_MEASURE_DATA_URL(url,token,options);
    }
    /**
     * When name is empty or oldList is empty, the stream completes without emitting, so no result
     * callback fires. Matches are appended to newList without clearing it first, so passing a
     * non-empty list keeps its old contents.
     */
    @Override
    public Observable<List<ContentEntity>> getSeacherData(final String name, final List<ContentEntity> oldList, final List<ContentEntity> newList) {
        return Observable.just(name)
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return !TextUtils.isEmpty(name) && oldList.size() > 0;
                    }
                }).flatMap(new Func1<String, Observable<List<ContentEntity>>>() {
                    @Override
                    public Observable<List<ContentEntity>> call(String s) {
                        // Each entry gets its own inner Observable subscribed on io, so matches
                        // can land in newList in any order, not necessarily in oldList's order.
                        return Observable.from(oldList)
                                .flatMap(new Func1<ContentEntity, Observable<List<ContentEntity>>>() {
                                    @Override
                                    public Observable<List<ContentEntity>> call(ContentEntity entry) {
                                        return Observable.just(entry).flatMap(new Func1<ContentEntity, Observable<List<ContentEntity>>>() {
                                            @Override
                                            public Observable<List<ContentEntity>> call(ContentEntity record) {
                                                // Case-insensitive substring match in which only the
                                                // record name is trimmed. For example, name "an"
                                                // matches " Anna " because "ANNA" contains "AN", but
                                                // name " an" does not, because "ANNA" lacks " AN".
                                                if (record.getName().trim().toUpperCase().contains(name.toUpperCase())) {
                                                    // Entries run on several io threads at once.
                                                    synchronized (newList) {
                                                        newList.add(record);
                                                    }
                                                }
                                                // Emits the same shared list once per entry, whether
                                                // or not it matched, so the subscriber can see it
                                                // several times as it fills.
                                                return Observable.just(newList);
                                            }
                                        }).subscribeOn(Schedulers.io());
                                    }
                                }).subscribeOn(Schedulers.io());
                        }
                    })
                    .compose(RxSchedulers.<List<ContentEntity>>io_main());
    }
}
