/*
 * Wraps each backend call as an RxJava Observable built from the ApiServices interface created
 * through ApiUtils. Most photo and session calls return a raw Response<String> composed with
 * RxSchedulers.io_main, while most account and payment calls apply RxHelper.handleResult to yield
 * a typed result. The photo flow depends on a session id: GET_SESSIONID_INFO or GET_SESSION_INFO
 * read it from the Session-id response header and store it in shared preferences, and the upload,
 * scribble, segmentation and result calls then take it as an argument. Boolean flags choose
 * between front and side variants.
 */
package com.mitaro.photographbody.api;

import android.util.Log;

import com.info.xll.common.baserx.RxHelper;
import com.info.xll.common.baserx.RxSchedulers;
import com.info.xll.common.baserx.RxSubscriber;
import com.info.xll.common.commonutils.LogUtil;
import com.info.xll.common.commonutils.SPUtils;
import com.mitaro.photographbody.app.App;
import com.mitaro.photographbody.app.ParamConstant;
import com.mitaro.photographbody.module.account.entity.PhotoNumEntitiy;
import com.mitaro.photographbody.module.account.entity.UserEntity;
import com.mitaro.photographbody.module.account.entity.VersionInfoEntity;
import com.mitaro.photographbody.module.account.model.TransactionInfo;
import com.mitaro.photographbody.module.volume_recording.entity.VolumeEntitiy;
import com.mitaro.photographbody.module.volume_recording.entity.VolumeRecordingEntity_;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Func1;

public class ApiManager {
    /**
     * Lazily created by Instance(); the manager keeps no per-request state, so one shared instance
     * serves every caller.
     */
    private static ApiManager instance = null;

    private String TAG = "ApiManager";

    /**
     * Checks for null before taking the class lock and again inside it, so concurrent first
     * callers create a single instance and later callers skip the lock.
     */
    public static ApiManager Instance() {
        if (instance == null)
            synchronized (ApiManager.class) {
                if (instance == null)
                    instance = new ApiManager();
            }

        return instance;
    }
    public Observable<OSSTokenEntity> GET_OSS_INFO() {
        // Unlike the account calls, the endpoint address is fixed here rather than passed in, and
        // handleResult is the only transform applied.
        return ApiUtils.create(ApiServices.class).OSS_INFO("application/json; charset=utf-8", "https://photo.example/app/api/members/ossToken")
                .compose(RxHelper.handleResult());

    }

