/*
 * Wraps the AndPermission library to request one or more groups of runtime permissions and report
 * the result to a PermissionCallback. Callers set it up with the chained setters, then call
 * request(). The library then calls the yes or no method, matched by the shared request code. The
 * no path may also show a settings dialog when isShowDialog is set.
 */
package com.mitaro.photographbody.weight.permissions;

import android.content.Context;

import com.info.xll.common.commonutils.LogUtil;
import com.mitaro.photographbody.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

public class PermissionsRequest {

    /**
     * Ties the request made in request() to the annotated yes and no handlers, so all three must
     * carry this same value.
     */
    public static final int REQUEST_CODE_PERMISSION_MULTI = 101;
    private Context mContext;
    private PermissionCallback mCallback;
    private String Tag="PermissionsRequest";
    /**
     * Passed as-is to AndPermission; stays null until setPermissions is called.
     */
    private String[][] mPermissionArrays;
    /**
     * Defaults to false, so no settings dialog appears unless a caller turns it on.
     */
    private boolean isShowDialog;

    public PermissionsRequest(Context context, PermissionCallback callback) {
        super();
        mContext = context;
        mCallback = callback;
    }

    /**
     *
     * @param permissions  多组权限（同一组的权限要一起成功，否则按失败处理）
     */
    public PermissionsRequest setPermissions(String[]... permissions) {
        mPermissionArrays = permissions;
        return this;
    }

    /**
     * 权限获取失败是否手动提示
     */
    public PermissionsRequest setIsShowDialog(boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
        return this;
    }
    /**
     * 请求权限
     */
    public PermissionsRequest request() {

        // Passing this as the callback object lets AndPermission dispatch the result to the
        // methods annotated with REQUEST_CODE_PERMISSION_MULTI. The rationale listener shows the
        // library's stock dialog when the system asks for an explanation before asking again.
        AndPermission.with(mContext).requestCode(REQUEST_CODE_PERMISSION_MULTI)
                .permission(mPermissionArrays)
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                })
                .start();
        return this;
    }
    @PermissionYes(REQUEST_CODE_PERMISSION_MULTI)
    public void yes(List<String> permissions) {
        // 申请权限成功
        mCallback.onSuccessful();
    }
    @PermissionNo(REQUEST_CODE_PERMISSION_MULTI)
    public void no(List<String> permissions) {
        LogUtil.i(Tag,"申请权限失败==="+permissions);
        // 申请权限失败。
        mCallback.onFailure();
        // onFailure has already run at this point. The dialog is extra guidance, shown only when
        // it is enabled and a permission was refused with "don't ask again".
        if (isShowDialog) {
            if (mPermissionArrays == null) return;
            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
            if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                // 用默认的提示语。
                AndPermission.defaultSettingDialog(mContext)
                        .setTitle(R.string.title_dialog)
                        .setMessage(R.string.message_permission_failed)
                        .setPositiveButton(R.string.yes_permissions_string)
                        .setNegativeButton(R.string.no_permissions_string, null)
                        .show();
            }
        }
    }

    public interface PermissionCallback {
        void onSuccessful();
        void onFailure();
    }

}
