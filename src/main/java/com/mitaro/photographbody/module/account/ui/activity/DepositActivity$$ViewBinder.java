/*
 * Looks up each view of the DepositActivity layout by resource id, casts it into the matching
 * field of the activity, and sends clicks on the six amount rows, the two pay-method icons, the
 * deposit button and the exit icon to the activity's single onClick(View). bind must run once the
 * layout is in place, because every lookup is required and a missing id stops binding. unbind
 * later clears the 17 view fields it set. The string passed with each lookup names the field or
 * method, so an error message says which binding failed.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

/**
 * T is bounded by DepositActivity so the binder can assign the activity's fields directly, which
 * is why those fields cannot be private.
 */
public class DepositActivity$$ViewBinder<T extends com.mitaro.photographbody.module.account.ui.activity.DepositActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup, so within each block the lookup, the cast and any
    // listener must stay together, before the next lookup overwrites it.
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, so a
    // layout without rl_content_backgrounds fails here at bind time rather than later in initView.
    view = finder.findRequiredView(source, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
    target.rl_content_backgrounds = finder.castView(view, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The same view becomes both a field and a click source, which is why the description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.rl_amount_10, "field 'm_rlAmount10' and method 'onClick'");
    target.m_rlAmount10 = finder.castView(view, R.id.rl_amount_10, "field 'm_rlAmount10'");
    // DebouncingOnClickListener drops rapid repeat taps, so one tap does not reach onClick twice;
    // every listener forwards the tapped view, and the activity tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_amount_50, "field 'm_rlAmount50' and method 'onClick'");
    target.m_rlAmount50 = finder.castView(view, R.id.rl_amount_50, "field 'm_rlAmount50'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_amount_100, "field 'm_rlAmount100' and method 'onClick'");
    target.m_rlAmount100 = finder.castView(view, R.id.rl_amount_100, "field 'm_rlAmount100'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_amount_500, "field 'm_rlAmount500' and method 'onClick'");
    target.m_rlAmount500 = finder.castView(view, R.id.rl_amount_500, "field 'm_rlAmount500'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_amount_1000, "field 'm_rlAmount1000' and method 'onClick'");
    target.m_rlAmount1000 = finder.castView(view, R.id.rl_amount_1000, "field 'm_rlAmount1000'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_amount_5000, "field 'm_rlAmount5000' and method 'onClick'");
    target.m_rlAmount5000 = finder.castView(view, R.id.rl_amount_5000, "field 'm_rlAmount5000'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six selection markers get fields but no listener, because the activity only shows or
    // hides them in response to taps on the amount rows.
    view = finder.findRequiredView(source, R.id.img_select_10, "field 'm_imgAmount10'");
    target.m_imgAmount10 = finder.castView(view, R.id.img_select_10, "field 'm_imgAmount10'");
    view = finder.findRequiredView(source, R.id.img_select_50, "field 'm_imgAmount50'");
    target.m_imgAmount50 = finder.castView(view, R.id.img_select_50, "field 'm_imgAmount50'");
    view = finder.findRequiredView(source, R.id.img_select_100, "field 'm_imgAmount100'");
    target.m_imgAmount100 = finder.castView(view, R.id.img_select_100, "field 'm_imgAmount100'");
    view = finder.findRequiredView(source, R.id.img_select_500, "field 'm_imgAmount500'");
    target.m_imgAmount500 = finder.castView(view, R.id.img_select_500, "field 'm_imgAmount500'");
    view = finder.findRequiredView(source, R.id.img_select_1000, "field 'm_imgAmount1000'");
    target.m_imgAmount1000 = finder.castView(view, R.id.img_select_1000, "field 'm_imgAmount1000'");
    view = finder.findRequiredView(source, R.id.img_select_5000, "field 'm_imgAmount5000'");
    target.m_imgAmount5000 = finder.castView(view, R.id.img_select_5000, "field 'm_imgAmount5000'");
    view = finder.findRequiredView(source, R.id.img_payselcet_wechat, "field 'm_imgPaySelectWechate' and method 'onClick'");
    target.m_imgPaySelectWechate = finder.castView(view, R.id.img_payselcet_wechat, "field 'm_imgPaySelectWechate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_payselcet_ali, "field 'm_imgPaySelectAli' and method 'onClick'");
    target.m_imgPaySelectAli = finder.castView(view, R.id.img_payselcet_ali, "field 'm_imgPaySelectAli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_deposit, "field 'm_btnDeposit' and method 'onClick'");
    target.m_btnDeposit = finder.castView(view, R.id.btn_deposit, "field 'm_btnDeposit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_exit is looked up only to attach a listener and has no field, so unbind has nothing to
    // clear for it.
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
    target.m_rlAmount10 = null;
    target.m_rlAmount50 = null;
    target.m_rlAmount100 = null;
    target.m_rlAmount500 = null;
    target.m_rlAmount1000 = null;
    target.m_rlAmount5000 = null;
    target.m_imgAmount10 = null;
    target.m_imgAmount50 = null;
    target.m_imgAmount100 = null;
    target.m_imgAmount500 = null;
    target.m_imgAmount1000 = null;
    target.m_imgAmount5000 = null;
    target.m_imgPaySelectWechate = null;
    target.m_imgPaySelectAli = null;
    target.m_btnDeposit = null;
  }
}
