/*
 * Builds a confirm/cancel AlertDialog around a caller-supplied content view and forwards its two
 * button clicks to a DialogCallBack. Callers first set the content with setContentView, optionally
 * set the callback, then call showDialog. The same content view also serves getView lookups. A
 * static instance returned by Instance is shared until destory clears it.
 */
package com.mitaro.photographbody.weight.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mitaro.photographbody.R;

public class DialogManager {

    private View view;

    private String cancleText = "取消";
    private String confrimText = "确定";
    private AlertDialog dialog;
    /**
     * Shared instance created by Instance; destory sets it back to null, so the next Instance call
     * builds a new one with the context given then.
     */
    private static DialogManager dialogManager;
    private Context mContext;
    private int defaultStyle = R.style.dialog;
    public DialogCallBack dialogCallBack;

    public interface DialogCallBack {
        void onConfrim();

        void onCancle();
    }

    public DialogManager setDialogCallBack(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    public DialogManager(Context context) {
        this.mContext = context;
    }

    //双重单例
    public static DialogManager Instance(Context context) {
        if (dialogManager == null) {
            synchronized (DialogManager.class) {
                if (dialogManager == null) {
                    dialogManager = new DialogManager(context);
                }
            }
        }
        return dialogManager;
    }


    /**
     * @param cancleText 设置底部按钮的文字
     * @param confrimText
     */
    public DialogManager setBottomButtonText(String cancleText, String confrimText) {
        this.cancleText = TextUtils.isEmpty(cancleText) ? "取消" : cancleText;
        this.confrimText = TextUtils.isEmpty(confrimText) ? "确定" : confrimText;
        return this;
    }


    /**
     * 必须先设置对话框样式（一般为取消，确定结构）
     */
    public DialogManager setContentView(int resId) {
        // Inflated with no parent, so the layout root gets no container layout params;
        // AlertDialog.setView hosts it later in showDialog.
        view = LayoutInflater.from(mContext).inflate(resId, null);
        return this;
    }

    /**
     * 必须先设置对话框样式（一般为取消，确定结构）
     */
    public DialogManager setContentView(View view) {
        this.view = view;
        return this;
    }


    /**
     * 查找自己定义view
     *
     * @param id
     */
    public View getView(int id) {
        if (view != null) {
            return view.findViewById(id);
        } else {
            return null;
        }

    }


    /**
     * 销毁弹出框
     */
    public void destory() {
        // The dialog is dismissed while the field still holds it; clearing the static instance
        // also drops the context it keeps.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (dialogManager != null) {
            dialogManager = null;
        }
        if (mContext != null) {
            mContext = null;
        }
        if (dialog != null) {
            dialog = null;
        }
    }


    public void showDialog() {
        // Requires a content view set beforehand that contains Button views with ids tvCancle and
        // tvDowlond; each call builds a new dialog and replaces the stored one.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        dialog = builder.create();
        Button tvCancle = (Button) view.findViewById(R.id.tvCancle);
        Button tvDowlond = (Button) view.findViewById(R.id.tvDowlond);

        //设置按钮为粗体
        tvCancle.setTypeface(Typeface.DEFAULT_BOLD);
        tvDowlond.setTypeface(Typeface.DEFAULT_BOLD);

        // Clicks only invoke the callback and neither button dismisses the dialog, so closing it
        // is left to the callback or to destory.
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCallBack != null) dialogCallBack.onCancle();
            }
        });
        tvDowlond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCallBack != null) dialogCallBack.onConfrim();
            }
        });
        //点击对话框外拦截事件
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
