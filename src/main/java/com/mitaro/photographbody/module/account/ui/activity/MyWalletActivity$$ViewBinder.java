/*
 * Wires the wallet screen's views into the activity: each id is looked up in the source with
 * findRequiredView, cast to the field's type and stored on the target. The recharge icon and the
 * exit icon also get a debounced listener that passes the tapped view to the activity's onClick,
 * which tells them apart by id. unbind sets the seven view fields back to null but leaves the
 * listeners on the views.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
    target.rl_content_backgrounds = finder.castView(view, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The same view feeds both the field and the click listener, so the lookup message names both
    // uses.
    view = finder.findRequiredView(source, R.id.iv_round1, "field 'iv_round1' and method 'onClick'");
    target.iv_round1 = finder.castView(view, R.id.iv_round1, "field 'iv_round1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_wallet_amount_title, "field 'tvAmountTitle'");
    target.tvAmountTitle = finder.castView(view, R.id.my_wallet_amount_title, "field 'tvAmountTitle'");
    view = finder.findRequiredView(source, R.id.my_wallet_amount_num, "field 'tvAmountNum'");
    target.tvAmountNum = finder.castView(view, R.id.my_wallet_amount_num, "field 'tvAmountNum'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    // The exit icon is looked up only to attach its listener; it has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_exit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rl_content_backgrounds = null;
    target.tv_title = null;
    target.iv_round1 = null;
    target.tvAmountTitle = null;
    target.tvAmountNum = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
