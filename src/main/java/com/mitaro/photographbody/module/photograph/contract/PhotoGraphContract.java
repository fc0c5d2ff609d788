/*
 * The MVP contract for the photo-measurement screen. The Presenter calls Model methods keyed by
 * sessionId that return raw Response Observables, and delivers each response to the matching View
 * callback. The operations fetch front and side segmentation, upload scribble data and fetch the
 * scribble file.
 */
package com.mitaro.photographbody.module.photograph.contract;

import com.info.xll.common.base.BaseModel;
import com.info.xll.common.base.BasePresenter;
import com.info.xll.common.base.BaseView;

import retrofit2.Response;

import rx.Observable;

/**
 * @description : 拍照测量
 */
public interface PhotoGraphContract {
    interface View extends BaseView{

        /**
         * Front and side segmentation results arrive through separate callbacks.
         */
        void getSegmentationFrontSucess(Response<String> response);
        void getSegmentationSideSucess(Response<String> response);
        void uploadTuYaSucess(Response<String> response);
        void getScribblesFrontOrSideFile(Response<String> response);
    }

    interface Model extends BaseModel{

        Observable<Response<String>> getSegmentationFront(String sessionId);
        Observable<Response<String>> getSegmentationSide(String sessionId);
        /**
         * isSide picks the side image instead of the front. objectName and scribbleView are sent
         * along with the session.
         */
        Observable<Response<String>> uploadTuYaData(boolean isSide,String objectName, String sessionId,String scribbleView);
        /**
         * isSide picks which of the two scribble files is fetched for the session.
         */
        Observable<Response<String>> getScribblesFrontOrSideFile(boolean isSide, String sessionId);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getSegmentationFront(String sessionId);
        public abstract void getSegmentationSide(String sessionId);
        /**
         * Mirrors the Model upload with the same four arguments.
         */
        public abstract void uploadTuYaData(boolean isSide,String objectName, String sessionId,String scribbleView);
        public abstract void getScribblesFrontOrSideFile(boolean isSide, String sessionId);
    }
}
