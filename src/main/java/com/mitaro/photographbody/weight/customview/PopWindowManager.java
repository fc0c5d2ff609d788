/*
 * Shows a PopupWindow built from an inflated layout with a slide-in animation, and routes its
 * cancel and confirm buttons to a ButtomLayoutClick. The setters only store size, background,
 * touch, focus, gravity, offset and delay settings on a shared instance. setPopView reads those
 * settings when it builds and shows the window, so they must be set before it. dimess plays the
 * out animation and dismisses after delayMilling, and desteroy drops the window, view and context
 * while keeping the settings.
 */
package com.mitaro.photographbody.weight.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.info.xll.common.commonutils.DisplayUtil;
import com.info.xll.common.commonutils.LogUtil;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.utils.AnimationUtil;

public class PopWindowManager {
    /**
     * Shared instance from Instance; desteroy never resets it, so settings persist from one pop-up
     * to the next.
     */
    private static PopWindowManager popWindowManager;

    //设置底部布局的点击事件
    public interface ButtomLayoutClick {
        void cancle();

        void confrim();
    }

    //view加载完成后处理的事件
    public interface InitViewListener {
        void initView(View popView);
    }

    protected PopupWindow mPopupWindow;
    protected
    View popView;
    protected
    int popWidth, popHeight;
    protected
    Drawable mDrawable;
    protected boolean outsideTouchable;
    protected boolean focusable;
    /**
     * Slide distance; setPopView overwrites it with the inflated view's measured height, so a
     * value set earlier through setfromYDelta is replaced on each show.
     */
    protected int fromYDelta;
    protected int mGravity;
    protected int x, y;
    protected Animation inAnimation, outAnimation;
    private Context mContext;
    public ButtomLayoutClick onClick;
    /**
     * Milliseconds dimess waits between starting the out animation and dismissing the window.
     */
    protected long delayMilling;
    protected boolean isPopDimiss;
    public InitViewListener initViewListener;

    public static PopWindowManager Instance() {
        if (popWindowManager == null) {
            synchronized (PopWindowManager.class) {
                if (popWindowManager == null) {
                    popWindowManager = new PopWindowManager();
                }
            }
        }
        return popWindowManager;
    }

    /**
     * 判断是否已经显示
     */
    public boolean isShowing() {
        // Needs setPopView to have run; before that, or after desteroy, mPopupWindow is null here.
        return mPopupWindow.isShowing();
    }

    /**
     * 设置popwindow的大小
     *
     * @param popWidth
     * @param popHeight
     */
    public PopWindowManager setPopSize(int popWidth, int popHeight) {
        this.popWidth = popWidth;
        this.popHeight = popHeight;
        return this;
    }

