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

    /**
     * Callbacks for the measurement result screen; the delete and store calls hand back the raw
     * response.
     */
    interface View extends BaseView{
        void getCalculationResultOnSucess(UserEntitiy userEntitiy);
        void deleteSessionIdSucess(Response<String> response);
        void getStoreMeasureDataSucess(Response<String> response);
    }


    interface Model extends BaseModel{

        /**
         * Takes the front cut, side cut and calculation response streams and yields a single
         * UserEntitiy.
         */
        Observable<UserEntitiy> getCalculationResultOnSucess(Observable<Response<String>> cutFront, Observable<Response<String>> cutSide, Observable<Response<String>> calulationResult);

        Observable<Response<String>> deleteSessionIdSucess(String sessionId);
        /**
         * The arguments are positional: Presenter.getStoreMeasureData names them memberid and
         * sessionid, but their order must match this signature.
         */
        Observable<Response<String>> getStoreMeasureData(String sessionId, String sessionParam, RequestBody body);
    }


    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getCalculationResultOnSucess(Observable<Response<String>> cutFront, Observable<Response<String>> cutSide, Observable<Response<String>> calulationResult);
        public abstract void deleteSessionIdSucess(String sessionId);
        public abstract void getStoreMeasureData(String memberid,String sessionid,RequestBody body);
    }
}
