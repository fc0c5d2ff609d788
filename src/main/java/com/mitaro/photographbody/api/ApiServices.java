/*
 * Declares the client's HTTP endpoints as a Retrofit service whose calls return RxJava
 * Observables, so nothing is sent until a caller subscribes. Account, payment, sub-account,
 * version and profile calls take their address at call time through @Url, and most also send an
 * X-Auth-Token header. Their replies are decoded into a BaseRespose envelope around the typed
 * data. Calls returning Response<String> keep the HTTP status alongside a string body, which
 * callers such as OSSManager check for 200. The session calls carry fixed absolute URLs with a
 * {sessionid} path segment, and pass photo object names, coordinates, height and gender as request
 * headers rather than in a body.
 */
package com.mitaro.photographbody.api;

import com.info.xll.common.basebean.BaseRespose;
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
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiServices {

    /**
     * @return * 获取用户信息
     */
    @GET Observable<BaseRespose<UserEntity>> GET_USER_INFO(@Header("Content-Type") String Content_Type, @Header("X-Auth-Token") String X_Auth_Token, @Url String url);

    /**
     * @return * 用户登录
     */
    @POST Observable<BaseRespose<UserEntity>> LOGIN(@Header("Content-Type") String Content_Type, @Url String url, @Body RequestBody requestBody);

    /**
     * @return * 用户临时登录
     */
    @POST Observable<BaseRespose<UserEntity>> TEMPLOGIN(@Header("Content-Type") String Content_Type, @Url String url, @Body RequestBody requestBody);

    /**
     * *********************
     * 修改用户密码
     * *****************************
     */
    @POST Observable<BaseRespose<String>> MODIFY_USER_PASSWORD(@Header("Content-Type") String Content_Type, @Header("X-Auth-Token") String X_Auth_Token, @Url String url, @Body RequestBody requestBody);

    /**
     * @return * 获取总余额
     */
    @GET Observable<BaseRespose<Double>> GET_TOTAL_AMOUNT_URL(@Header("Content-Type") String Content_Type, @Header("X-Auth-Token") String X_Auth_Token, @Url String url);

    /**
     * @return * 用户充值
     */
    @POST Observable<BaseRespose<UserEntity>> PIXELA_PAY(@Header("Content-Type") String Content_Type, @Header("X-Auth-Token") String X_Auth_Token, @Url String url, @Body RequestBody requestBody);

    /**
     * @return * 创建支付宝交易号 (members/createAliPayTradeInfo; data is the signed order string)
     */
    @POST Observable<BaseRespose<String>> CREATE_ALIPAY_TRADENO(@Header("Content-Type") String Content_Type, @Header("X-Auth-Token") String X_Auth_Token, @Url String url, @Body RequestBody requestBody);

    /**
     * @return * 清空用户登录的token
     */
    @POST Observable<Response<String>> LOGIN_OUT(@Header("Content-Type") String Content_Type, @Header("X-Auth-Token") String X_Auth_Token, @Url String url);

    /**
     * @return * 清空临时用户登录的token
     */
    @POST Observable<Response<String>> TEMP_LOGIN_OUT(@Header("Content-Type") String Content_Type, @Header("X-Auth-Token") String X_Auth_Token, @Url String url);

    /**
     * @return * 获取用户交易记录
     */
    @GET Observable<BaseRespose<List<TransactionInfo>>> GET_TRANSACTION_RECORDS(@Header("Content-Type") String Content_Type, @Header("X-Auth-Token") String X_Auth_Token, @Url String url);

    /**
     * @return * 获取用户交易记录(分页)
     */
    @GET Observable<BaseRespose<List<TransactionInfo>>> GET_TRANSACTION_RECORDSPAGE(@Header("Content-Type") String Content_Type, @Header("X-Auth-Token") String X_Auth_Token, @Url String url, @QueryMap Map<String, String> map);

    /**
     * @param Content_Type * 获取手机验证码
     * @param url
     * @param requestBody
     * @return
     */
    @POST Observable<BaseRespose<String>> SEND_VERIFICATION_CODE(@Header("Content-Type") String Content_Type, @Url String url, @Body RequestBody requestBody);

    /**
     * @return * 重置密码
     */
    @POST Observable<BaseRespose<String>> REST_PASSWORD(@Header("Content-Type") String Content_Type, @Url String url, @Body RequestBody requestBody);

    /**
     * 绑定手机
     *
     * @param Content_Type
     * @param url
     * @param requestBody
     * @return
     */
    @POST Observable<BaseRespose<String>> BINGDING_USER_PHONE(@Header("Content-Type") String Content_Type, @Header("X-Auth-Token") String X_Auth_Token, @Url String url, @Body RequestBody requestBody);

    /**
     * @return * 修改手机号
     */
    @POST Observable<BaseRespose<String>> MODIFY_USER_PHONE(@Header("Content-Type") String Content_Type, @Header("X-Auth-Token") String X_Auth_Token, @Url String url, @Body RequestBody requestBody);

    /**
     * @return * 创建子账号
     */
    @POST Observable<BaseRespose<UserEntity>> CREATE_SUB_ACCOUNT(@Header("Content-Type") String Content_Type, @Header("X-Auth-Token") String X_Auth_Token, @Url String url, @Body RequestBody requestBody);

    /**
     * @return * 修改子帐号信息
     */
    @POST Observable<BaseRespose<UserEntity>> EDIT_SUB_ACCOUNT(@Header("Content-Type") String Content_Type, @Header("X-Auth-Token") String X_Auth_Token, @Url String url, @Body RequestBody requestBody);

    /**
     * @return * 启用账号和禁用账号
     */
    @POST Observable<BaseRespose<UserEntity>> SET_SUB_ACCOUNT_STATE(@Header("Content-Type") String Content_Type, @Header("X-Auth-Token") String X_Auth_Token, @Url String url, @Body RequestBody requestBody);

    /*
     * 获取子账号列表
     * */
    @GET Observable<BaseRespose<List<UserEntity>>> GET_SUB_ACCOUNT_LIST(@Header("Content-Type") String Content_Type, @Header("X-Auth-Token") String X_Auth_Token, @Url String url);

    /**
     * @return * 获取最新的APP更版本信息
     */
    @POST Observable<BaseRespose<VersionInfoEntity>> GETVERSION(@Header("Content-Type") String Content_Type, @Url String url, @Body RequestBody requestBody);

    /******************
     * 以下为个人主页获取
     ************************/
    /**
     * @return * 获取剩余的照片测量次数
     */
    @GET Observable<BaseRespose<PhotoNumEntitiy>> GET_PHOTO_NUM(@Header("Content-Type") String Content_Type, @Header("X-Auth-Token") String X_Auth_Token, @Url String url);

    /**
     * @return * 获取个人维度信息
     */
    @GET Observable<BaseRespose<VolumeRecordingEntity_>> PROFILE_INFO(@Header("Content-Type") String Content_Type, @Header("X-Auth-Token") String X_Auth_Token, @Url String url);

    /**
     * @return * 存储照片测量数据
     */
    @POST Observable<Response<String>> STORE_MEASURE_DATA(@Header("Content-Type") String Content_Type, @Header("X-Auth-Token") String X_Auth_Token, @Url String url, @Body RequestBody requestBody);

    /**
     * @return * 获取个人历史测量信息
     */
    @GET Observable<BaseRespose<VolumeEntitiy>> GET_MEASURE_DATA(@Header("Content-Type") String Content_Type, @Header("X-Auth-Token") String X_Auth_Token, @Url String url, @QueryMap Map<String, Object> map);

    /**
     * @return * 删除个人照片测量数据
     */
    @POST Observable<Response<String>> DELETE_MEASURE_DATA(@Header("Content-Type") String Content_Type, @Header("X-Auth-Token") String X_Auth_Token, @Url String url, @Body RequestBody requestBody);

    /**
     * @return * 获取OSSToken相关数据
     */
    @POST Observable<BaseRespose<OSSTokenEntity>> OSS_INFO(@Header("Content-Type") String Content_Type, @Url String url);

    /**
     * @return * 创建session，获取session_id
     */
    @POST("https://image.bodymeasure.example/aimeasure/v1/sessions/") Observable<Response<String>> GET_SESSION_INFO(@Header("Content-Type") String content_Type);

    /**
     * @return * 更新front的上传状态
     */
    @POST("https://image.bodymeasure.example/aimeasure/v1/sessions/{sessionid}/photos/front/file") Observable<Response<String>> FRONT_FILE_INFO(@Header("Content-Type") String content_Type, @Header("object_name") String object_name, @Header("preview_coordinate") String preview_coordinate, @Header("bodymask_coordinate") String bodymask_coordinate, @Path("sessionid") String sessionid);

    /**
     * @return * 根据sessionid查询正面分割定位
     */
    @GET("https://image.bodymeasure.example/aimeasure/v1/sessions/{sessionid}/segmentation/front/file") Observable<Response<String>> GET_SEGMENT_TATION_FRONT(@Header("Content-Type") String content_Type, @Path("sessionid") String sessionid);

    /**
     * @return * 上传侧身
     */
    @POST("https://image.bodymeasure.example/aimeasure/v1/sessions/{sessionid}/photos/side/file") Observable<Response<String>> FRONT_PHOTOS_SIDE(@Header("Content-Type") String content_Type, @Header("object_name") String object_name, @Header("preview_coordinate") String preview_coordinate, @Header("bodymask_coordinate") String bodymask_coordinate, @Path("sessionid") String sessionid);

    /**
     * @return * 返回侧影定位信息
     */
    @GET("https://image.bodymeasure.example/aimeasure/v1/sessions/{sessionid}/segmentation/side/file") Observable<Response<String>> FRONT_FILE_SEGEMENTATION_SIDE(@Header("Content-Type") String content_Type, @Path("sessionid") String sessionid);

    /**
     * @return * 取消某次session服务 将sessionid传入
     */
    @DELETE("https://image.bodymeasure.example/aimeasure/v1/sessions/{sessionid}") Observable<Response<String>> DELETE_SESSIONID(@Header("Content-Type") String content_Type, @Path("sessionid") String sessionid);

    /**
     * @return * ************************************
     * 获取三围相关的数据
     **************************************
     */
    @GET("https://image.bodymeasure.example/aimeasure/v1/sessions/{sessionid}/result") Observable<Response<String>> PHOTO_RESULT(@Header("Content-Type") String content_Type, @Header("User_height") String user_height, @Header("Gender") String gender, @Path("sessionid") String sessionid);

    /**
     * @return * 上传scribbles正视
     */
    @POST("https://image.bodymeasure.example/aimeasure/v1/sessions/{sessionid}/scribbles/front/file") Observable<Response<String>> SCRIBBLES_FRONT_FILE(@Header("Content-Type") String content_Type, @Header("object_name") String object_name, @Header("scribble_view") String scribble_view, @Path("sessionid") String sessionid);

    /**
     * @return * 上传scribbles侧面
     */
    @POST("https://image.bodymeasure.example/aimeasure/v1/sessions/{sessionid}/scribbles/side/file") Observable<Response<String>> SCRIBBLES_SIDE_FILE(@Header("Content-Type") String content_Type, @Header("object_name") String object_name, @Header("scribble_view") String scribble_view, @Path("sessionid") String sessionid);
}
