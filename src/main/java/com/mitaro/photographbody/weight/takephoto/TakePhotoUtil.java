/*
 * Process-wide singleton that starts either an album pick or a camera capture through
 * TakePictureManager and relays the outcome to one TakePhotoListener. Each start call replaces the
 * held manager, so only the latest operation receives the activity and permission results the host
 * forwards through attachToActivityForResult and onRequestPermissionsResult. Failures show a short
 * toast before the listener is told. destroy drops both the manager and the singleton, so the next
 * Instance() call builds a fresh object.
 */
package com.mitaro.photographbody.weight.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.info.xll.common.commonutils.LogUtil;
import com.info.xll.common.commonutils.ToastUitl;

import java.io.File;
import java.util.List;

public class TakePhotoUtil {

    private static TakePhotoUtil takePhotoUtil;
    private TakePictureManager takePictureManager;
    private String TAG = "takePictureManager";
    /**
     * Shared by both start methods; may be null, in which case results are only logged or toasted.
     */
    public TakePhotoListener takePhotoListener;

    /**
     * Creates the instance lazily and checks again under the class lock, so two threads racing on
     * first use build just one object.
     */
    public static TakePhotoUtil Instance() {
        if (takePhotoUtil == null) {
            synchronized (TakePhotoUtil.class) {
                if (takePhotoUtil == null) {
                    takePhotoUtil = new TakePhotoUtil();
                }
            }
        }
        return takePhotoUtil;
    }

    public void setTakePhotoListener(TakePhotoListener takePhotoListener) {
        this.takePhotoListener = takePhotoListener;
    }

    /**
     * 从相册取
     */
    public void takeWayByAlbum(Activity activity, int width, int height) {
        // A new manager is made on every call, so an earlier unfinished pick stops receiving
        // forwarded results.
        takePictureManager = new TakePictureManager(activity);
        takePictureManager.startTakeWayByAlbum();
        // Registered after the picker starts; results reach it when the host later forwards them
        // through the methods below.
        takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
            @Override
            public void successful(boolean isTailor, File tailorFile, Uri tailorPhotoUri) {
                // 这里便是回调成功后返回的三个参数
                LogUtil.i(TAG, "相册选择图片路径==" + tailorPhotoUri.getPath());
                // A missing listener is tolerated; the outcome is then only logged.
                if (takePhotoListener != null)
                    takePhotoListener.onSuccessful(isTailor, tailorFile, tailorPhotoUri);
            }

            @Override
            public void failed(int errorCode, List<String> deniedPermissions) {
                ToastUitl.showShort("图片选择失败");
                if (takePhotoListener != null)
                    takePhotoListener.onFailed(errorCode, deniedPermissions);

            }
        });
    }

    //拍照
    public void TakeWayByCarema(Activity activity, int width, int height) {

        takePictureManager = new TakePictureManager(activity);
        // Only the camera path sets crop parameters before starting.
        takePictureManager.setTailor(1, 1, width, height);
        takePictureManager.startTakeWayByCarema();
        takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
            @Override
            public void successful(boolean isTailor, File tailorFile, Uri tailorPhotoUri) {
                // 这里便是回调成功后返回的三个参数
                LogUtil.i(TAG, "拍照图片路径==" + tailorPhotoUri.getPath());
                if (takePhotoListener != null)
                    takePhotoListener.onSuccessful(isTailor, tailorFile, tailorPhotoUri);
            }

            @Override
            public void failed(int errorCode, List<String> deniedPermissions) {
                ToastUitl.showShort("拍照失败");
                if (takePhotoListener != null)
                    takePhotoListener.onFailed(errorCode, deniedPermissions);
            }
        });
    }


    /**
     * onSuccessful receives the crop flag, file and Uri produced by the manager; onFailed receives
     * an error code and the list of denied permissions.
     */
    public interface TakePhotoListener {
        void onSuccessful(boolean isTailor, File tailorFile, Uri tailorPhotoUri);

        void onFailed(int errorCode, List<String> deniedPermissions);
    }

    /**
     * The host activity forwards its onActivityResult here so the current manager can finish the
     * operation. The call is ignored when nothing has been started or after destroy.
     */
    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        if (null != takePictureManager) {
            takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
        }
    }

    /**
     * The host forwards its permission results here for the current manager. The call is ignored
     * when no manager exists.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (null != takePictureManager) {
            takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The listener remains set on this object, but later Instance() calls return a new object that
     * has no listener set.
     */
    public void destroy(){
        if(takePictureManager!=null){
            takePictureManager=null;
        }
        if(takePhotoUtil!=null){
          takePhotoUtil=null;
        }
    }

}
