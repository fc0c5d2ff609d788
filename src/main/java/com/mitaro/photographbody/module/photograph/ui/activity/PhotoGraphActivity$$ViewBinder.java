/*
 * Binds PhotoGraphActivity's views: bind looks up each id in source, casts it into the activity's
 * matching field, and sends taps on the round button, the first-use hint and the exit button to
 * the one onClick method, which tells them apart by view id. unbind clears the five stored fields.
 */
package com.mitaro.photographbody.module.photograph.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

public class PhotoGraphActivity$$ViewBinder<T extends PhotoGraphActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing, so each of
        // these ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
        target.rl_content_backgrounds = finder.castView(view, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");


        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");

        view = finder.findRequiredView(source, R.id.iv_round1, "field 'iv_round1' and method 'onClick'");
        target.iv_round1 = finder.castView(view, R.id.iv_round1, "field 'iv_round1'");
        // DebouncingOnClickListener drops any further tap until the main thread has handled this
        // one, so a quick double tap gives a single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        view = finder.findRequiredView(source, R.id.cycleViewPager, "field 'cycleViewPager'");
        target.cycleViewPager = finder.castView(view, R.id.cycleViewPager, "field 'cycleViewPager'");

        view = finder.findRequiredView(source, R.id.iv_fist_hiht_photo, "field 'iv_fist_hiht_photo' and method 'onClick'");
        target.iv_fist_hiht_photo = finder.castView(view, R.id.iv_fist_hiht_photo, "field 'iv_fist_hiht_photo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        // The exit button is bound only for its click and no field holds it, so unbind has nothing
        // to clear for it.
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
        target.iv_round1 = null;
        target.cycleViewPager = null;
        target.iv_fist_hiht_photo = null;
    }
}
