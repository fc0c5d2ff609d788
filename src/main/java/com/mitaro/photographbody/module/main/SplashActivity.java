/*
 * The launch screen runs startup in a fixed order. It goes full screen, then asks for camera and
 * storage permissions. Only if they are granted does it post a version request. A newer server
 * versioncode opens either a forced dialog, which ends the process, or an optional dialog. In
 * every other case, and after any choice in the optional dialog, isLogin opens MainActivity or
 * LoginActivity.
 */
package com.mitaro.photographbody.module.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.info.xll.common.base.BaseActivity;
import com.info.xll.common.baserx.RxSubscriber;
import com.info.xll.common.commonutils.SPUtils;
import com.info.xll.common.commonutils.ToastUitl;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.api.ApiManager;
import com.mitaro.photographbody.app.ParamConstant;
import com.mitaro.photographbody.module.account.entity.VersionInfoEntity;
import com.mitaro.photographbody.module.account.ui.activity.LoginActivity;
import com.mitaro.photographbody.utils.PublicUtil;
import com.mitaro.photographbody.utils.json.JsonParseUtil;
import com.mitaro.photographbody.weight.permissions.PermissionsRequest;
import com.yanzhenjie.permission.Permission;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class SplashActivity extends BaseActivity {
    /**
     * Holds the stored login flag read at the most recent routing call.
     */
    boolean isLogin;

    /**
     * True once the server marks a newer version as forced (isenforce equal to 1).
     */
    private boolean m_bIsenforce;
    /**
     * True while the server's versioncode is above the installed one.
     */
    private boolean m_bHavenNewVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {

        // Both update flags start false on every initView, before any server answer arrives.
        m_bIsenforce = false;
        m_bHavenNewVersion = false;

        //设置状态栏颜色
        SetStatusBarColor(getResources().getColor(R.color.background_toumingdu));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The rest of startup is chained from the permission callback, so nothing leaves this
        // screen until permissions succeed.
        mulpitPermissions();
    }

    /**
     * A stored login flag leads to MainActivity only when a non-empty phone is also stored; without
     * one LoginActivity shows, where logging in again leads on to binding a phone.
     */
    public void isLogin() {
        isLogin = SPUtils.getSharedBooleanData(this, ParamConstant.SpParamsKey.IS_LOGIN);
        if (isLogin) {
            String mobile = SPUtils.getSharedStringData(SplashActivity.this, ParamConstant.SpParamsKey.USER_PHONE);
            if (mobile != null && !mobile.isEmpty()) {
                startFinshActivity(MainActivity.class);
            } else {
                startFinshActivity(LoginActivity.class);
            }
        } else {
            startFinshActivity(LoginActivity.class);
        }
    }

    /**
     * 打开app后先进行所有权限申请、再去获取版本
     */
    public void mulpitPermissions() {

        PermissionsRequest permissionsRequest = new PermissionsRequest(SplashActivity.this,
                new PermissionsRequest.PermissionCallback() {
                    @Override
                    public void onSuccessful() {
                        getAppVersion();
                    }

                    @Override
                    public void onFailure() {

                    }
                });
        permissionsRequest
                .setIsShowDialog(true)
                .setPermissions(Permission.CAMERA, Permission.STORAGE).request();
    }

    /**
     * 从服务器获取最新的APP版本
     */
    private void getAppVersion() {
        // A null PackageInfo stops startup here with only a toast.
        PackageInfo info = PublicUtil.getPackageInfo(this);
        if (null != info) {
            final int nVersionCode = info.versionCode;
            Map<String, Object> params = new HashMap<>();
            // The request body is the JSON object with versiontype 0.
            params.put("versiontype", 0);
            RequestBody body = JsonParseUtil.parseStringToBody(JsonParseUtil.parseObjectToString(params));
            Observable<VersionInfoEntity> observable = ApiManager.Instance().GETVERSION("https://measure-service.example/mobile/api/members/newversion", body);
            observable.subscribe(new RxSubscriber<VersionInfoEntity>(this, true) {
                @Override
                protected void _onNext(VersionInfoEntity entity) {
                    // A null entity skips both dialogs and routes straight to login.
                    if(null != entity)
                    {
                        // Example: with installed 5 and server 6, a dialog opens. With server 5 or
                        // lower, the code falls through to isLogin.
                        if(nVersionCode < entity.getVersioncode())
                        {
                            m_bHavenNewVersion = true;
                            // Only the value 1 forces the update. Any other value shows the
                            // optional dialog.
                            if(1 == entity.getIsenforce())
                            {
                                m_bIsenforce = true;
                                showIsenforceAlert(entity.getDownloadlink());
                                return;
                            }
                            m_bIsenforce = false;
                            showUpdateAlert(entity.getDownloadlink());
                            return;
                        }
                        m_bHavenNewVersion = false;
                    }
                    isLogin();
                }
                @Override
                protected void _onError(String message) {
                    // A failed request shows a toast and does not route, so the splash stays up.
                    ToastUitl.showShort("网络异常，请重试");
                }
            });
        }
        else{
            ToastUitl.showShort("网络异常，请重试");
        }
    }


    /**
     * 显示强制更新Dialog
     */
    private void showIsenforceAlert(final String strLink) {
        // String.format gets no arguments here, so the text comes back unchanged.
        String content = String.format("您当前的版本不是最新的版本，必须升级到最新的版本才能使用!");
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提醒")
                .setMessage(content)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // There is no cancel or negative button. The first back press ends the
                        // whole process instead of dismissing the dialog.
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && event.getRepeatCount() == 0) {
                            System.exit(0);
                            return true;
                        }
                        return false;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int whichButton)
                            {
                                // The viewer intent is sent before System.exit, so the download
                                // link still opens after the process ends.
                                SplashActivity.this.openUrl(strLink);
                                System.exit(0);
                            }
                        }
                )
                .show();
    }

    /**
     * 显示更新提示Dialog
     */
    private void showUpdateAlert(final String strLink)
    {
        String content = String.format("您当前的版本不是最新的版本，请更新版本!");

        // In the optional dialog every choice (confirm, cancel, back or a tap outside) continues
        // to login routing.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提醒")
                .setMessage(content)
                .setOnKeyListener(new DialogInterface.OnKeyListener(){
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                    {
                        // One press sends a key-down and a key-up; only the key-up routes.
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
                            dialog.dismiss();
                            isLogin();
                            return true;
                        }
                        return false;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Routing is started first, then the download link is opened in a viewer.
                        isLogin();
                        SplashActivity.this.openUrl(strLink);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                       isLogin();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        isLogin();
                    }
                })
                .show();
    }


    /**
     * 打开更新Url
     */
    private void openUrl(String strUrl)
    {
        // ACTION_VIEW lets the system pick an app for the link. startActivity throws
        // ActivityNotFoundException when no app can handle it.
        Uri uri = Uri.parse(strUrl);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }


    private void back(){
    }
}
