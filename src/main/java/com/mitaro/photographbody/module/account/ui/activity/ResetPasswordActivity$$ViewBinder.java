/*
 * Connects ResetPasswordActivity's annotated fields to the views of its inflated layout, and sends
 * clicks on the send-code and confirm views to its onClick. bind looks up each view by id, casts
 * it to the field's type and stores it in the field. unbind sets the same seven fields back to
 * null, so the activity stops holding the views.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // every field here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.et_userNumber, "field 'et_userNumber'");
    target.et_userNumber = finder.castView(view, R.id.et_userNumber, "field 'et_userNumber'");
    view = finder.findRequiredView(source, R.id.et_userPassword, "field 'et_userPassword'");
    target.et_userPassword = finder.castView(view, R.id.et_userPassword, "field 'et_userPassword'");
    view = finder.findRequiredView(source, R.id.et_userNewPassword, "field 'et_userNewPassword'");
    target.et_userNewPassword = finder.castView(view, R.id.et_userNewPassword, "field 'et_userNewPassword'");
    view = finder.findRequiredView(source, R.id.et_userVerificationPassword, "field 'et_userVerificationPassword'");
    target.et_userVerificationPassword = finder.castView(view, R.id.et_userVerificationPassword, "field 'et_userVerificationPassword'");
    view = finder.findRequiredView(source, R.id.tv_send_verification_code, "field 'tv_send_verification_code' and method 'onClick'");
    target.tv_send_verification_code = finder.castView(view, R.id.tv_send_verification_code, "field 'tv_send_verification_code'");
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls onClick once. Both listeners pass the clicked view, and onClick tells them apart
    // by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.comfrim_, "field 'comfrim_' and method 'onClick'");
    target.comfrim_ = finder.castView(view, R.id.comfrim_, "field 'comfrim_'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears exactly the fields that bind set. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.et_userNumber = null;
    target.et_userPassword = null;
    target.et_userNewPassword = null;
    target.et_userVerificationPassword = null;
    target.tv_send_verification_code = null;
    target.comfrim_ = null;
  }
}
