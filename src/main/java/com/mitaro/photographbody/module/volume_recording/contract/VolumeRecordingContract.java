/*
 * Defines the MVP pieces for looking up and loading measurement records. The Model returns rx
 * Observables, and the Presenter declares the same two operations as abstract methods, tied to
 * this View and Model through BasePresenter. The View receives each result through a success
 * callback.
 */
package com.mitaro.photographbody.module.volume_recording.contract;

import com.info.xll.common.base.BaseModel;
import com.info.xll.common.base.BasePresenter;
import com.info.xll.common.base.BaseView;
import com.mitaro.photographbody.module.volume_recording.entity.ContentEntity;
import com.mitaro.photographbody.module.volume_recording.entity.VolumeEntitiy;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface VolumeRecordingContract {

    /**
     * Every method returns an rx Observable, so no work starts until something subscribes.
     */
    interface Model extends BaseModel {
        /**
         * 查询量体数据
         */
        Observable<List<ContentEntity>> getSeacherData(String query, List<ContentEntity> sourceDataList, List<ContentEntity> targetDataList);

        /**
         * 获取量体数据
         *
         */
        Observable<VolumeEntitiy> getMeasureData(String url, String token, Map<String, Object> params);

    }

    interface View extends BaseView {
        /**
         * 查询量体数据成功
         */
        void seacherDataSucess(List<ContentEntity> list);

        /**
         * 获取量体数据成功
         */
        void measureDataSucess(VolumeEntitiy list);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * 查询量体数据
         */
        public abstract void getSeacherData(String query, List<ContentEntity> sourceDataList, List<ContentEntity> targetDataList);

        /**
         * 获取量体数据
         *
         */
        public abstract void getMeasureData(String url, String token, Map<String, Object> params);
    }

}
