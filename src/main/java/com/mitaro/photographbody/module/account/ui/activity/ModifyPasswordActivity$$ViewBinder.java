/*
 * Attaches ModifyPasswordActivity's seven annotated fields to the views of its layout for
 * ButterKnife. bind looks up each id in source, failing through findRequiredView if one is
 * missing, casts the view to the field's type and stores it. The verification-code view and the
 * confirm button also get debouncing listeners that forward to the activity's onClick. unbind sets
 * every field back to null and leaves the listeners on the views.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'm_etPhone'");
    target.m_etPhone = finder.castView(view, R.id.et_phone, "field 'm_etPhone'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'm_etVerificationCode'");
    target.m_etVerificationCode = finder.castView(view, R.id.et_verification_code, "field 'm_etVerificationCode'");
    // The description names both the field and the method, because this one view is bound to each
    // and the string appears in the error if the view is missing.
    view = finder.findRequiredView(source, R.id.tv_verification_code, "field 'm_tvVerificationCode' and method 'onClick'");
    target.m_tvVerificationCode = finder.castView(view, R.id.tv_verification_code, "field 'm_tvVerificationCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked) {
        target.onClick(clicked);
      }
    });
    // btn_comfrim is stored in m_btnConfirm. It reaches modifyPassword through the shared
    // onClick, while tv_verification_code reaches sendVerificationCode. Both dispatch on the view
    // id, and the debouncing listener filters rapid repeat taps.
    view = finder.findRequiredView(source, R.id.btn_comfrim, "field 'm_btnConfirm' and method 'onClick'");
    target.m_btnConfirm = finder.castView(view, R.id.btn_comfrim, "field 'm_btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked) {
        target.onClick(clicked);
      }
    });
    // The three password fields are lookups only and carry no listener; their text is read when
    // modifyPassword runs.
    view = finder.findRequiredView(source, R.id.et_oldPassword, "field 'm_etOldPassword'");
    target.m_etOldPassword = finder.castView(view, R.id.et_oldPassword, "field 'm_etOldPassword'");
    view = finder.findRequiredView(source, R.id.et_newPassword, "field 'm_etNewPassword'");
    target.m_etNewPassword = finder.castView(view, R.id.et_newPassword, "field 'm_etNewPassword'");
    view = finder.findRequiredView(source, R.id.et_confirmPassword, "field 'm_etConfirmPassword'");
    target.m_etConfirmPassword = finder.castView(view, R.id.et_confirmPassword, "field 'm_etConfirmPassword'");
  }

  /**
   * Nulling the fields is all unbind does; after it, any view access in the activity would hit
   * null.
   */
  @Override public void unbind(T target) {
    target.m_etPhone = null;
    target.m_etVerificationCode = null;
    target.m_tvVerificationCode = null;
    target.m_btnConfirm = null;
    target.m_etOldPassword = null;
    target.m_etNewPassword = null;
    target.m_etConfirmPassword = null;
  }
}
