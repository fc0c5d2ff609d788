/*
 * Declares the reset-password MVP contract: the View receives verification-code and reset results
 * as strings, the Model returns Observables for the two requests, and the Presenter links them.
 */
package com.mitaro.photographbody.module.account.contract;

import com.info.xll.common.base.BaseModel;
import com.info.xll.common.base.BasePresenter;
import com.info.xll.common.base.BaseView;

import okhttp3.RequestBody;

import rx.Observable;

public interface ResetPasswordContract {
    interface View extends BaseView {
        void getVerificationCodeSucess(String result);

        void getRestPasswordSucess(String result);
    }

    interface Model extends BaseModel {
        Observable<String> sendVerificationCode(String url, RequestBody requestBody);

        Observable<String> restPassword(String url, RequestBody requestBody);
    }

    /**
     * Presenter subclasses implement both actions by calling the matching Model method with the
     * same url and request body.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getVerificationCode(String url, RequestBody requestBody);

        public abstract void getRestPassword(String url, RequestBody requestBody);
    }
}
