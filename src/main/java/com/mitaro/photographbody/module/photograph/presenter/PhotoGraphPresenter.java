/*
 * Drives the photo segmentation and scribble steps. Each method calls the matching
 * PhotoGraphContract model method, adds the subscription to mRxManage, and on success hands the
 * raw Response to the view. On error it shows a short toast. Three of the four calls log a start
 * line and an end line under the "***dev***" tag.
 */
package com.mitaro.photographbody.module.photograph.presenter;

import android.util.Log;

import com.info.xll.common.baserx.RxSubscriber;
import com.info.xll.common.commonutils.ToastUitl;
import com.mitaro.photographbody.module.photograph.contract.PhotoGraphContract;

import retrofit2.Response;

public class PhotoGraphPresenter extends PhotoGraphContract.Presenter {

    @Override
    public void getSegmentationFront(String sessionId) {
        // Logged before subscribing, so the start line appears even when the request fails at
        // once.
        Log.i("***dev***", "开始获取扣图(背面)");
        mRxManage.add(mModel.getSegmentationFront(sessionId).subscribe(new RxSubscriber<Response<String>>(mContext, true) {
            @Override
            protected void _onNext(Response<String> response) {
                Log.i("***dev***", "获取扣图结束(背面)-成功");
                // The status code is not checked here. A non-2xx Response, which Retrofit emits as
                // an item, reaches the view through this success callback.
                mView.getSegmentationFrontSucess(response);
            }

            @Override
            protected void _onError(String message) {
                Log.i("***dev***", "获取扣图结束(背面)-失败");
                ToastUitl.showShort(message);
            }
        }));
    }

    @Override
    public void getSegmentationSide(String sessionId) {
        Log.i("***dev***", "开始获取扣图(侧面)");
        mRxManage.add(mModel.getSegmentationSide(sessionId).subscribe(new RxSubscriber<Response<String>>(mContext, true) {
            @Override
            protected void _onNext(Response<String> response) {
                Log.i("***dev***", "获取扣图结束(侧面)-成功\n");
                // The view receives the Response unparsed and must check its status code.
                mView.getSegmentationSideSucess(response);
            }

            @Override
            protected void _onError(String message) {
                Log.i("***dev***", "获取扣图结束(侧面)-失败\n");
                ToastUitl.showShort(message);
            }
        }));
    }

    @Override
    public void uploadTuYaData(boolean isSide, String objectName, String sessionId, String scribbleView) {
        // Passes false as the RxSubscriber flag where the other calls pass true. Errors are shown
        // as a toast; the view is not told.
        mRxManage.add(mModel.uploadTuYaData(isSide, objectName, sessionId, scribbleView).subscribe(new RxSubscriber<Response<String>>(mContext, false) {
            @Override
            protected void _onNext(Response<String> response) {
                // As with the other calls, the view gets the raw Response and must check its code.
                mView.uploadTuYaSucess(response);
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        }));
    }

    @Override
    public void getScribblesFrontOrSideFile(boolean isSide, String sessionId) {
        Log.i("***dev***", "开始获取扣图");
        // isSide is forwarded unchanged, and both sides report through the same view callback. The
        // view must therefore track which side it requested.
        mRxManage.add(mModel.getScribblesFrontOrSideFile(isSide, sessionId).subscribe(new RxSubscriber<Response<String>>(mContext, true) {
            @Override
            protected void _onNext(Response<String> response) {
                Log.i("***dev***", "获取扣图结束-成功\n");
                mView.getScribblesFrontOrSideFile(response);
            }

            // Failure is logged and shown as a toast; there is no view callback.
            @Override
            protected void _onError(String message) {
                Log.i("***dev***", "获取扣图结束-失败\n");
                ToastUitl.showShort(message);
            }
        }));
    }
}
