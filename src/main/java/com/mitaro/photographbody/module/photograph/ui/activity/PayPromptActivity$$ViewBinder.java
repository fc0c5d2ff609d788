/*
 * Binds the payment prompt's two buttons and its explanation text into the host's fields and sends
 * both button clicks through its one onClick, which branches on view id; unbind clears the three
 * fields.
 */
package com.mitaro.photographbody.module.photograph.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

public class PayPromptActivity$$ViewBinder<T extends PayPromptActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view that is not a Button, raises an error naming this field, so the
    // layout must provide both buttons and the text view.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'm_btnConfirmt' and method 'onClick'");
    target.m_btnConfirmt = finder.castView(view, R.id.btn_confirm, "field 'm_btnConfirmt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'm_btnCancel' and method 'onClick'");
    target.m_btnCancel = finder.castView(view, R.id.btn_cancel, "field 'm_btnCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'tvExplain'");
    target.tvExplain = finder.castView(view, R.id.tv_explain, "field 'tvExplain'");
  }

  @Override public void unbind(T target) {
    target.m_btnConfirmt = null;
    target.m_btnCancel = null;
    target.tvExplain = null;
  }
}
