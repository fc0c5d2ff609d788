/*
 * Connects an AccountMainActivity instance to its inflated layout through ButterKnife. bind looks
 * up each view by resource id, casts it to the declared type of the matching field and stores it
 * in that field. unbind clears the same fields. Four views (the exit icon and the second, third
 * and fourth choice buttons) also get debouncing click listeners, and all four forward to the
 * activity's single onClick, which tells them apart by view id. Every lookup is required, so bind
 * must run after the layout has been set.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

public class AccountMainActivity$$ViewBinder<T extends com.mitaro.photographbody.module.account.ui.activity.AccountMainActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * finder searches source for each id and target receives the results. For an activity binding,
     * source and target can be the same object.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local reference is reused for every lookup. Each pair of statements finds a view and
        // then casts it before assigning it.
        View view;
        // findRequiredView throws instead of returning null when the id is absent, and the quoted
        // description names the field in the error. A layout that lacks any of these ids therefore
        // fails here at bind time, not later at first use.
        view = finder.findRequiredView(source, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
        target.rl_content_backgrounds = finder.castView(view, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.iv_round1, "field 'iv_round1'");
        target.iv_round1 = finder.castView(view, R.id.iv_round1, "field 'iv_round1'");
        view = finder.findRequiredView(source, R.id.iv_circle_choose1, "field 'iv_circle_choose1'");
        target.iv_circle_choose1 = finder.castView(view, R.id.iv_circle_choose1, "field 'iv_circle_choose1'");
        // The description names both a field and a method because this view is stored in a field
        // and also wired to onClick.
        view = finder.findRequiredView(source, R.id.iv_circle_choose2, "field 'iv_circle_choose2' and method 'onClick'");
        target.iv_circle_choose2 = finder.castView(view, R.id.iv_circle_choose2, "field 'iv_circle_choose2'");
        // ButterKnife's debouncing listener ignores a click that arrives before the previous click
        // has been released on the next main-thread frame. A quick double tap therefore reaches
        // onClick once, and the guard is shared with the other debouncing listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_circle_choose3, "field 'iv_circle_choose3' and method 'onClick'");
        target.iv_circle_choose3 = finder.castView(view, R.id.iv_circle_choose3, "field 'iv_circle_choose3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_circle_choose4, "field 'iv_circle_choose4' and method 'onClick'");
        target.iv_circle_choose4 = finder.castView(view, R.id.iv_circle_choose4, "field 'iv_circle_choose4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v
            ) {
                target.onClick(v);
            }
        });
        // From here on the field names differ from the ids (tv_account_type is bound to
        // m_tvAccountType). The description string follows the field name, not the id.
        view = finder.findRequiredView(source, R.id.tv_account_type, "field 'm_tvAccountType'");
        target.m_tvAccountType = finder.castView(view, R.id.tv_account_type, "field 'm_tvAccountType'");
        view = finder.findRequiredView(source, R.id.tv_account_name, "field 'm_tvAccountName'");
        target.m_tvAccountName = finder.castView(view, R.id.tv_account_name, "field 'm_tvAccountName'");
        view = finder.findRequiredView(source, R.id.tv_title_register_time, "field 'm_tvTitleRegisterTime'");
        target.m_tvTitleRegisterTime = finder.castView(view, R.id.tv_title_register_time, "field 'm_tvTitleRegisterTime'");
        view = finder.findRequiredView(source, R.id.tv_account_register_time, "field 'm_tvAccountRegisterTime'");
        target.m_tvAccountRegisterTime = finder.castView(view, R.id.tv_account_register_time, "field 'm_tvAccountRegisterTime'");
        view = finder.findRequiredView(source, R.id.tv_account_phone, "field 'm_tvAccountPhone'");
        target.m_tvAccountPhone = finder.castView(view, R.id.tv_account_phone, "field 'm_tvAccountPhone'");
        view = finder.findRequiredView(source, R.id.tv_account_company_name, "field 'm_tvAccountCompanyName'");
        target.m_tvAccountCompanyName = finder.castView(view, R.id.tv_account_company_name, "field 'm_tvAccountCompanyName'");
        view = finder.findRequiredView(source, R.id.tv_business_license, "field 'm_tvBusinessLicense'");
        target.m_tvBusinessLicense = finder.castView(view, R.id.tv_business_license, "field 'm_tvBusinessLicense'");
        view = finder.findRequiredView(source, R.id.tv_modify_phone, "field 'm_tvModifyPhone'");
        target.m_tvModifyPhone = finder.castView(view, R.id.tv_modify_phone, "field 'm_tvModifyPhone'");
        view = finder.findRequiredView(source, R.id.tv_modify_password, "field 'm_tvModifyPassword'");
        target.m_tvModifyPassword = finder.castView(view, R.id.tv_modify_password, "field 'm_tvModifyPassword'");
        view = finder.findRequiredView(source, R.id.relative_layout_phone, "field 'm_rlPhone'");
        target.m_rlPhone = finder.castView(view, R.id.relative_layout_phone, "field 'm_rlPhone'");
        view = finder.findRequiredView(source, R.id.relative_layout_company, "field 'm_rlCompany'");
        target.m_rlCompany = finder.castView(view, R.id.relative_layout_company, "field 'm_rlCompany'");
        view = finder.findRequiredView(source, R.id.relative_layout_business_license, "field 'm_rlBusinessLicense'");
        target.m_rlBusinessLicense = finder.castView(view, R.id.relative_layout_business_license, "field 'm_rlBusinessLicense'");
        view = finder.findRequiredView(source, R.id.relative_layout_modify_password, "field 'm_rlModifyPassword'");
        target.m_rlModifyPassword = finder.castView(view, R.id.relative_layout_modify_password, "field 'm_rlModifyPassword'");
        view = finder.findRequiredView(source, R.id.relative_layout_modify_phone, "field 'm_rlModifyPhone'");
        target.m_rlModifyPhone = finder.castView(view, R.id.relative_layout_modify_phone, "field 'm_rlModifyPhone'");
        // The exit icon is only given a listener and has no field. For that reason unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_exit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v
            ) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls exactly the fields that bind assigned. The click listeners set in bind stay attached
     * to their views.
     */
    @Override
    public void unbind(T target) {
        target.rl_content_backgrounds = null;
        target.tv_title = null;
        target.iv_round1 = null;
        target.iv_circle_choose1 = null;
        target.iv_circle_choose2 = null;
        target.iv_circle_choose3 = null;
        target.iv_circle_choose4 = null;
        target.m_tvAccountType = null;
        target.m_tvAccountName = null;
        target.m_tvTitleRegisterTime = null;
        target.m_tvAccountRegisterTime = null;
        target.m_tvAccountPhone = null;
        target.m_tvAccountCompanyName = null;
        target.m_tvBusinessLicense = null;
        target.m_tvModifyPhone = null;
        target.m_tvModifyPassword = null;
        target.m_rlPhone = null;
        target.m_rlCompany = null;
        target.m_rlBusinessLicense = null;
        target.m_rlModifyPassword = null;
        target.m_rlModifyPhone = null;
    }
}
