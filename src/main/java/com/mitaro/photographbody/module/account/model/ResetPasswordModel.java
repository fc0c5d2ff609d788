/*
 * Implements the reset-password Model by passing each url and request body straight to the
 * matching ApiManager singleton call and returning its Observable unchanged, keeping no state of
 * its own.
 */
package com.mitaro.photographbody.module.account.model;

import com.mitaro.photographbody.api.ApiManager;
import com.mitaro.photographbody.module.account.contract.ResetPasswordContract;

import okhttp3.RequestBody;

import rx.Observable;

public class ResetPasswordModel implements ResetPasswordContract.Model {

    @Override
    public Observable<String> sendVerificationCode(String url, RequestBody requestBody) {
        return ApiManager.Instance().SEND_VERIFICATION_CODE(url,requestBody);
    }

    @Override
    public Observable<String> restPassword(String url, RequestBody requestBody) {
        return ApiManager.Instance().REST_PASSWORD(url,requestBody);
    }
}
