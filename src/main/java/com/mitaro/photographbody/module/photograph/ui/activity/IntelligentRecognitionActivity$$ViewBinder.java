/*
 * Connects the views of the recognition layout to the activity's fields and routes six clickable
 * views to the activity's single onClick(View). bind handles each view in a fixed sequence:
 * findRequiredView locates it under the given source, castView converts it to the field's declared
 * type, and clickable views get a DebouncingOnClickListener that forwards to target.onClick.
 * unbind clears the nine view fields set here, so the activity no longer holds those views.
 */
package com.mitaro.photographbody.module.photograph.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

/**
 * The type parameter lets the same binder serve the activity or any subclass of it, because every
 * assignment and callback goes through target.
 */
public class IntelligentRecognitionActivity$$ViewBinder<T extends IntelligentRecognitionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, citing the quoted description, when the id is missing from the
        // layout. Every id listed here must therefore exist in the inflated layout. The
        // description string only names the field or method for that error.
        view = finder.findRequiredView(source, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
        target.rl_content_backgrounds = finder.castView(view, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.iv_center, "field 'iv_center'");
        target.iv_center = finder.castView(view, R.id.iv_center, "field 'iv_center'");
        view = finder.findRequiredView(source, R.id.iv_center2, "field 'iv_center2'");
        target.iv_center2 = finder.castView(view, R.id.iv_center2, "field 'iv_center2'");
        view = finder.findRequiredView(source, R.id.graffiti_container, "field 'mFrameLayout'");
        target.mFrameLayout = finder.castView(view, R.id.graffiti_container, "field 'mFrameLayout'");
        view = finder.findRequiredView(source, R.id.rl_rephotograph_hiht, "field 'm_rlRephotographHiht'");
        target.m_rlRephotographHiht = finder.castView(view, R.id.rl_rephotograph_hiht, "field 'm_rlRephotographHiht'");
        // This view is both stored and clickable. That is why its description lists a field and a
        // method, and why the listener is attached to the same view reference that was just cast
        // into the field.
        view = finder.findRequiredView(source, R.id.ll_photo_finsh, "field 'm_llPhotoFinsh' and method 'onClick'");
        target.m_llPhotoFinsh = finder.castView(view, R.id.ll_photo_finsh, "field 'm_llPhotoFinsh'");
        // DebouncingOnClickListener drops further clicks until its debounce resets, so a fast
        // double tap triggers target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_photo_finsh, "field 'm_ivPhotoFinsh'");
        target.m_ivPhotoFinsh = finder.castView(view, R.id.iv_photo_finsh, "field 'm_ivPhotoFinsh'");
        view = finder.findRequiredView(source, R.id.tv_photo_finsh, "field 'm_tvPhotoFinsh'");
        target.m_tvPhotoFinsh = finder.castView(view, R.id.tv_photo_finsh, "field 'm_tvPhotoFinsh'");
        // Views bound only to the click method are not kept in any field. The local variable is
        // reused and only receives the listener.
        view = finder.findRequiredView(source, R.id.iv_exit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_qingjingbi, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_beijingbi, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_xiangbicha, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_new_shibie, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay attached to
     * their views.
     */
    @Override
    public void unbind(T target) {
        target.rl_content_backgrounds = null;
        target.tv_title = null;
        target.iv_center = null;
        target.iv_center2 = null;
        target.mFrameLayout = null;
        target.m_rlRephotographHiht = null;
        target.m_llPhotoFinsh = null;
        target.m_ivPhotoFinsh = null;
        target.m_tvPhotoFinsh = null;
    }
}
