/*
 * Connects a results screen's layout to its host object. bind looks up each required view by id,
 * casts it into a matching field, and routes clicks on several image views and one layout through
 * a single onClick method. unbind clears those fields again. The host must already hold its layout
 * when bind runs, because every lookup is required and raises an error rather than leaving a field
 * null. Fields read after unbind are null, so the host must not touch them past that point.
 */
package com.mitaro.photographbody.module.photograph.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

/**
 * Typed on the host class so that each cast assigns straight into its declared field type and the
 * anonymous listeners can call target.onClick without a cast.
 */
public class CalculationResultsActivty$$ViewBinder<T extends CalculationResultsActivty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step reuses the one view variable: find the view, cast it into the field, and, for
   * clickable views, attach the listener before the next lookup overwrites the variable. The
   * description string appears only in the error raised when an id is absent from source or the
   * view does not fit the field's type, naming the field and method that could not be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text and layout views up to the wrist circumference only get fields; none of them
    // receives a click listener here.
    view = finder.findRequiredView(source, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
    target.rl_content_backgrounds = finder.castView(view, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_height_data, "field 'tv_height_data'");
    target.tv_height_data = finder.castView(view, R.id.tv_height_data, "field 'tv_height_data'");
    view = finder.findRequiredView(source, R.id.tv_weight_data, "field 'tv_weight_data'");
    target.tv_weight_data = finder.castView(view, R.id.tv_weight_data, "field 'tv_weight_data'");
    view = finder.findRequiredView(source, R.id.tv_neck_circum, "field 'm_tvNeckCircum'");
    target.m_tvNeckCircum = finder.castView(view, R.id.tv_neck_circum, "field 'm_tvNeckCircum'");
    view = finder.findRequiredView(source, R.id.tv_jiankuan_data, "field 'tv_jiankuan_data'");
    target.tv_jiankuan_data = finder.castView(view, R.id.tv_jiankuan_data, "field 'tv_jiankuan_data'");
    view = finder.findRequiredView(source, R.id.tv_arm_circum, "field 'm_tvArmCircum'");
    target.m_tvArmCircum = finder.castView(view, R.id.tv_arm_circum, "field 'm_tvArmCircum'");
    view = finder.findRequiredView(source, R.id.tv_bichang_data, "field 'tv_bichang_data'");
    target.tv_bichang_data = finder.castView(view, R.id.tv_bichang_data, "field 'tv_bichang_data'");
    view = finder.findRequiredView(source, R.id.tv_breast_size, "field 'm_tvBreastSize'");
    target.m_tvBreastSize = finder.castView(view, R.id.tv_breast_size, "field 'm_tvBreastSize'");
    view = finder.findRequiredView(source, R.id.tv_yaowei_data, "field 'tv_yaowei_data'");
    target.tv_yaowei_data = finder.castView(view, R.id.tv_yaowei_data, "field 'tv_yaowei_data'");
    view = finder.findRequiredView(source, R.id.tv_tunwei_data, "field 'tv_tunwei_data'");
    target.tv_tunwei_data = finder.castView(view, R.id.tv_tunwei_data, "field 'tv_tunwei_data'");
    view = finder.findRequiredView(source, R.id.tv_pantwaist_size, "field 'm_tvPantwaistSize'");
    target.m_tvPantwaistSize = finder.castView(view, R.id.tv_pantwaist_size, "field 'm_tvPantwaistSize'");
    view = finder.findRequiredView(source, R.id.tv_leg_circum, "field 'm_tvLegCircum'");
    target.m_tvLegCircum = finder.castView(view, R.id.tv_leg_circum, "field 'm_tvLegCircum'");
    view = finder.findRequiredView(source, R.id.tv_leg_len, "field 'm_tvLegLen'");
    target.m_tvLegLen = finder.castView(view, R.id.tv_leg_len, "field 'm_tvLegLen'");
    view = finder.findRequiredView(source, R.id.tv_knee_circum, "field 'm_tvKneeCircum'");
    target.m_tvKneeCircum = finder.castView(view, R.id.tv_knee_circum, "field 'm_tvKneeCircum'");
    view = finder.findRequiredView(source, R.id.tv_elbow_circum, "field 'm_tvElbowCircum'");
    target.m_tvElbowCircum = finder.castView(view, R.id.tv_elbow_circum, "field 'm_tvElbowCircum'");
    view = finder.findRequiredView(source, R.id.tv_wrist_circum, "field 'm_tvWristCircum'");
    target.m_tvWristCircum = finder.castView(view, R.id.tv_wrist_circum, "field 'm_tvWristCircum'");
    // From here, four image views get both a field and a listener. Every listener forwards to the
    // same target.onClick, so the host tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.iv_positive, "field 'iv_positive' and method 'onClick'");
    target.iv_positive = finder.castView(view, R.id.iv_positive, "field 'iv_positive'");
    // The debouncing listener drops any click, on this or another debounced view, that arrives
    // before clicks are re-enabled after the previous one ran, so a rapid double tap reaches
    // onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_side, "field 'iv_side' and method 'onClick'");
    target.iv_side = finder.castView(view, R.id.iv_side, "field 'iv_side'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_error, "field 'iv_error' and method 'onClick'");
    target.iv_error = finder.castView(view, R.id.iv_error, "field 'iv_error'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onClick'");
    target.iv_save = finder.castView(view, R.id.iv_save, "field 'iv_save'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    // These layout containers are bound without listeners, except the rephotograph layout just
    // below, which shares the same onClick.
    view = finder.findRequiredView(source, R.id.ll_error, "field 'm_llError'");
    target.m_llError = finder.castView(view, R.id.ll_error, "field 'm_llError'");
    view = finder.findRequiredView(source, R.id.rl_top_content, "field 'm_rlTopContent'");
    target.m_rlTopContent = finder.castView(view, R.id.rl_top_content, "field 'm_rlTopContent'");
    view = finder.findRequiredView(source, R.id.ll_img, "field 'm_llImg'");
    target.m_llImg = finder.castView(view, R.id.ll_img, "field 'm_llImg'");
    view = finder.findRequiredView(source, R.id.ll_rephotogaraph, "field 'm_llRephotogaraph' and method 'onClick'");
    target.m_llRephotogaraph = finder.castView(view, R.id.ll_rephotogaraph, "field 'm_llRephotogaraph'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    // m_llRrefresh and m_llSave are found by layout id only; the refresh and save clicks are wired
    // on iv_refresh and iv_save instead.
    view = finder.findRequiredView(source, R.id.ll_refresh, "field 'm_llRrefresh'");
    target.m_llRrefresh = finder.castView(view, R.id.ll_refresh, "field 'm_llRrefresh'");
    view = finder.findRequiredView(source, R.id.ll_save, "field 'm_llSave'");
    target.m_llSave = finder.castView(view, R.id.ll_save, "field 'm_llSave'");
    view = finder.findRequiredView(source, R.id.rl_rephotograph_hiht, "field 'm_rlRephotographHiht'");
    target.m_rlRephotographHiht = finder.castView(view, R.id.rl_rephotograph_hiht, "field 'm_rlRephotographHiht'");
    view = finder.findRequiredView(source, R.id.tv_rephotograph_hiht, "field 'm_tvRephotographHiht'");
    target.m_tvRephotographHiht = finder.castView(view, R.id.tv_rephotograph_hiht, "field 'm_tvRephotographHiht'");
    // The exit and refresh image views have no field at all, only a click listener, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.iv_exit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Clears every field set in bind so the host no longer refers to the views. The click listeners
   * stay attached to the views themselves, and calling bind again restores the fields.
   */
  @Override public void unbind(T target) {
    target.rl_content_backgrounds = null;
    target.tv_title = null;
    target.tv_height_data = null;
    target.tv_weight_data = null;
    target.m_tvNeckCircum = null;
    target.tv_jiankuan_data = null;
    target.m_tvArmCircum = null;
    target.tv_bichang_data = null;
    target.m_tvBreastSize = null;
    target.tv_yaowei_data = null;
    target.tv_tunwei_data = null;
    target.m_tvPantwaistSize = null;
    target.m_tvLegCircum = null;
    target.m_tvLegLen = null;
    target.m_tvKneeCircum = null;
    target.m_tvElbowCircum = null;
    target.m_tvWristCircum = null;
    target.iv_positive = null;
    target.iv_side = null;
    target.iv_error = null;
    target.iv_save = null;
    target.m_llError = null;
    target.m_rlTopContent = null;
    target.m_llImg = null;
    target.m_llRephotogaraph = null;
    target.m_llRrefresh = null;
    target.m_llSave = null;
    target.m_rlRephotographHiht = null;
    target.m_tvRephotographHiht = null;
  }
}
