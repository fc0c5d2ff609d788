/*
 * Runs both reset-password requests through the Model, subscribing with an RxSubscriber on the
 * presenter's context and handing each subscription to mRxManage; success strings go to the View
 * unchanged.
 */
package com.mitaro.photographbody.module.account.presenter;

import com.info.xll.common.baserx.RxSubscriber;
import com.info.xll.common.commonutils.ToastUitl;
import com.mitaro.photographbody.module.account.contract.ResetPasswordContract;

import okhttp3.RequestBody;

public class ResetPasswordPresenter extends ResetPasswordContract.Presenter {


    @Override
    public void getVerificationCode(String url, RequestBody requestBody) {
        mRxManage.add(mModel.sendVerificationCode(url,requestBody).subscribe(new RxSubscriber<String>(mContext, true) {

            @Override
            protected void _onNext(String s) {
                mView.getVerificationCodeSucess(s);
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
                // Errors still reach the View through the success callback with the literal string
                // onError, so the View must compare against that value.
                mView.getVerificationCodeSucess("onError");
            }

        }));

    }

    @Override
    public void getRestPassword(String url, RequestBody requestBody) {
        mRxManage.add(mModel.restPassword(url,requestBody).subscribe(new RxSubscriber<String>(mContext, true) {

            @Override
            protected void _onNext(String s) {
                mView.getRestPasswordSucess(s);
            }

            @Override
            protected void _onError(String message) {
                // A failed reset only shows a fixed toast; the server message is dropped and the
                // View gets no callback.
                ToastUitl.showShort("密码修改失败");
            }

        }));
    }
}
