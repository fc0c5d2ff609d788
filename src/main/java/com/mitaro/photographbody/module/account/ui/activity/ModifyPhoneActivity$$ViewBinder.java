/*
 * Wires the modify-phone screen's views into ModifyPhoneActivity. bind finds each view by id in
 * the source and casts it into the matching activity field. For the two send links and the confirm
 * button, it also attaches a click listener that forwards to the activity's single onClick. unbind
 * clears the same seven fields, leaving the activity with no view references.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

public class ModifyPhoneActivity$$ViewBinder<T extends ModifyPhoneActivity>
        implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout, so a removed or renamed view shows up at bind time rather than as a null field
        // later.
        target.m_etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'm_etPhone'"), R.id.et_phone, "field 'm_etPhone'");
        target.m_etVerificationCode = finder.castView(finder.findRequiredView(source, R.id.et_verification_code, "field 'm_etVerificationCode'"), R.id.et_verification_code, "field 'm_etVerificationCode'");
        View view;
        view = finder.findRequiredView(source, R.id.tv_verification_code, "field 'm_tvVerificationCode' and method 'onClick'");
        target.m_tvVerificationCode = finder.castView(view, R.id.tv_verification_code, "field 'm_tvVerificationCode'");
        // The debouncing listener lets only one click through per main-thread cycle, so a double
        // tap does not start two sends. The activity tells the three views apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
        target.m_etPhoneNew = finder.castView(finder.findRequiredView(source, R.id.et_phone_new, "field 'm_etPhoneNew'"), R.id.et_phone_new, "field 'm_etPhoneNew'");
        target.m_etVerificationCodeNew = finder.castView(finder.findRequiredView(source, R.id.et_verification_code_new, "field 'm_etVerificationCodeNew'"), R.id.et_verification_code_new, "field 'm_etVerificationCodeNew'");
        View viewNewCode = finder.findRequiredView(source, R.id.tv_verification_code_new, "field 'm_tvVerificationCodeNew' and method 'onClick'");
        target.m_tvVerificationCodeNew = finder.castView(viewNewCode, R.id.tv_verification_code_new, "field 'm_tvVerificationCodeNew'");
        viewNewCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
        View viewConfirm;
        // This id must match the one in the activity's @Bind and in its onClick switch, or confirm
        // taps stop reaching modifyPhone.
        viewConfirm = finder.findRequiredView(source, R.id.btn_comfrim, "field 'm_btnConfirm' and method 'onClick'");
        target.m_btnConfirm = finder.castView(viewConfirm, R.id.btn_comfrim, "field 'm_btnConfirm'");
        viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        // Only the field references are dropped; the listeners stay attached to the views
        // themselves.
        target.m_etPhone = null;
        target.m_etVerificationCode = null;
        target.m_tvVerificationCode = null;
        target.m_etPhoneNew = null;
        target.m_etVerificationCodeNew = null;
        target.m_tvVerificationCodeNew = null;
        target.m_btnConfirm = null;
    }
}
