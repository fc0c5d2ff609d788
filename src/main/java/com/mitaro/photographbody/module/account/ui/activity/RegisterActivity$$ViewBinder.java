/*
 * Wires the registration screen's views into the activity: each id is looked up in the source,
 * cast to the field's type and stored on the target. The register and back buttons also get a
 * debounced listener that passes the tapped view to the activity's onClick, which tells them apart
 * by id. unbind sets all seven fields back to null and leaves the listeners in place.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_register, "field 'm_btnRegisert' and method 'onClick'");
    target.m_btnRegisert = finder.castView(view, R.id.btn_register, "field 'm_btnRegisert'");
    // Further taps that come in quick succession after the first are dropped until ButterKnife's
    // debouncing listener enables itself again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'm_btnBack' and method 'onClick'");
    target.m_btnBack = finder.castView(view, R.id.btn_back, "field 'm_btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four input fields and the terms text are looked up for their fields only and carry no
    // listener.
    view = finder.findRequiredView(source, R.id.et_userName, "field 'm_etUserName'");
    target.m_etUserName = finder.castView(view, R.id.et_userName, "field 'm_etUserName'");
    view = finder.findRequiredView(source, R.id.et_companyName, "field 'm_etCompanyName'");
    target.m_etCompanyName = finder.castView(view, R.id.et_companyName, "field 'm_etCompanyName'");
    view = finder.findRequiredView(source, R.id.et_userPassword, "field 'm_etUserPassword'");
    target.m_etUserPassword = finder.castView(view, R.id.et_userPassword, "field 'm_etUserPassword'");
    view = finder.findRequiredView(source, R.id.et_confirmPassword, "field 'm_etConfirmPassword'");
    target.m_etConfirmPassword = finder.castView(view, R.id.et_confirmPassword, "field 'm_etConfirmPassword'");
    view = finder.findRequiredView(source, R.id.tv_terms, "field 'm_tvTerms'");
    target.m_tvTerms = finder.castView(view, R.id.tv_terms, "field 'm_tvTerms'");
  }

  @Override
  public void unbind(T target) {
    target.m_btnRegisert = null;
    target.m_btnBack = null;
    target.m_etUserName = null;
    target.m_etCompanyName = null;
    target.m_etUserPassword = null;
    target.m_etConfirmPassword = null;
    target.m_tvTerms = null;
  }
}
