/*
 * Binds the sub-account screen's views to the activity's fields by ID and routes the confirm and
 * cancel buttons to the activity's single onClick. bind must run before the activity touches these
 * fields. unbind releases them.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

/**
 * The type bound is the activity itself, so bind and unbind can write its package-visible view
 * fields directly.
 */
public class SubAccountManagementActivity$$ViewBinder<T extends com.mitaro.photographbody.module.account.ui.activity.SubAccountManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds the view in source, then
    // casts it into the matching field.
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this ID,
    // so every field below is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'm_tvTitle'");
    target.m_tvTitle = finder.castView(view, R.id.tv_title, "field 'm_tvTitle'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'm_etUserName'");
    target.m_etUserName = finder.castView(view, R.id.et_user_name, "field 'm_etUserName'");
    view = finder.findRequiredView(source, R.id.et_user_password, "field 'm_etUserPassword'");
    target.m_etUserPassword = finder.castView(view, R.id.et_user_password, "field 'm_etUserPassword'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'm_etConfirmPassword'");
    target.m_etConfirmPassword = finder.castView(view, R.id.et_confirm_password, "field 'm_etConfirmPassword'");
    view = finder.findRequiredView(source, R.id.et_effective_date_start, "field 'm_etStartDate'");
    target.m_etStartDate = finder.castView(view, R.id.et_effective_date_start, "field 'm_etStartDate'");
    view = finder.findRequiredView(source, R.id.et_effective_date_end, "field 'm_etEndDate'");
    target.m_etEndDate = finder.castView(view, R.id.et_effective_date_end, "field 'm_etEndDate'");
    view = finder.findRequiredView(source, R.id.et_available_number, "field 'm_etAvailableNumber'");
    target.m_etAvailableNumber = finder.castView(view, R.id.et_available_number, "field 'm_etAvailableNumber'");
    // The description names both the field and the method because this one view feeds both.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'm_btnConfirm' and method 'onClick'");
    target.m_btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'm_btnConfirm'");
    // The debouncing listener ignores further clicks until the main thread runs the reset it
    // posts, so a fast double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          // Both buttons call the same target method, which tells them apart by v.getId().
          target.onClick(v);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'm_btnCancel' and method 'onClick'");
    target.m_btnCancel = finder.castView(view, R.id.btn_cancel, "field 'm_btnCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      }
    );
  }

  /**
   * Nulls every field bind assigned so the activity no longer holds these views; the listeners set
   * on the views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.m_tvTitle = null;
    target.m_etUserName = null;
    target.m_etUserPassword = null;
    target.m_etConfirmPassword = null;
    target.m_etStartDate = null;
    target.m_etEndDate = null;
    target.m_etAvailableNumber = null;
    target.m_btnConfirm = null;
    target.m_btnCancel = null;
  }
}
