/*
 * Sets up screen widgets: a carousel pager, a vertically scrolling list with refresh flags, status
 * bar and title styling, backgrounds, images, fonts and partly resized text. One shared instance
 * is handed out by instance(), and most setters return it so that calls can be chained, as in
 * instance().setStatusColor(...).setText(...). Nothing is stored between calls; each method works
 * only on the views and values passed in. Span methods need start and end inside the text, or
 * setSpan throws.
 */
package com.mitaro.photographbody.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.xll.common.commonutils.LogUtil;
import com.info.xll.common.commonwidget.StatusBarCompat;
import com.mitaro.photographbody.module.photograph.entity.TextSpanEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import me.codeboy.android.cycleviewpager.CycleViewPager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Desc  : 初始化控件
 */

public class InitView {

    /**
     * Shared instance, created lazily on the first call to instance() and reused afterwards.
     */
    private static InitView initView;

    public static InitView instance() {
        if (initView == null) {
            synchronized (InitView.class) {
                initView = new InitView();
            }
        }
        return initView;
    }

    /**
     * 初始化CycleViewPager
     *
     * @param mContext        上下文
     * @param mCyclePager     初始化的CycleViewPager
     * @param isWheel         是否轮播
     * @param data            初始化的数据(轮播的布局)
     * @param mCycleViewList  轮播布局存放的集合
     */
    public InitView initVP(Context mContext, CycleViewPager mCyclePager, boolean isWheel, List<Integer> data, List<View> mCycleViewList) {

        // Appends one inflated item view per drawable id to the caller's list. Items already in
        // the list are kept, so pass an empty list to get exactly data.size() pages.
        for (int i = 0; i < data.size(); i++) {
            mCycleViewList.add(ViewFactory.getView(mContext, data.get(i)));
        }
        // The list is filled before setData so the pager receives all pages at once.
        mCyclePager.setIndicatorCenter();
        mCyclePager.setData(mCycleViewList, isWheel);
        return this;
    }

