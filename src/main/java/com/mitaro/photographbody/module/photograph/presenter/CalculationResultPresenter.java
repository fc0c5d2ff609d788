/*
 * Subscribes to the three CalculationResultContract model calls and forwards each successful value
 * to the matching view method. Each subscription is added to mRxManage, and each RxSubscriber is
 * built with mContext and true. mModel, mView and mContext are used without null checks, so they
 * must be set before any of these methods is called. Errors reach the subscriber as a message
 * string and are shown as a short toast.
 */
package com.mitaro.photographbody.module.photograph.presenter;

import com.info.xll.common.baserx.RxSubscriber;
import com.info.xll.common.commonutils.ToastUitl;
import com.mitaro.photographbody.module.photograph.contract.CalculationResultContract;
import com.mitaro.photographbody.module.photograph.entity.UserEntitiy;

import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observable;

public class CalculationResultPresenter extends CalculationResultContract.Presenter {

    @Override
    public void getCalculationResultOnSucess(Observable<Response<String>> result, Observable<Response<String>> frontImage, Observable<Response<String>> sideImage) {
        // The model zips three sources, so _onNext runs once for each combined triple. It receives
        // the model's shared UserEntitiy instance.
        mRxManage.add(mModel.getCalculationResultOnSucess(result, frontImage, sideImage).subscribe(new RxSubscriber<UserEntitiy>(mContext, true) {
            @Override
            protected void _onNext(UserEntitiy userEntitiy) {
                mView.getCalculationResultOnSucess(userEntitiy);
            }

            // On failure the view gets no callback, here and in the other two calls: the message
            // is shown as a toast.
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        }));
    }

    @Override
    public void deleteSessionIdSucess(String sessionId) {
        // The raw Response goes to the view, which must check the status code itself. A non-2xx
        // reply is delivered here as a normal item.
        mRxManage.add(mModel.deleteSessionIdSucess(sessionId).subscribe(new RxSubscriber<Response<String>>(mContext, true) {
            @Override
            protected void _onNext(Response<String> response) {
                mView.deleteSessionIdSucess(response);
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        }));
    }

    @Override
    public void getStoreMeasureData(String url, String token, RequestBody body) {
        // url, token and body are forwarded unchanged, and the stored result comes back to the
        // view as an unparsed Response.
        mRxManage.add(mModel.getStoreMeasureData(url, token, body).subscribe(new RxSubscriber<Response<String>>(mContext, true) {
            @Override
            protected void _onNext(Response<String> response) {
                mView.getStoreMeasureDataSucess(response);
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        }));
    }
}
