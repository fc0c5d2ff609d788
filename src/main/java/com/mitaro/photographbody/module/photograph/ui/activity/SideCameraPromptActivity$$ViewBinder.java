/*
 * Connects a SideCameraPromptActivity to its layout. bind looks up each required view by id in
 * source, casts it to the target field's type and stores it. For three ids it also installs a
 * click listener that forwards to target.onClick. unbind clears the stored fields, so it pairs
 * with an earlier bind.
 */
package com.mitaro.photographbody.module.photograph.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

public class SideCameraPromptActivity$$ViewBinder<T extends com.mitaro.photographbody.module.photograph.ui.activity.SideCameraPromptActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent from source, so
        // every listed id must exist in the layout.
        target.rl_content_backgrounds = finder.castView(finder.findRequiredView(source, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'"), R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.iv_round1, "field 'iv_round1' and method 'onClick'");
        target.iv_round1 = finder.castView(view, R.id.iv_round1, "field 'iv_round1'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }

        });
        target.cycleViewPager = finder.castView(finder.findRequiredView(source, R.id.cycleViewPager, "field 'cycleViewPager'"), R.id.cycleViewPager, "field 'cycleViewPager'");
        // The field name differs from its id: m_rlSideCamera is bound to rl_back_camera.
        target.m_rlSideCamera = finder.castView(finder.findRequiredView(source, R.id.rl_back_camera, "field 'm_rlSideCamera'"), R.id.rl_back_camera, "field 'm_rlSideCamera'");
        view = finder.findRequiredView(source, R.id.iv_fist_hiht_photo, "field 'iv_fist_hiht_photo' and method 'onClick'");
        target.iv_fist_hiht_photo = finder.castView(view, R.id.iv_fist_hiht_photo, "field 'iv_fist_hiht_photo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }

        });
        // iv_exit gets a listener but no field, which is why unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_exit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }

        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to their views.
        target.rl_content_backgrounds = null;
        target.tv_title = null;
        target.iv_round1 = null;
        target.cycleViewPager = null;
        target.m_rlSideCamera = null;
        target.iv_fist_hiht_photo = null;
    }

}