    /**
     * 初始化RecyclerView
     *
     * @param mContext       上下文
     * @param smartRV        下拉刷新控件
     * @param mRecyclerView  初始化的RecyclerView
     * @param needRefresh    是否添加刷新功能
     * @param needLoadMore   是否添加上拉加载功能
     */
    public void initRV(Context mContext, RefreshLayout smartRV, RecyclerView mRecyclerView, boolean needRefresh, boolean needLoadMore) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        smartRV.setEnableRefresh(needRefresh);     //是否启用下拉刷新
        smartRV.setEnableAutoLoadmore(needLoadMore);  //是否启用自动上拉加载
    }

    /**
     * 初始化标题栏的布局
     *
     * @param tvTitle   标题栏的文字(半透明版)
     * @param titleText 标题栏的文字
     * @param sizeRatio 控制文本大小的（0-1）
     * @param start     控制文本字符的起始位置
     * @param end       控制文本字符的结束位置
     */

    public InitView initTitleLayout(Context mContext, View titleBarView, TextView tvTitle, int colorPrimary, int titleBg, String titleText, float sizeRatio, int start, int end) {
        // mContext must be an Activity, or the cast throws ClassCastException; colorPrimary is a
        // color resource id, not a color value.
        StatusBarCompat.setStatusBarColor((Activity) mContext, mContext.getResources().getColor(colorPrimary));
        titleBarView.setBackgroundResource(titleBg);

        SpannableString fontSize = new SpannableString(titleText);
        // Only characters start to end-1 are scaled. For example, titleText "Photos" with
        // sizeRatio 0.5, start 0 and end 2 draws "Ph" at half size and "otos" at normal size.
        fontSize.setSpan(new RelativeSizeSpan(sizeRatio), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(fontSize);
        return this;
    }

    /**
     * 设置状态栏颜色
     *
     * @return
     */
    public InitView setStatusColor(Context mContext, int color) {
        StatusBarCompat.setStatusBarColor((Activity) mContext, mContext.getResources().getColor(color));
        return this;
    }

    /**
     * 设置背景
     * @param colorType 设置颜色类型
     */
    public InitView setBackground(Context mContext, View mView, Object target, int colorType) {
        // target must be an Integer. A colorType of 0 treats it as a resource id, 1 as a color
        // value, and 2 as a drawable id looked up through mContext. Any other colorType leaves the
        // background unchanged but still returns this.
        if (colorType == 0) {  //资源文件
            mView.setBackgroundResource((int) target);
        } else if (colorType == 1) {  //颜色
            mView.setBackgroundColor((int) target);
        }else if(colorType == 2){
            mView.setBackground(mContext.getResources().getDrawable((int) target));
        }
        return this;
    }

    /**
     * 设置图片
     * @return
     */
    public InitView setImageRes(ImageView mImageView, Integer imgRes) {
        mImageView.setImageResource(imgRes);
        return this;
    }

    /**
     * 设置图片
     * @return
     */
    public InitView setImageBitmap(ImageView mImageView, Bitmap imgRes) {
        mImageView.setImageBitmap(imgRes);
        return this;
    }

    /**
     * 设置字体
     * @param mTypeface  字体
     * @return
     */
    public InitView setText(TextView mTextView, String text,Typeface mTypeface){
        mTextView.setText(text);
        // A null typeface keeps the view's current one.
        if(mTypeface != null){
            mTextView.setTypeface(mTypeface);
        }
        return this;
    }
    /**
     * 设置文字、颜色、字体和行距
     * @param mTypeface  字体
     * @return
     */
    public InitView setText(TextView mTextView, String text, int color, float spacingMult, Typeface mTypeface){
        mTextView.setText(text);
        mTextView.setTextColor(color);
        if(mTypeface != null){
            mTextView.setTypeface(mTypeface);
        }
        // No extra spacing is added; spacingMult scales the line height, so 1.5 gives lines one
        // and a half times the normal height.
        mTextView.setLineSpacing(0,spacingMult);
        return this;
    }

    /**
     * 同一个文本实现多种不一样的样式
     * @return
     */
    public InitView setMulptRelativeSizeSpan(TextSpanEntity... mTextSpanEntities) {
        // Runs asynchronously: subscribing on the io scheduler and observing on the main thread
        // means each entity's span is applied later on the UI thread, after this method has
        // already returned. The text views are therefore not yet updated when the call returns.
        Observable
                .just(mTextSpanEntities)
                .filter(new Func1<TextSpanEntity[], Boolean>() {
                    @Override
                    public Boolean call(TextSpanEntity[] mTextSpanEntities) {
                        // A null or empty array emits nothing, so no view is touched.
                        return mTextSpanEntities != null && mTextSpanEntities.length > 0;
                    }
                })
                .flatMap(new Func1<TextSpanEntity[], Observable<TextSpanEntity>>() {
                    @Override
                    public Observable<TextSpanEntity> call(TextSpanEntity[] mTextSpanEntities) {
                        // Splits the array into single entities, which are applied one by one in
                        // array order.
                        return Observable.from(mTextSpanEntities);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<TextSpanEntity>() {
                    @Override
                    public void call(TextSpanEntity mTextSpanEntity) {
                        LogUtil.i("TextSpanEntity", "main" + Thread.currentThread().getId());
                        setRelativeSizeSpan(mTextSpanEntity);
                    }
                });

        return this;
    }

    /**
     * 同一个文本实现多种不一样的样式
     * @param mTextSpanEntity
     * @return
     */
    public InitView setRelativeSizeSpan(TextSpanEntity mTextSpanEntity) {
        // The entity supplies the text, the scale factor, the span range and the target view;
        // start and end must lie within its string.
        SpannableString fontSize = new SpannableString(mTextSpanEntity.getString());
        fontSize.setSpan(new RelativeSizeSpan(mTextSpanEntity.getRelativeSizeSpan()), mTextSpanEntity.getStart(), mTextSpanEntity.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextSpanEntity.getTextView().setText(fontSize);
        return this;
    }

    /**
     * 同一个文本实现多种不一样的样式--带有判断变化
     * @param mTextSpanEntity
     * @return
     */
    public InitView setRelativeSizeSpan(TextSpanEntity mTextSpanEntity,String content) {
        // content only chooses the branch. When it is null or empty the view is set to it,
        // clearing the text. Otherwise the entity's own string is shown with its span.
        if(TextUtils.isEmpty(content)){
            mTextSpanEntity.getTextView().setText(content);
        }else{
            SpannableString fontSize = new SpannableString(mTextSpanEntity.getString());
            fontSize.setSpan(new RelativeSizeSpan(mTextSpanEntity.getRelativeSizeSpan()), mTextSpanEntity.getStart(), mTextSpanEntity.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextSpanEntity.getTextView().setText(fontSize);
        }

        return this;
    }

}
