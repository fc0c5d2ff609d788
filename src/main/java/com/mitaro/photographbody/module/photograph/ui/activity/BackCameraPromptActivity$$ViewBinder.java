/*
 * Connects BackCameraPromptActivity's fields and click handling to its layout. bind looks up each
 * id in source through the finder, casts the view into the matching target field, and on three ids
 * installs a listener that calls target.onClick. unbind nulls the six fields again.
 * findRequiredView throws when an id is missing, so the layout must contain all seven ids.
 */
package com.mitaro.photographbody.module.photograph.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

public class BackCameraPromptActivity$$ViewBinder<T extends com.mitaro.photographbody.module.photograph.ui.activity.BackCameraPromptActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and appears in the exception if the view is
        // missing or of the wrong type.
        view = finder.findRequiredView(source, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
        target.rl_content_backgrounds = finder.castView(view, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.iv_round1, "field 'iv_round1' and method 'onClick'");
        target.iv_round1 = finder.castView(view, R.id.iv_round1, "field 'iv_round1'");
        // DebouncingOnClickListener drops further clicks on bound views until it re-enables on the
        // main thread, so a quick double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.cycleViewPager, "field 'cycleViewPager'");
        target.cycleViewPager = finder.castView(view, R.id.cycleViewPager, "field 'cycleViewPager'");
        view = finder.findRequiredView(source, R.id.rl_back_camera, "field 'm_rlBackCamera'");
        target.m_rlBackCamera = finder.castView(view, R.id.rl_back_camera, "field 'm_rlBackCamera'");
        view = finder.findRequiredView(source, R.id.iv_fist_hiht_photo, "field 'iv_fist_hiht_photo' and method 'onClick'");
        target.iv_fist_hiht_photo = finder.castView(view, R.id.iv_fist_hiht_photo, "field 'iv_fist_hiht_photo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // iv_exit has no field, only a listener, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_exit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay attached to the views.
        target.rl_content_backgrounds = null;
        target.tv_title = null;
        target.iv_round1 = null;
        target.cycleViewPager = null;
        target.m_rlBackCamera = null;
        target.iv_fist_hiht_photo = null;
    }
}
