/*
 * Combines three HTTP responses into one UserEntitiy and passes two more API calls through. One
 * response carries measurements and two carry image uploads. getCalculationResultOnSucess zips the
 * three observables, reads the measurements from the first response's headers and builds the image
 * URLs from the object names in the other two. Every call is switched to the io_main schedulers
 * from RxSchedulers. One UserEntitiy held in a field is reused by every zip emission this model
 * produces.
 */
package com.mitaro.photographbody.module.photograph.model;

import com.info.xll.common.baserx.RxSchedulers;
import com.info.xll.common.commonutils.LogUtil;
import com.mitaro.photographbody.api.ApiManager;
import com.mitaro.photographbody.app.AppConstant;
import com.mitaro.photographbody.module.photograph.contract.CalculationResultContract;
import com.mitaro.photographbody.module.photograph.entity.UserEntitiy;

import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Func3;

public class CalculationResultsModel implements CalculationResultContract.Model {


    /**
     * Created on the first zip emission and reused after that, so a later emission changes the
     * same object an earlier subscriber was given.
     */
    UserEntitiy userEntitiy = null;

    @Override
    public Observable<UserEntitiy> getCalculationResultOnSucess(Observable<Response<String>> result, Observable<Response<String>> frontImage, Observable<Response<String>> sideImage) {
        // zip emits only once each of the three sources has emitted, pairing their n-th items, and
        // the combined stream fails if any one source fails.
        return Observable.zip(result, frontImage, sideImage, new Func3<Response<String>, Response<String>, Response<String>, UserEntitiy>() {
            @Override
            public UserEntitiy call(Response<String> response, Response<String> frontResponse, Response<String> sideResponse) {

                LogUtil.i("response", "response====" + response.headers());
                LogUtil.i("response", "response2====" + frontResponse.headers());
                LogUtil.i("response", "response3====" + sideResponse.headers());

                if (userEntitiy == null) {
                    userEntitiy = new UserEntitiy();
                }
                // On any status other than 200, only the first five sizes are reset to "0". The
                // other eight fields keep what an earlier emission stored, or stay null on a fresh
                // instance.
                if (response.code() == 200) {

                    // Header values are stored as raw strings, and a header that is absent gives
                    // null.
                    userEntitiy.setBreastSize(response.headers().get("Breast-Size"));// 胸围

                    userEntitiy.setHipSize(response.headers().get("Hip-Size"));//臀围

                    userEntitiy.setWaistSize(response.headers().get("Waist-Size"));// 腰围

                    userEntitiy.setArmLen(response.headers().get("Arm-Len"));// 臂长

                    userEntitiy.setShoulderLen(response.headers().get("Shoulder-Len"));// 肩宽
                    userEntitiy.setNeckCircum(response.headers().get("Neck-Circum"));// 颈围
                    userEntitiy.setArmCircum(response.headers().get("Arm-Circum"));// 臂围
                    userEntitiy.setPantwaistSize(response.headers().get("Pantwaist-Size"));// 裤腰围
                    userEntitiy.setLegCircum(response.headers().get("Leg-Circum"));// 腿围
                    userEntitiy.setLegLen(response.headers().get("Leg-Len"));// 腿长
                    userEntitiy.setKneeCircum(response.headers().get("Knee-Circum"));// 膝围
                    userEntitiy.setElbowCircum(response.headers().get("Elbow-Circum"));// 肘围
                    userEntitiy.setWristCircum(response.headers().get("Wrist-Circum"));// 腕围
                } else {
                    userEntitiy.setBreastSize("0");

                    userEntitiy.setHipSize("0");

                    userEntitiy.setWaistSize("0");

                    userEntitiy.setArmLen("0");

                    userEntitiy.setShoulderLen("0");
                }

                // A 200 response gives HEAD_URL followed by its object_name header, so a header
                // "abc.jpg" yields HEAD_URL + "abc.jpg". Any other status gives an empty string.
                userEntitiy.setFontUrl(frontResponse.code() == 200 ? AppConstant.OSSModel.HEAD_URL + frontResponse.headers().get("object_name") : "");

                userEntitiy.setSideUrl(sideResponse.code() == 200 ? AppConstant.OSSModel.HEAD_URL + sideResponse.headers().get("object_name") : "");
                return userEntitiy;
            }
        }).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Response<String>> deleteSessionIdSucess(String sessionId) {
        return ApiManager.Instance().DELETE_SESSIONID(sessionId).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Response<String>> getStoreMeasureData(String url, String token, RequestBody body) {
        return ApiManager.Instance().STORE_MEASURE_DATA(url, token, body).compose(RxSchedulers.io_main());
    }
}
