/*
 * The MVP contract for the measurement-result screen. The Presenter, built on BasePresenter with
 * this View and Model, calls Model methods that return Observables and passes their results to the
 * View callbacks. The operations cover merging the calculation response with the front and side
 * image responses, deleting a session, and storing measurement data.
 */
package com.mitaro.photographbody.module.photograph.contract;

import com.info.xll.common.base.BaseModel;
import com.info.xll.common.base.BasePresenter;
import com.info.xll.common.base.BaseView;
import com.mitaro.photographbody.module.photograph.entity.UserEntitiy;

import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observable;

/**
 * @description :测量结果
 */
public interface CalculationResultContract {

    interface View extends BaseView{
        /**
         * Receives the single UserEntitiy that the Model built from the three responses.
         */
        void getCalculationResultOnSucess(UserEntitiy userEntitiy);
        /**
         * Gets the raw response from deleting the session.
         */
        void deleteSessionIdSucess(Response<String> response);
        void getStoreMeasureDataSucess(Response<String> response);
    }


    interface Model extends BaseModel{

        /**
         * Takes the calculation result, front image and side image response streams and yields a
         * single UserEntitiy.
         */
        Observable<UserEntitiy> getCalculationResultOnSucess(Observable<Response<String>> result, Observable<Response<String>> frontImage, Observable<Response<String>> sideImage);

        /**
         * Returns the raw response for removing the session with this id.
         */
        Observable<Response<String>> deleteSessionIdSucess(String sessionId);
        /**
         * The url is passed in, and token and body go with the request.
         */
        Observable<Response<String>> getStoreMeasureData(String url, String token, RequestBody body);
    }


    abstract class Presenter extends BasePresenter<View,Model>{
        /**
         * Takes the three response streams unchanged and hands them to the Model method of the
         * same name.
         */
        public abstract void getCalculationResultOnSucess(Observable<Response<String>> result, Observable<Response<String>> frontImage, Observable<Response<String>> sideImage);
        public abstract void deleteSessionIdSucess(String sessionId);
        public abstract void getStoreMeasureData(String url,String token,RequestBody body);
    }
}
