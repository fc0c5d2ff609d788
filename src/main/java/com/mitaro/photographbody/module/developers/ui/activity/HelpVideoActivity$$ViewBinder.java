/*
 * Connects a HelpVideoActivity to its views. bind finds the three required views by id, casts them
 * into the activity's fields, and sends debounced clicks on the exit view to target.onClick.
 * unbind clears those fields. bind needs the layout already set, because findRequiredView looks
 * the views up in it.
 */
package com.mitaro.photographbody.module.developers.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

public class HelpVideoActivity$$ViewBinder<T extends HelpVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
    target.rl_content_backgrounds = finder.castView(view, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_help_video, "field 'iv_help_video'");
    target.iv_help_video = finder.castView(view, R.id.iv_help_video, "field 'iv_help_video'");
    // The exit view is not kept in a field. Only its click listener refers to the target, and
    // unbind does not remove that listener.
    view = finder.findRequiredView(source, R.id.iv_exit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rl_content_backgrounds = null;
    target.tv_title = null;
    target.iv_help_video = null;
  }
}
