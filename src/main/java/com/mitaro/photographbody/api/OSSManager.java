/*
 * Uploads a local photo to Alibaba Cloud OSS and then reports the stored object to the measurement
 * session service. uploadFontFile opens a loading view and calls postOSSImage. That method fetches
 * STS credentials through ApiManager, copies them into static AppConstant.OSSModel fields and
 * starts an asynchronous put. On success, the URL is cached in SharedPreferences and frontFileInfo
 * either creates a session or updates an existing one, then caches the URL again and notifies the
 * listener. Every path casts the passed Context to BaseActivity to show or dismiss loading, so
 * callers must pass a BaseActivity.
 */
package com.mitaro.photographbody.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.info.xll.common.base.BaseActivity;
import com.info.xll.common.baserx.RxSubscriber;
import com.info.xll.common.commonutils.LogUtil;
import com.info.xll.common.commonutils.SPUtils;
import com.info.xll.common.commonutils.ToastUitl;
import com.mitaro.photographbody.app.AppConstant;
import com.mitaro.photographbody.app.ParamConstant;
import com.mitaro.photographbody.weight.listeners.listener.OSSListener;

import java.io.File;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class OSSManager {

  /**
   * Lazily creates a shared instance. The constructor is public, so other instances can still be
   * made directly.
   */
  public static OSSManager Instance() {
    if (ossManager == null) {
      synchronized (OSSManager.class) {
        if (ossManager == null) {
          ossManager = new OSSManager();
        }
      }
    }
    return ossManager;
  }

  private static OSSManager ossManager;
  private String TAG = "OSSManager";

  public OSSManager() {
    LogUtil.i(TAG, "进入了方法......");
  }

  /**
   * 阿里云OSS操作
   *
   * @param mContext
   * @param imagePath              图片路径
   * @param ossCompletedCallback
   * @param isShowDialog 是否显示Dialog
   */
  public void postOSSImage(
      Context mContext,
      String imagePath,
      OSSCompletedCallback<PutObjectRequest, PutObjectResult> ossCompletedCallback, boolean isShowDialog) {

    //获取阿里云上传的token
    ApiManager.Instance().GET_OSS_INFO().subscribe(
        new RxSubscriber<OSSTokenEntity>(mContext, isShowDialog) {
          // If the token entity is null, nothing is uploaded and the completion callback never
          // runs.
          @Override
          protected void _onNext(OSSTokenEntity ossTokenEntity) {

            if (ossTokenEntity != null) {
              // Stored in static fields so they outlive this call; the credential provider below
              // reads them back from there.
              AppConstant.OSSModel.SecurityToken_value = ossTokenEntity.getSecurityToken();
              AppConstant.OSSModel.AccessKeyId_value = ossTokenEntity.getAccessKeyId();
              AppConstant.OSSModel.AccessKeySecret_value = ossTokenEntity.getAccessKeySecret();
              AppConstant.OSSModel.Expiration_value = ossTokenEntity.getExpiration();

              LogUtil.e(TAG, "postOSSImage====获取token成功==");

              // Built before the existence check, so a null imagePath throws here inside _onNext.
              File file = new File(imagePath);
              // A missing file also returns without invoking the completion callback; the loading
              // view is closed as on an error.
              if (!file.exists()) {
                ((BaseActivity) mContext).dimessLoading();
                return;
              }
              LogUtil.i(TAG, "ossClient===" + file.getName() + "====" + file.getAbsolutePath());
              OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(
                  AppConstant.OSSModel.AccessKeyId_value, AppConstant.OSSModel.AccessKeySecret_value,
                  AppConstant.OSSModel.SecurityToken_value);
              // A fresh client is built for each upload from the credentials just fetched.
              OSSClient ossClient = new OSSClient(mContext, AppConstant.OSSModel.EndPoint, provider);

              // The object key is the bare file name, so two files with the same name are written
              // to the same key in the bucket.
              PutObjectRequest put = new PutObjectRequest(AppConstant.OSSModel.BucketName, file.getName(), file.getAbsolutePath());
              try {
                // The upload runs asynchronously and reports only through ossCompletedCallback; an
                // exception thrown while starting it is logged and not passed to the callback.
                ossClient.asyncPutObject(put, ossCompletedCallback);
              } catch (Exception ex) {
                ex.printStackTrace();
                LogUtil.i(TAG, "ossClient===" + ex.toString());
              }
            }
          }

          // A token failure closes the loading view; the completion callback is not invoked.
          @Override
          protected void _onError(String message) {
            LogUtil.e(TAG, "postOSSImage====获取失败==" + message);
            ((BaseActivity) mContext ).dimessLoading();
          }
        });
  }

  /**
   * 上传原图
   *
   * @param context
   * @param fileUrl
   * @param session_id
   * @param preview_coordinate
   * @param bodymask_coordinate
   * @param rxSubscriber
   * @param isShowDialog
   */
  public void uploadFontFile(final Context context, String fileUrl, final String session_id,
      final String preview_coordinate, final String bodymask_coordinate,
      final OSSListener<Response<String>> rxSubscriber, boolean isShowDialog) {
    ((BaseActivity)context).showLoading("");
    // Passes false as the dialog flag; the loading view opened above is closed later by a failure
    // path or by frontFileInfo.
    Instance().postOSSImage(context, fileUrl, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
      @Override
      public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
        // Equals the file name chosen as the key in postOSSImage.
        String object_name = putObjectRequest.getObjectKey();//上传后的对象名

        LogUtil.i(TAG, "上传阿里云成功=======" + object_name);

        LogUtil.i(TAG, "上传阿里云成功currentImageUrl=======" + object_name);
        // Set to HEAD_URL plus the key on success, and reset to an empty string by onFailure.
        SPUtils.setSharedStringData(context, ParamConstant.SpParamsKey.SAVE_UPLOAD_LOCALE_URL, AppConstant.OSSModel.HEAD_URL + object_name);
        frontFileInfo(context, object_name,preview_coordinate, bodymask_coordinate, session_id,rxSubscriber, isShowDialog);
      }

      @Override
      public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {

        // Either exception may be null; each one is logged only when present.
        if (e != null) {
          LogUtil.i(TAG, "上传阿里云失败=======" + e.getMessage());
        }
        if (e1 != null) {
          LogUtil.i(TAG, "上传阿里云失败=======" + e1.getErrorCode());
          LogUtil.i(TAG, "上传阿里云失败=======" + e1.getMessage());
        }
        SPUtils.setSharedStringData(context, ParamConstant.SpParamsKey.SAVE_UPLOAD_LOCALE_URL, "");
        ((BaseActivity)context).dimessLoading();
      }
    }, false);
  }

  /**
   * 更新照片的上传状态
   *
   * @param context
   * @param object_name
   * @param preview_coordinate
   * @param bodymask_coordinate
   * @param session_id
   */
  public void frontFileInfo(final Context context, final String object_name,
      final String preview_coordinate, final String bodymask_coordinate,
      final String session_id, final OSSListener<Response<String>> ossListener, boolean isShowDialog) {
    // Chooses both the cache key at the end and the flag sent with the session request.
    Boolean isPositive = SPUtils.getSharedBooleanData(context, ParamConstant.SpParamsKey.IS_POSITIVE);

    // 没有session_id时先创建session，否则直接更新上传状态
    Observable.just(session_id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<String, Observable<Response<String>>>() {
      // A non-empty session id updates that session's photo status; a null or empty id, for
      // example "", creates a new session carrying the same photo data.
      @Override public Observable<Response<String>> call(String session) {
        return !TextUtils.isEmpty(session) && session.length() != 0 ?
            ApiManager.Instance().UPLOAD_PHOTO_STATUS(isPositive, object_name, preview_coordinate, bodymask_coordinate, session) :
            ApiManager.Instance().GET_SESSION_INFO(isPositive, object_name, preview_coordinate, bodymask_coordinate);
      }
    }).subscribe(new RxSubscriber<Response<String>>(context, isShowDialog) {
      // The loading view is closed for every response, whatever its status.
      @Override protected void _onNext(Response<String> stringResponse) {
        LogUtil.i(TAG, "frontFileInfo=====response===" + stringResponse.code());
        ((BaseActivity)context ).dimessLoading();
        // Only status 200 counts as success; any other code, for example 201, shows the failure
        // toast.
        if (stringResponse.code() == 200) {
          Log.i("***wzy***","****上传成功****");
          ToastUitl.showShort(com.mitaro.photographbody.R.string.photo_measurement_sucess);
          // True stores the URL under SIDE_FACE_OSS_ORIGINAL and false under
          // FRONT_FACE_OSS_ORIGINAL.
          String cacheStr = isPositive ? ParamConstant.SpParamsKey.SIDE_FACE_OSS_ORIGINAL : ParamConstant.SpParamsKey.FRONT_FACE_OSS_ORIGINAL;
          SPUtils.setSharedStringData(context, cacheStr, AppConstant.OSSModel.HEAD_URL + object_name);
          // The listener hears only about 200 responses; it is not called on other codes or on
          // errors.
          if (ossListener != null) {
            ossListener.onNext(stringResponse);
          }
        } else {
          Log.i("***wzy***","****上传失败****");
          ToastUitl.showShort(com.mitaro.photographbody.R.string.photo_measurement_faliure);
        }
      }

      // On error, the loading view is closed and a failure toast is shown; the listener is not
      // called.
      @Override protected void _onError(String message) {
        ((BaseActivity)context ).dimessLoading();
        ToastUitl.showShort(com.mitaro.photographbody.R.string.photo_measurement_faliure);
      }
    });
  }
}
