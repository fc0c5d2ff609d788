/*
 * Fulfils the measurement-info model contract by passing each request straight to the shared
 * ApiManager instance and returning its Observable as is. It adds no scheduling, mapping or error
 * handling of its own.
 */
package com.mitaro.photographbody.module.volume_recording.model;

import com.mitaro.photographbody.api.ApiManager;
import com.mitaro.photographbody.module.volume_recording.contract.VolumeRecordingInfoContract;
import com.mitaro.photographbody.module.volume_recording.entity.VolumeEntitiy;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observable;

public class VolumeRecordingInfoModel implements VolumeRecordingInfoContract.Model {
    @Override
    public Observable<VolumeEntitiy> getMeasureData(String url, String token, Map<String, Object> options) {
        return ApiManager.Instance().GET_MEASURE_DATA_URL(url, token,options);
    }

    @Override
    public Observable<Response<String>> deleteMeasureDataItem(String url, String token, RequestBody body) {
        return ApiManager.Instance().DELETE_MEASURE_DATA(url,token,body);
    }

    /**
     * Edits go out through the store call, with the caller's body passed along untouched.
     */
    @Override
    public Observable<Response<String>> editStoreMeasureData(String url, String token, RequestBody body) {
        return ApiManager.Instance().STORE_MEASURE_DATA(url,token,body);
    }
}
