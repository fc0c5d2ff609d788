/*
 * Passes the photo segmentation and scribble requests through to ApiManager, one method per call.
 * Only the two segmentation calls add the io_main scheduler transform. The two scribble calls
 * return the API observable as it is, so they run on whatever schedulers that observable already
 * uses.
 */
package com.mitaro.photographbody.module.photograph.model;

import com.info.xll.common.baserx.RxSchedulers;
import com.mitaro.photographbody.api.ApiManager;
import com.mitaro.photographbody.module.photograph.contract.PhotoGraphContract;

import retrofit2.Response;

import rx.Observable;

public class PhotoGraphModel implements PhotoGraphContract.Model {

    @Override
    public Observable<Response<String>> getSegmentationFront(String sessionId) {
        return ApiManager.Instance().GET_SEGMENT_TATION_FRONT(sessionId).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Response<String>> getSegmentationSide(String sessionId) {
        return ApiManager.Instance().FRONT_FILE_SEGEMENTATION_SIDE(sessionId).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Response<String>> uploadTuYaData(boolean isSide, String objectName, String sessionId, String scribbleView) {
        // Every argument is forwarded unchanged, with no scheduler switch.
        return ApiManager.Instance().UPLOAD_PHOTO_GRAFFIT_STATUS(isSide, objectName, sessionId, scribbleView);
    }

    @Override
    public Observable<Response<String>> getScribblesFrontOrSideFile(boolean isSide, String sessionId) {
        return ApiManager.Instance().UPLOAD_PHOTO_RESULT(isSide, sessionId);
    }
}