    /**
     * 设置背景drawable
     *
     * @param mDrawable
     */
    public PopWindowManager setBackgroundDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
        return this;
    }

    /**
     * 点击外部区域是否消失
     *
     * @param outsideTouchable
     */
    public PopWindowManager setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }


    /**
     * 是否获取焦点
     *
     * @param focusable
     */
    public PopWindowManager setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    /**
     * 设置入场的动画
     *
     * @param inAnimation
     */
    public PopWindowManager setInAnimatione(Animation inAnimation) {
        this.inAnimation = inAnimation;
        return this;
    }

    /**
     * 设置出场的动画
     *
     * @param outAnimation
     */
    public PopWindowManager setOutAnimatione(Animation outAnimation) {
        this.outAnimation = outAnimation;
        return this;
    }

    /**
     * 在y轴的动画效果
     *
     * @param fromYDelta
     */
    public PopWindowManager setfromYDelta(int fromYDelta) {
        this.fromYDelta = fromYDelta;
        return this;
    }

    public int getFromYDelta() {
        return fromYDelta;
    }


    public void setFromYDelta(int fromYDelta) {
        this.fromYDelta = fromYDelta;
    }

    /**
     * 设置整体的位置
     *
     * @param mGravity
     */
    public PopWindowManager setGravity(int mGravity) {
        this.mGravity = mGravity;
        return this;
    }


    public PopWindowManager setGravityX(int x) {
        this.x = x;
        return this;
    }


    public PopWindowManager setGravityY(int y) {
        this.y = y;
        return this;
    }


    public PopWindowManager setDelayMilling(long delayMilling) {
        this.delayMilling = delayMilling;
        return this;
    }

    /**
     * 自定义操作后popwindow后是否自动消失
     *
     * @param isPopDimiss
     */
    public PopWindowManager setisPopDimss(boolean isPopDimiss) {
        this.isPopDimiss = isPopDimiss;
        return this;
    }


    /**
     * 设置背景的透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha, long delayMilling) {
        // Uses the context stored by setPopView, which must be an Activity; a value of 0.5 adds
        // FLAG_DIM_BEHIND, while exactly 1 clears it.
        final Window window = ((Activity) mContext).getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        if (bgAlpha == 1) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The new attributes are applied only after the given delay, on the thread that created
        // this Handler; with 300, the old alpha stays for 300 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                window.setAttributes(lp);
            }
        }, delayMilling);


    }

    /**
     * 显示关闭动画和自定义动画效果
     */
    public void dimess() {
        if (mPopupWindow != null && mContext != null) {
            // Captured locally so the delayed dismiss closes this window even if setPopView has
            // replaced mPopupWindow in the meantime.
            final PopupWindow popupWindow = mPopupWindow;
            // The out slide uses fromYDelta, the measured height from the last setPopView.
            mPopupWindow.getContentView().startAnimation(AnimationUtil.createOutAnimation(mContext, fromYDelta));
            mPopupWindow.getContentView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupWindow.dismiss();
                    // The flag is reset only once the window has actually closed.
                    isPopDimiss = false;
                }
            }, delayMilling);
        }
    }

    /**
     * 内存销毁
     */
    public void desteroy() {
        // Settings such as size, gravity and listeners are kept, so a later setPopView reuses them
        // with a new context.
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            mPopupWindow = null;
        }

        if (popView != null) {
            popView = null;
        }
        if (mContext != null) {
            mContext = null;
        }
    }

    /**
     * 弹出view
     *
     * @param view
     * @param popLayout
     */
    public PopWindowManager setPopView(Context mContext, View view, int popLayout) {
        // Any window still showing is closed first, since the instance tracks one window at a
        // time.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        this.mContext = mContext;
        popView = LayoutInflater.from(mContext).inflate(popLayout, null);
        // Measured before the view is attached, then used as the distance for both the in and out
        // slides.
        fromYDelta = DisplayUtil.getViewMeasuredHeight(popView);
        // The listener receives the inflated view before the window exists, so it can fill in
        // content before anything is shown.
        if (popView != null && initViewListener != null) {
            initViewListener.initView(popView);
        }
        // popWidth and popHeight stay 0 unless setPopSize ran; constants such as
        // ViewGroup.LayoutParams.WRAP_CONTENT pass straight through.
        mPopupWindow = new PopupWindow(popView, popWidth, popHeight);
        mPopupWindow.setBackgroundDrawable(mDrawable);//可以响应返回事件
        mPopupWindow.setOutsideTouchable(outsideTouchable);//点击外部是否消失
        mPopupWindow.setFocusable(focusable);//是否获取焦点
        mPopupWindow.showAtLocation(view, mGravity, x, y);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        //显示进入动画
        mPopupWindow.getContentView().startAnimation(AnimationUtil.createInAnimation(mContext, fromYDelta));

        //给取消和确定添加按钮事件
        popView.findViewById(R.id.button_cancle).setOnClickListener(new MyOnClickListener());
        // The layout must contain views with ids button_cancle and button_confirm, and one
        // listener class serves both.
        popView.findViewById(R.id.button_confirm).setOnClickListener(new MyOnClickListener());
        return this;
    }

    /**
     * 设置底部响应按钮事件
     *
     * @param onClick
     */
    public void setOnClick(ButtomLayoutClick onClick) {
        this.onClick = onClick;
    }

    public class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Dispatches by view id; neither branch dismisses the window, so the ButtomLayoutClick
            // decides whether to call dimess.
            switch (v.getId()) {
                case R.id.button_cancle:
                    if (onClick != null) onClick.cancle();
                    break;

                case R.id.button_confirm:
                    if (onClick != null) onClick.confrim();
                    break;
            }
        }
    }

    public PopWindowManager setInitViewListener(InitViewListener initViewListener) {
        this.initViewListener = initViewListener;
        LogUtil.i("initViewListener", "initViewListener==" + initViewListener);
        return this;
    }


}
