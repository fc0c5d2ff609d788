/*
 * Shows a version-update prompt from the dialog_check_update layout with cancel and download
 * buttons, after isContextValid confirms the context is a live Activity. Cancel records apkCode
 * through AppUtils, and download starts DownloadService with the url via goToDownload.
 */
package com.info.xll.common.check_app_version;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.info.xll.common.R;

public class UpdateDialog {

    public static void show(final Context context, final int apkCode, final String content, final String url) {
        if (!isContextValid(context)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_check_update, null);
        builder.setView(rootView);
        final AlertDialog dialog = builder.create();
        final TextView titleView = (TextView) rootView.findViewById(R.id.titleView);
        final TextView wifiNoticeView = (TextView) rootView.findViewById(R.id.titleView2);
        final Button cancleView = (Button) rootView.findViewById(R.id.tvCancle);
        final Button DowlondView = (Button) rootView.findViewById(R.id.tvDowlond);

        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        boolean hasWiFiNet = AppUtils.isWifi(context);
        // When AppUtils.isWifi reports no Wi-Fi, the notice shows android_wifi_status; on Wi-Fi it
        // is GONE and takes no layout space.
        if (!hasWiFiNet) {
            wifiNoticeView.setVisibility(View.VISIBLE);
            wifiNoticeView.setText(context.getString(R.string.android_wifi_status));
        } else {
            wifiNoticeView.setVisibility(View.GONE);
        }
        //取消升级
        cancleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppUtils.putAppVersonCode(context, apkCode);
            }
        });

        DowlondView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the service is started, so the dialog closes whatever
                // goToDownload then does.
                dialog.dismiss();
                goToDownload(context, url);
            }
        });
        // Only outside touches are blocked; setCancelable keeps its default, so the back key still
        // closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * 仅当context是未结束的Activity时才可显示对话框
     */
    public static boolean isContextValid(Context context) {
        // The application context, or an Activity that is finishing, gives false, and show then
        // returns without a dialog.
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    /**
     * 前往下载
     */
    public static void goToDownload(Context context, String url) {
        //启动服务下载
        Intent intent = new Intent(context.getApplicationContext(), DownloadService.class);
        // The url travels under the "url" extra key, so renaming the key changes what
        // DownloadService receives.
        intent.putExtra("url", url);
        context.startService(intent);
    }
}
