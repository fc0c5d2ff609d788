/*
 * Connects BindingPhoneActivity's layout to its fields for ButterKnife. bind looks up each
 * required view in the source by id and casts it into the matching field of the target. It also
 * routes clicks on the verification-code text and the confirm button to the target's single
 * onClick. unbind clears the same four fields, so the activity no longer holds the views.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

public class BindingPhoneActivity$$ViewBinder<T extends com.mitaro.photographbody.module.account.ui.activity.BindingPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the inflated
    // layout, so the layout and these fields must stay in step.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'm_etPhone'");
    target.m_etPhone = finder.castView(view, R.id.et_phone, "field 'm_etPhone'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'm_etVerificationCode'");
    target.m_etVerificationCode = finder.castView(view, R.id.et_verification_code, "field 'm_etVerificationCode'");
    view = finder.findRequiredView(source, R.id.tv_verification_code, "field 'm_tvVerificationCode' and method 'onClick'");
    target.m_tvVerificationCode = finder.castView(view, R.id.tv_verification_code, "field 'm_tvVerificationCode'");
    // Both listeners call the same onClick, which tells the views apart by id; the debouncing
    // wrapper drops a repeat click that comes before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_comfrim, "field 'm_btnConfirm' and method 'onClick'");
    target.m_btnConfirm = finder.castView(view, R.id.btn_comfrim, "field 'm_btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.m_etPhone = null;
    target.m_etVerificationCode = null;
    target.m_tvVerificationCode = null;
    target.m_btnConfirm = null;
  }
}
