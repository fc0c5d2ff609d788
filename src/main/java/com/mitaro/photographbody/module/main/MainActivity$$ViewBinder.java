/*
 * Wires MainActivity's annotated views to their layout ids and routes their taps to the activity's
 * single onClick handler. bind runs through the views one at a time: it looks each one up in
 * source with findRequiredView, then casts it with castView and stores it in the matching field of
 * target. For the eight views that also take clicks, it attaches a listener that forwards the
 * tapped view to target.onClick, where the view id picks the action. unbind later sets every field
 * that bind filled back to null.
 */
package com.mitaro.photographbody.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidessence.lib.RichTextView;
import com.mitaro.photographbody.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup follows the same two steps: find the view, then cast it to the field's type. The
   * quoted description only goes into error messages, and it names the field, plus the method when
   * a click listener is added too.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required binding, so a layout without this id makes findRequiredView report an
    // error that names the field, and bind does not return quietly with a null field.
    view = finder.findRequiredView(source, R.id.tv_left_title, "field 'tv_left_title'");
    target.tv_left_title = finder.castView(view, R.id.tv_left_title, "field 'tv_left_title'");
    view = finder.findRequiredView(source, R.id.fl_top_background, "field 'fl_top_background'");
    target.fl_top_background = finder.castView(view, R.id.fl_top_background, "field 'fl_top_background'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.rl_center_content, "field 'rl_center_content'");
    target.rl_center_content = finder.castView(view, R.id.rl_center_content, "field 'rl_center_content'");
    // The description mentions both the field and 'onClick' because this view gets a click
    // listener below as well as being stored.
    view = finder.findRequiredView(source, R.id.iv_round1, "field 'iv_round1' and method 'onClick'");
    target.iv_round1 = finder.castView(view, R.id.iv_round1, "field 'iv_round1'");
    // DebouncingOnClickListener lets only the first of several rapid taps through to doClick until
    // it resets, so one burst of taps reaches onClick just once. Every listener here passes the
    // tapped view on, which lets onClick tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bottom_background, "field 'rl_bottom_background'");
    target.rl_bottom_background = finder.castView(view, R.id.rl_bottom_background, "field 'rl_bottom_background'");
    view = finder.findRequiredView(source, R.id.text_view, "field 'text_view'");
    target.text_view = finder.castView(view, R.id.text_view, "field 'text_view'");
    view = finder.findRequiredView(source, R.id.iv_buttom_left1, "field 'iv_buttom_left1'");
    target.iv_buttom_left1 = finder.castView(view, R.id.iv_buttom_left1, "field 'iv_buttom_left1'");
    view = finder.findRequiredView(source, R.id.iv_buttom_crmea, "field 'iv_buttom_crmea' and method 'onClick'");
    target.iv_buttom_crmea = finder.castView(view, R.id.iv_buttom_crmea, "field 'iv_buttom_crmea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_developers, "field 'iv_developers' and method 'onClick'");
    target.iv_developers = finder.castView(view, R.id.iv_developers, "field 'iv_developers'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_buttom_left3, "field 'iv_buttom_left3'");
    target.iv_buttom_left3 = finder.castView(view, R.id.iv_buttom_left3, "field 'iv_buttom_left3'");
    view = finder.findRequiredView(source, R.id.iv_buttom_helpvideo, "field 'iv_buttom_helpvideo' and method 'onClick'");
    target.iv_buttom_helpvideo = finder.castView(view, R.id.iv_buttom_helpvideo, "field 'iv_buttom_helpvideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_volume_recording, "field 'iv_volume_recording' and method 'onClick'");
    target.iv_volume_recording = finder.castView(view, R.id.iv_volume_recording, "field 'iv_volume_recording'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_account, "field 'iv_account' and method 'onClick'");
    target.iv_account = finder.castView(view, R.id.iv_account, "field 'iv_account'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_content_title1, "field 'tv_content_title1'");
    target.tv_content_title1 = finder.castView(view, R.id.tv_content_title1, "field 'tv_content_title1'");
    view = finder.findRequiredView(source, R.id.tv_content_title2, "field 'tv_content_title2'");
    target.tv_content_title2 = finder.castView(view, R.id.tv_content_title2, "field 'tv_content_title2'");
    view = finder.findRequiredView(source, R.id.tv_content_title3, "field 'tv_content_title3'");
    target.tv_content_title3 = finder.castView(view, R.id.tv_content_title3, "field 'tv_content_title3'");
    view = finder.findRequiredView(source, R.id.title_background, "field 'title_background'");
    target.title_background = finder.castView(view, R.id.title_background, "field 'title_background'");
    view = finder.findRequiredView(source, R.id.iv_fist_hiht_mian, "field 'iv_fist_hiht_mian' and method 'onClick'");
    target.iv_fist_hiht_mian = finder.castView(view, R.id.iv_fist_hiht_mian, "field 'iv_fist_hiht_mian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fist_hiht_photo_button, "field 'iv_fist_hiht_photo_button' and method 'onClick'");
    target.iv_fist_hiht_photo_button = finder.castView(view, R.id.iv_fist_hiht_photo_button, "field 'iv_fist_hiht_photo_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * This clears each of the twenty fields that bind set, so the activity no longer holds those
   * views. The click listeners added in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tv_left_title = null;
    target.fl_top_background = null;
    target.iv_left = null;
    target.rl_center_content = null;
    target.iv_round1 = null;
    target.rl_bottom_background = null;
    target.text_view = null;
    target.iv_buttom_left1 = null;
    target.iv_buttom_crmea = null;
    target.iv_developers = null;
    target.iv_buttom_left3 = null;
    target.iv_buttom_helpvideo = null;
    target.iv_volume_recording = null;
    target.iv_account = null;
    target.tv_content_title1 = null;
    target.tv_content_title2 = null;
    target.tv_content_title3 = null;
    target.title_background = null;
    target.iv_fist_hiht_mian = null;
    target.iv_fist_hiht_photo_button = null;
  }
}
