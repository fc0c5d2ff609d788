/*
 * Callbacks a presenter uses to end loading and report an error text.
 */
package com.info.xll.common.base;

/**
 * View side of a Contract; showLoading(String) is supplied by BaseActivity.
 */
public interface BaseView {
    void stopLoading();

    void showErrorTip(String msg);
}
