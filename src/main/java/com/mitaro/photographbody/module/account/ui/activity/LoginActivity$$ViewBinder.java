/*
 * Connects LoginActivity's annotated fields and click handler to its inflated layout for
 * ButterKnife. bind looks up each id in source, failing through findRequiredView if a view is
 * absent, casts the view to the field's type and stores it. For the login, forgot-password and
 * register views it also installs a debouncing listener that forwards to the shared onClick, which
 * dispatches on the view id. unbind only nulls the five fields, so afterwards the target no longer
 * refers to the views.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_userName, "field 'et_userName'");
    target.et_userName = finder.castView(view, R.id.et_userName, "field 'et_userName'");
    view = finder.findRequiredView(source, R.id.et_userPassword, "field 'et_userPassword'");
    target.et_userPassword = finder.castView(view, R.id.et_userPassword, "field 'et_userPassword'");
    // The same view fills login_ and also receives the click listener, so the description names
    // both the field and the method for the error message.
    view = finder.findRequiredView(source, R.id.login_, "field 'login_' and method 'onClick'");
    target.login_ = finder.castView(view, R.id.login_, "field 'login_'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password' and method 'onClick'");
    target.tv_forget_password = finder.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'm_btnRegisert' and method 'onClick'");
    target.m_btnRegisert = finder.castView(view, R.id.btn_register, "field 'm_btnRegisert'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_userName = null;
    target.et_userPassword = null;
    target.login_ = null;
    target.tv_forget_password = null;
    target.m_btnRegisert = null;
  }
}
