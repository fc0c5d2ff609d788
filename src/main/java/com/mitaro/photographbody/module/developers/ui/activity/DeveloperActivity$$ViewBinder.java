/*
 * Connects the DeveloperActivity layout to its annotated fields and click handler. bind looks up
 * each required view in source, casts it into the matching field of target, and puts debouncing
 * click listeners on iv_round1 and iv_exit that both forward to target.onClick. unbind nulls the
 * four fields again, so bind must run before the activity reads them.
 */
package com.mitaro.photographbody.module.developers.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

public class DeveloperActivity$$ViewBinder<T extends DeveloperActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only shows up in the error raised when the id is not found in source.
    view = finder.findRequiredView(source, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
    target.rl_content_backgrounds = finder.castView(view, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // This view carries both a field and a click listener, so its description names both uses.
    view = finder.findRequiredView(source, R.id.iv_round1, "field 'iv_round1' and method 'onClick'");
    target.iv_round1 = finder.castView(view, R.id.iv_round1, "field 'iv_round1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_developer_content, "field 'tv_developer_content'");
    target.tv_developer_content = finder.castView(view, R.id.tv_developer_content, "field 'tv_developer_content'");
    // iv_exit is looked up only to attach the listener; no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.iv_exit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.rl_content_backgrounds = null;
    target.tv_title = null;
    target.iv_round1 = null;
    target.tv_developer_content = null;
  }
}
