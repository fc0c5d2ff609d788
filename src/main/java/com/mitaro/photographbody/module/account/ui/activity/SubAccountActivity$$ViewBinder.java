/*
 * Connects SubAccountActivity's layout to its fields and click handler. bind looks up each view by
 * id in source, casts it into the matching field on target, and attaches debounced click listeners
 * to iv_round1 and iv_exit that both forward to target.onClick, which tells them apart by view id.
 * unbind clears the six view fields again.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

public class SubAccountActivity$$ViewBinder<T extends SubAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call carries a description of what the view is bound to, and that text
    // is what gets reported if the id is missing from source.
    view = finder.findRequiredView(source, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
    target.rl_content_backgrounds = finder.castView(view, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_round1, "field 'iv_round1' and method 'onClick'");
    target.iv_round1 = finder.castView(view, R.id.iv_round1, "field 'iv_round1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sub_account_subaccount_num, "field 'tvSubAccountNum'");
    target.tvSubAccountNum = finder.castView(view, R.id.sub_account_subaccount_num, "field 'tvSubAccountNum'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    // iv_exit only has a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_exit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind stay on the views and are not removed here.
    target.rl_content_backgrounds = null;
    target.tv_title = null;
    target.iv_round1 = null;
    target.tvSubAccountNum = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
