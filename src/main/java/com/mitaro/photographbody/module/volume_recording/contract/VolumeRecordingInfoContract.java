/*
 * Declares the MVP pieces for editing, deleting and reloading measurement records. The Model
 * returns rx Observables, and the View has a success callback per operation. The Presenter is tied
 * to both through BasePresenter and declares the matching abstract methods.
 */
package com.mitaro.photographbody.module.volume_recording.contract;

import com.info.xll.common.base.BaseModel;
import com.info.xll.common.base.BasePresenter;
import com.info.xll.common.base.BaseView;
import com.mitaro.photographbody.module.volume_recording.entity.VolumeEntitiy;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observable;

public interface VolumeRecordingInfoContract {
    interface Model extends BaseModel {

        /**
         * 更新量体数据
         */
        Observable<Response<String>> editStoreMeasureData(String url, String token, RequestBody params);


        /**
         * 删除量体数据
         */
        Observable<Response<String>> deleteMeasureDataItem(String url, String token, RequestBody params);

        /**
         * 获取量体数据
         *
         */
        Observable<VolumeEntitiy> getMeasureData(String url, String token, Map<String, Object> params);

    }

    interface View extends BaseView {

        /**
         * 更新量体数据成功
         */
        void editStoreMeasureDataSucess(Response<String> response);

        /**
         * 删除量体数据成功
         */
        void deleteMeasureDataSucess(Response<String> response);

        /**
         * 获取量体数据成功
         */
        void measureDataSucess(VolumeEntitiy list);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * 更新量体数据
         */
        public abstract void editStoreMeasureData(String url, String token, RequestBody params);


        /**
         * 删除量体数据
         */
        public abstract void deleteMeasureDataItem(String url, String token, RequestBody params);

        /**
         * 获取量体数据
         *
         */
        public abstract void getMeasureData(boolean isUpRefresh, String url, String token, Map<String, Object> params);
    }

}
