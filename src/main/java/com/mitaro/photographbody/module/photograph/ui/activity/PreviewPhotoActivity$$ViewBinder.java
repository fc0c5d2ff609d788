/*
 * Binds PreviewPhotoActivity's header layout, title and photo pager from source by id. Exit-button
 * taps go to the activity's onClick through a listener that drops rapid repeat taps, and unbind
 * clears the three fields.
 */
package com.mitaro.photographbody.module.photograph.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

public class PreviewPhotoActivity$$ViewBinder<T extends PreviewPhotoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
        target.rl_content_backgrounds = finder.castView(view, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");


        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");

        // The pager's layout id is vp_preview_photo, but it is stored in the field mViewPager.
        view = finder.findRequiredView(source, R.id.vp_preview_photo, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp_preview_photo, "field 'mViewPager'");

        // The exit button has no field, so unbind has nothing to clear for it.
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
        target.rl_content_backgrounds = null;
        target.tv_title = null;
        target.mViewPager =null;
    }
}
