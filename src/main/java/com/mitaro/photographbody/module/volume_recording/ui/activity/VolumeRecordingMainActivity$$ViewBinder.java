/*
 * Connects the activity's annotated view fields and its two click handlers to the inflated layout,
 * and clears those fields again. bind looks up each required view by id in the source, casts it to
 * the field's type and stores it on the target, then wires the exit and search icons to the
 * target's onClick. unbind nulls the eight view fields so the target stops holding those views.
 */
package com.mitaro.photographbody.module.volume_recording.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

public class VolumeRecordingMainActivity$$ViewBinder<T extends com.mitaro.photographbody.module.volume_recording.ui.activity.VolumeRecordingMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries a description naming the field or method it serves, which the finder uses
   * in its report when a required id is absent from the source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
    target.rl_content_backgrounds = finder.castView(view, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_round1, "field 'iv_round1'");
    target.iv_round1 = finder.castView(view, R.id.iv_round1, "field 'iv_round1'");
    view = finder.findRequiredView(source, R.id.tv_body_choose, "field 'tv_body_choose'");
    target.tv_body_choose = finder.castView(view, R.id.tv_body_choose, "field 'tv_body_choose'");
    view = finder.findRequiredView(source, R.id.tv_body_search, "field 'tv_body_search'");
    target.tv_body_search = finder.castView(view, R.id.tv_body_search, "field 'tv_body_search'");
    view = finder.findRequiredView(source, R.id.tv_body_chu, "field 'tv_body_chu'");
    target.tv_body_chu = finder.castView(view, R.id.tv_body_chu, "field 'tv_body_chu'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    // Both icons share one handler, which tells them apart by view id; the debouncing wrapper
    // drops rapid repeat taps before they reach onClick.
    view = finder.findRequiredView(source, R.id.iv_exit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_seacher, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.rl_content_backgrounds = null;
    target.tv_title = null;
    target.iv_round1 = null;
    target.tv_body_choose = null;
    target.tv_body_search = null;
    target.tv_body_chu = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