    /**
     * The session id is written to shared preferences, not returned.
     */
    public void GET_SESSIONID_INFO() {

        Observable<Response<String>> observable = ApiUtils.create(ApiServices.class).GET_SESSION_INFO("application/x-www-form-urlencoded; charset=utf-8");
        // The subscription is made here, so each call sends a request at once and gives the caller
        // nothing to subscribe to.
        observable.compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<Response<String>>(false) {
            @Override
            protected void _onNext(Response<String> stringResponse) {
                String header = "";
                // header starts as "", so a response without headers stores an empty id; a header
                // map lacking Session-id makes get return null, which is stored.
                if (stringResponse.headers() != null) {
                    header = stringResponse.headers().get("Session-id");
                }
                SPUtils.setSharedStringData(App.getInstance(), ParamConstant.SpParamsKey.SESSION_ID, header);
            }


            @Override
            protected void _onError(String message) {
                // On error the stored id is overwritten with "", so an id from an earlier session
                // is not kept.
                SPUtils.setSharedStringData(App.getInstance(), ParamConstant.SpParamsKey.SESSION_ID, "");
            }
        });
    }


    /**
     * 获取session并上传图片的状态
     */
    public Observable<Response<String>> GET_SESSION_INFO(final boolean isUploadStauts, final String object_name, final String preview_coordinate,
                                                         final String bodymask_coordinate) {

        // Chains two requests: the session fetch, then, inside flatMap, the photo upload. The
        // fresh id is stored and also passed straight to the upload rather than read back.
        Observable<Response<String>> observable = ApiUtils.create(ApiServices.class).GET_SESSION_INFO("application/x-www-form-urlencoded; charset=utf-8");
        return observable.flatMap(new Func1<Response<String>, Observable<Response<String>>>() {
            @Override
            public Observable<Response<String>> call(Response<String> response) {
                String sessionId = null;
                if (response.headers() != null) {
                    // Stays null if there are no headers; null is then both stored and sent as the
                    // upload's session id.
                    sessionId = response.headers().get("Session-id");
                }
                SPUtils.setSharedStringData(App.getInstance(), ParamConstant.SpParamsKey.SESSION_ID, sessionId);
                LogUtil.i("sessionId", "sessionId====" + sessionId + "=====" + response.code());
                // isUploadStauts picks the upload: false goes to FRONT_FILE_INFO, true to
                // FRONT_PHOTOS_SIDE.
                return UPLOAD_PHOTO_STATUS(isUploadStauts, object_name, preview_coordinate, bodymask_coordinate, sessionId);
            }
        }).compose(RxSchedulers.io_main());
    }

    /***
     * @description 上传正面照片
     */
    public Observable<Response<String>> FRONT_FILE_INFO(final String object_name, final String preview_coordinate,
                                                        final String bodymask_coordinate, final String sessionId) {

        Log.i("***wzy***", "开始上传正面照片: ");

        // The object name is recorded in ParamConstant.Image before the request is built, so it is
        // set even if the upload later fails.
        ParamConstant.Image.setFrontFaceOssOriginal(object_name);

        return ApiUtils.create(ApiServices.class).FRONT_FILE_INFO("application/x-www-form-urlencoded; charset=utf-8", object_name, preview_coordinate, bodymask_coordinate, sessionId).compose(RxSchedulers.io_main());
    }


    /***
     * @description 上传侧面照片
     */
    public Observable<Response<String>> FRONT_PHOTOS_SIDE(final String object_name, final String preview_coordinate,
                                                          final String bodymask_coordinate, final String sessionId) {

        // As in the front upload, the side object name is recorded first, whatever the request's
        // outcome.
        ParamConstant.Image.setSideFaceOssOriginal(object_name);

        return ApiUtils.create(ApiServices.class).FRONT_PHOTOS_SIDE("application/x-www-form-urlencoded; charset=utf-8", object_name, preview_coordinate, bodymask_coordinate, sessionId).compose(RxSchedulers.io_main());
    }

    /***
     * 正面照片的分割
     */
    public Observable<Response<String>> GET_SEGMENT_TATION_FRONT(String SessionId) {

        // A raw Response<String> is returned, so the caller checks the status code and body
        // itself.
        return ApiUtils.create(ApiServices.class).GET_SEGMENT_TATION_FRONT("application/x-www-form-urlencoded; charset=utf-8", SessionId).compose(RxSchedulers.io_main());
    }

    /***
     * 侧面照片分割
     */
    public Observable<Response<String>> FRONT_FILE_SEGEMENTATION_SIDE(String SessionId) {

        // Side counterpart of the front segmentation call, taking the same session id and
        // returning a raw response.
        return ApiUtils.create(ApiServices.class).FRONT_FILE_SEGEMENTATION_SIDE("application/x-www-form-urlencoded; charset=utf-8", SessionId).compose(RxSchedulers.io_main());
    }

    /***
     * 正面涂鸦
     */
    public Observable<Response<String>> SCRIBBLES_FRONT_FILE(String sessionId, String objectName, String scribbleView) {

        // The service takes objectName, scribbleView, then sessionId, while this method takes
        // sessionId first. Keep the reordering when editing either side.
        return ApiUtils.create(ApiServices.class).SCRIBBLES_FRONT_FILE("application/x-www-form-urlencoded; charset=utf-8", objectName, scribbleView, sessionId).compose(RxSchedulers.io_main());
    }

    /***
     * 侧面涂鸦
     */
    public Observable<Response<String>> SCRIBBLES_SIDE_FILE(String sessionId, String objectName, String scribbleView) {

        // The service takes objectName, scribbleView, then sessionId, while this method takes
        // sessionId first. Keep the reordering when editing either side.
        return ApiUtils.create(ApiServices.class).SCRIBBLES_SIDE_FILE("application/x-www-form-urlencoded; charset=utf-8", objectName, scribbleView, sessionId).compose(RxSchedulers.io_main());
    }


    /***
     * 上传图片的状态
     */
    public Observable<Response<String>> UPLOAD_PHOTO_GRAFFIT_STATUS(boolean isUploadStauts, String objectName, String sessionId, String scribbleView) {
        // This method takes objectName before sessionId, but the scribble methods take sessionId
        // first. For example, false with objectName "obj", sessionId "s1" and view "v" calls
        // SCRIBBLES_FRONT_FILE("s1", "obj", "v").
        return !isUploadStauts ? SCRIBBLES_FRONT_FILE(sessionId, objectName, scribbleView) : SCRIBBLES_SIDE_FILE(sessionId, objectName, scribbleView);
    }

    /***
     * 上传图片的状态
     */
    public Observable<Response<String>> UPLOAD_PHOTO_STATUS(boolean isUploadStauts, String object_name, String preview_coordinate,
                                                            String bodymask_coordinate, String sessionId) {

        // Same selection rule as the scribble dispatcher: false means front and true means side,
        // and all four text arguments pass through unchanged.
        return !isUploadStauts ? FRONT_FILE_INFO(object_name, preview_coordinate, bodymask_coordinate, sessionId) :
                FRONT_PHOTOS_SIDE(object_name, preview_coordinate, bodymask_coordinate, sessionId);
    }


    /***
     * 获取图片的状态
     */
    public Observable<Response<String>> UPLOAD_PHOTO_RESULT(boolean isUploadStauts, String SessionId) {
        // Requests the segmentation result for whichever side the flag names, using only the
        // session id.
        return !isUploadStauts ? GET_SEGMENT_TATION_FRONT(SessionId) : FRONT_FILE_SEGEMENTATION_SIDE(SessionId);
    }


    /***
     * 上传测量结果
     */
    public Observable<Response<String>> STORE_MEASURE_DATA(String url, String token, RequestBody data) {

        // The url comes first here, unlike the account calls below, which take the token first.
        return ApiUtils.create(ApiServices.class).STORE_MEASURE_DATA("application/json; charset=utf-8", token, url, data)
                .compose(RxSchedulers.io_main());
    }

    /***
     * 网络数据测量结果
     */
    public Observable<Response<String>> RESULT_DATA(String userHeight, String gender, String sessionId) {

        // Passes height, gender and session id in that order with the form-encoded content type;
        // all three are strings, so any number formatting is the caller's.
        return ApiUtils.create(ApiServices.class)
                .PHOTO_RESULT("application/x-www-form-urlencoded; charset=utf-8", userHeight, gender, sessionId).compose(RxSchedulers.io_main());
    }

    /***
     * 删除Session_id
     */
    public Observable<Response<String>> DELETE_SESSIONID(String sessionId) {

        // Only the server call is made; the copy of the id in shared preferences is left as it is.
        return ApiUtils.create(ApiServices.class).DELETE_SESSIONID("application/x-www-form-urlencoded; charset=utf-8", sessionId).compose(RxSchedulers.io_main());
    }

    /***
     * 获取核心数据URL
     */
    public Observable<VolumeEntitiy> GET_MEASURE_DATA_URL(String url, String token, Map<String, Object> map) {

        // The url comes first, and the result is unwrapped by handleResult instead of returned as
        // a raw response.
        return ApiUtils.create(ApiServices.class).GET_MEASURE_DATA("application/json; charset=utf-8", token, url, map).compose(RxHelper.handleResult());
    }

    /***
     * 删除测量结果
     */
    public Observable<Response<String>> DELETE_MEASURE_DATA(String url, String token, RequestBody data) {
        // The url comes first, as in STORE_MEASURE_DATA.
        return ApiUtils.create(ApiServices.class).DELETE_MEASURE_DATA("application/json; charset=utf-8", token, url, data).compose(RxSchedulers.io_main());
    }


    /***
     * 获取AccessToken
     */
    public Observable<UserEntity> LOGIN(String url, RequestBody data) {
        // Login takes only the url and no token. The returned UserEntity carries the account data.
        return ApiUtils.create(ApiServices.class).LOGIN("application/json; charset=utf-8", url, data).compose(RxHelper.handleResult());
    }



    /***
     * 获取AccessToken
     */
    public Observable<UserEntity> TEMPLOGIN(String url, RequestBody data) {
        // Same shape as LOGIN, taking url then body with no token, but using the TEMPLOGIN service
        // method.
        return ApiUtils.create(ApiServices.class).TEMPLOGIN("application/json; charset=utf-8", url, data).compose(RxHelper.handleResult());
    }

    /***
     * @param token
     * @param url
     * @return
     * @description 退出登录
     */
    public Observable<Response<String>> LOGIN_OUT(String token, String url) {
        // Takes token before url, the order most account calls here use, and returns the raw
        // response without handleResult.
        return ApiUtils.create(ApiServices.class).LOGIN_OUT("application/json; charset=utf-8", token, url).compose(RxSchedulers.io_main());
    }

    /***
     * @param token
     * @param url
     * @return
     * @description 退出登录
     */
    public Observable<Response<String>> TEMP_LOGIN_OUT(String token, String url) {
        // Mirrors LOGIN_OUT through the TEMP_LOGIN_OUT service method.
        return ApiUtils.create(ApiServices.class).TEMP_LOGIN_OUT("application/json; charset=utf-8", token, url).compose(RxSchedulers.io_main());
    }

    /***
     * 获取个人基本信息
     */
    public Observable<VolumeRecordingEntity_> PROFILE_INFO(String token, String url) {
        // Unlike GET_USER_INFO, the profile result type is VolumeRecordingEntity_, not UserEntity.
        return ApiUtils.create(ApiServices.class).PROFILE_INFO("application/json; charset=utf-8", token, url).compose(RxHelper.handleResult());
    }

    /***
     * 发送短信验证码
     */
    public Observable<String> SEND_VERIFICATION_CODE(String url, RequestBody data) {
        // Needs no token, and the result type is a plain String.
        return ApiUtils.create(ApiServices.class).SEND_VERIFICATION_CODE("application/json; charset=utf-8", url, data).compose(RxHelper.handleResult());
    }

    /***
     * 重置密码
     */
    public Observable<String> REST_PASSWORD(String url, RequestBody data) {
        return ApiUtils.create(ApiServices.class).REST_PASSWORD("application/json; charset=utf-8", url, data).compose(RxHelper.handleResult());
    }


    /***
     * 查询用户可用拍摄次数 及总次数
     */
    public Observable<PhotoNumEntitiy> GET_PHOTO_NUM(String sessionId, String AccessToken) {
        // Sends the session id as well as the access token, in that order, unlike the
        // token-and-url account calls.
        return ApiUtils.create(ApiServices.class).GET_PHOTO_NUM("application/json; charset=utf-8", sessionId, AccessToken).compose(RxHelper.handleResult());
    }

    /***
     * 获取用户信息
     */
    public Observable<UserEntity> GET_USER_INFO(String token, String url) {
        // Same token-then-url order as PROFILE_INFO, but the result is a UserEntity.
        return ApiUtils.create(ApiServices.class).GET_USER_INFO("application/json; charset=utf-8", token, url).compose(RxHelper.handleResult());
    }

    /***
     * 绑定手机号
     */
    public Observable<String> BINGDING_USER_PHONE(String token, String url, RequestBody data) {
        return ApiUtils.create(ApiServices.class).BINGDING_USER_PHONE("application/json; charset=utf-8", token, url, data).compose(RxHelper.handleResult());
    }


    /***
     * 修改手机号
     */
    public Observable<String> MODIFY_USER_PHONE(String token, String url, RequestBody data) {
        return ApiUtils.create(ApiServices.class).MODIFY_USER_PHONE("application/json; charset=utf-8", token, url, data).compose(RxHelper.handleResult());
    }

    /***
     * 修改密码
     */
    public Observable<String> MODIFY_USER_PASSWORD(String token, String url, RequestBody data) {
        return ApiUtils.create(ApiServices.class).MODIFY_USER_PASSWORD("application/json; charset=utf-8", token, url, data).compose(RxHelper.handleResult());
    }

    /***
     * 创建子账户
     */
    public Observable<UserEntity> CREATE_SUB_ACCOUNT(String token, String url, RequestBody data) {
        return ApiUtils.create(ApiServices.class).CREATE_SUB_ACCOUNT("application/json; charset=utf-8", token, url, data).compose(RxHelper.handleResult());
    }


    /***
     * 编辑子账户
     */
    public Observable<UserEntity> EDIT_SUB_ACCOUNT(String token, String url, RequestBody data) {
        return ApiUtils.create(ApiServices.class).EDIT_SUB_ACCOUNT("application/json; charset=utf-8", token, url, data).compose(RxHelper.handleResult());
    }

    /***
     * 停权役权
     */
    public Observable<UserEntity> SET_SUB_ACCOUNT_STATE(String token, String url, RequestBody data) {
        // Uses the EDIT_SUB_ACCOUNT service method, so what changes is decided by the url and body
        // the caller passes.
        return ApiUtils.create(ApiServices.class).EDIT_SUB_ACCOUNT("application/json; charset=utf-8", token, url, data).compose(RxHelper.handleResult());
    }

    /***
     * 查看子账户信息ID
     */
    public Observable<List<UserEntity>> GET_SUB_ACCOUNT_LIST(String token, String url) {
        // Returns the sub-accounts as a list of UserEntity, the same type the create and edit
        // calls produce.
        return ApiUtils.create(ApiServices.class).GET_SUB_ACCOUNT_LIST("application/json; charset=utf-8", token, url).compose(RxHelper.handleResult());
    }

    /***
     * 获取个人账户的总金额数
     */
    public Observable<Double> GET_TOTAL_AMOUNT_URL(String token, String url) {
        return ApiUtils.create(ApiServices.class).GET_TOTAL_AMOUNT_URL("application/json; charset=utf-8", token, url).compose(RxHelper.handleResult());
    }

    /***
     * 获取充值记录
     */
    public Observable<List<TransactionInfo>> GET_TRANSACTION_RECORDS(String token, String url) {
        return ApiUtils.create(ApiServices.class).GET_TRANSACTION_RECORDS("application/json; charset=utf-8", token, url).compose(RxHelper.handleResult());
    }


    /***
     * 分页获取充值记录
     */
    public Observable<List<TransactionInfo>> GET_TRANSACTION_RECORDSPAGE(String token, String url, Map<String, String> data) {
        // The paging parameters travel in the map, whose keys and values are all strings.
        return ApiUtils.create(ApiServices.class).GET_TRANSACTION_RECORDSPAGE("application/json; charset=utf-8", token, url, data).compose(RxHelper.handleResult());
    }


    /***
     * 测量扣费
     */
    public Observable<UserEntity> PIXELA_PAY(String sessionId, String AccessToken, RequestBody data) {
        // Takes session id then access token, like GET_PHOTO_NUM, plus a JSON body.
        return ApiUtils.create(ApiServices.class).PIXELA_PAY("application/json; charset=utf-8", sessionId, AccessToken, data).compose(RxHelper.handleResult());
    }

    /***
     * 创建支付宝交易号
     */
    public Observable<String> CREATE_ALIPAY_TRADENO(String sessionId, String AccessToken, RequestBody data) {
        // Same argument order as PIXELA_PAY; the result is a String.
        return ApiUtils.create(ApiServices.class).CREATE_ALIPAY_TRADENO("application/json; charset=utf-8", sessionId, AccessToken, data).compose(RxHelper.handleResult());
    }

    /***
     * 获取版本更新信息
     */
    public Observable<VersionInfoEntity> GETVERSION(String url, RequestBody data) {
        // Needs no token, like LOGIN; the result is a VersionInfoEntity.
        return ApiUtils.create(ApiServices.class).GETVERSION("application/json; charset=utf-8", url, data).compose(RxHelper.handleResult());
    }


}
