/*
 * Connects the side-photo layout to its activity: bind finds each view by resource id, casts it to
 * the type of the matching activity field and stores it there, and gives some views click
 * listeners that all call the activity's single onClick, which then switches on the clicked view's
 * id. bind must run after the activity's layout is set, because every lookup is required. unbind
 * clears the fields again so the activity no longer references the view tree.
 */
package com.mitaro.photographbody.module.photograph.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

/**
 * Generic over T so the same binder can bind any subclass of the activity; it writes the
 * package-visible fields directly, so it has to sit in the activity's package.
 */
public class SidePhotoMeasurementActivity$$ViewBinder<T extends com.mitaro.photographbody.module.photograph.ui.activity.SidePhotoMeasurementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds a view, then casts and
    // assigns it. The quoted string names the field or method and is used in the error raised when
    // the id is absent or the view has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.rl_background, "field 'rl_background'");
    target.rl_background = finder.castView(view, R.id.rl_background, "field 'rl_background'");
    view = finder.findRequiredView(source, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
    target.rl_content_backgrounds = finder.castView(view, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_distance_hiht2, "field 'tv_DistanceHiht2'");
    target.tv_DistanceHiht2 = finder.castView(view, R.id.tv_distance_hiht2, "field 'tv_DistanceHiht2'");
    view = finder.findRequiredView(source, R.id.tv_distance_hiht, "field 'tv_DistanceHiht'");
    target.tv_DistanceHiht = finder.castView(view, R.id.tv_distance_hiht, "field 'tv_DistanceHiht'");
    view = finder.findRequiredView(source, R.id.tv_header_title, "field 'tv_header_title'");
    target.tv_header_title = finder.castView(view, R.id.tv_header_title, "field 'tv_header_title'");
    view = finder.findRequiredView(source, R.id.tv_footer_title, "field 'tv_footer_title'");
    target.tv_footer_title = finder.castView(view, R.id.tv_footer_title, "field 'tv_footer_title'");
    // The id camera_textureview is bound to the field glSurfaceView, so a rename on either side
    // must keep this pairing; the cast target comes from the field's declared type, not from the
    // id.
    view = finder.findRequiredView(source, R.id.camera_textureview, "field 'glSurfaceView'");
    target.glSurfaceView = finder.castView(view, R.id.camera_textureview, "field 'glSurfaceView'");
    // The shutter is both a field and a click source: the same view is cast into shutterBtn and
    // then gets the listener below.
    view = finder.findRequiredView(source, R.id.btn_shutter, "field 'shutterBtn' and method 'onClick'");
    target.shutterBtn = finder.castView(view, R.id.btn_shutter, "field 'shutterBtn'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The gallery view is wired the same way even though the activity hides it during setup, so
    // its listener is already in place if it is shown later.
    view = finder.findRequiredView(source, R.id.iv_grallery, "field 'iv_grallery' and method 'onClick'");
    target.iv_grallery = finder.castView(view, R.id.iv_grallery, "field 'iv_grallery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_photo, "field 'iv_back_photo'");
    target.iv_back_photo = finder.castView(view, R.id.iv_back_photo, "field 'iv_back_photo'");
    view = finder.findRequiredView(source, R.id.iv_back_people, "field 'iv_back_people'");
    target.iv_back_people = finder.castView(view, R.id.iv_back_people, "field 'iv_back_people'");
    view = finder.findRequiredView(source, R.id.rl_button_one, "field 'rl_button_one'");
    target.rl_button_one = finder.castView(view, R.id.rl_button_one, "field 'rl_button_one'");
    view = finder.findRequiredView(source, R.id.rl_button_two, "field 'rl_button_two'");
    target.rl_button_two = finder.castView(view, R.id.rl_button_two, "field 'rl_button_two'");
    view = finder.findRequiredView(source, R.id.gl_surface_layout, "field 'gl_surface_layout'");
    target.gl_surface_layout = finder.castView(view, R.id.gl_surface_layout, "field 'gl_surface_layout'");
    view = finder.findRequiredView(source, R.id.iv_center_load, "field 'iv_center_load'");
    target.iv_center_load = finder.castView(view, R.id.iv_center_load, "field 'iv_center_load'");
    // Several fields carry an m_ prefix that their ids lack; the field name in the message string
    // is what a binding error reports.
    view = finder.findRequiredView(source, R.id.tv_right_hiht2, "field 'm_tvRightHiht2'");
    target.m_tvRightHiht2 = finder.castView(view, R.id.tv_right_hiht2, "field 'm_tvRightHiht2'");
    view = finder.findRequiredView(source, R.id.tv_right_hiht, "field 'm_tvRightHiht'");
    target.m_tvRightHiht = finder.castView(view, R.id.tv_right_hiht, "field 'm_tvRightHiht'");
    view = finder.findRequiredView(source, R.id.tv_hiht, "field 'tv_hiht'");
    target.tv_hiht = finder.castView(view, R.id.tv_hiht, "field 'tv_hiht'");
    view = finder.findRequiredView(source, R.id.tv_footer_hiht, "field 'tv_footer_hiht'");
    target.tv_footer_hiht = finder.castView(view, R.id.tv_footer_hiht, "field 'tv_footer_hiht'");
    // The vertical seek bar is only bound here; its range, enabled state and progress are set by
    // the activity.
    view = finder.findRequiredView(source, R.id.my_vertical_seek_bar, "field 'm_verticalSeekBar'");
    target.m_verticalSeekBar = finder.castView(view, R.id.my_vertical_seek_bar, "field 'm_verticalSeekBar'");
    view = finder.findRequiredView(source, R.id.iv_photo_phone, "field 'iv_photo_phone'");
    target.iv_photo_phone = finder.castView(view, R.id.iv_photo_phone, "field 'iv_photo_phone'");
    view = finder.findRequiredView(source, R.id.iv_side_photo_phone, "field 'iv_side_photo_phone'");
    target.iv_side_photo_phone = finder.castView(view, R.id.iv_side_photo_phone, "field 'iv_side_photo_phone'");
    view = finder.findRequiredView(source, R.id.tv_side_header_title, "field 'tv_side_header_title'");
    target.tv_side_header_title = finder.castView(view, R.id.tv_side_header_title, "field 'tv_side_header_title'");
    view = finder.findRequiredView(source, R.id.tv_interdorsal_line, "field 'tv_interdorsal_line'");
    target.tv_interdorsal_line = finder.castView(view, R.id.tv_interdorsal_line, "field 'tv_interdorsal_line'");
    view = finder.findRequiredView(source, R.id.tv_interdorsal_line2, "field 'm_tvInterdorsalLine2'");
    target.m_tvInterdorsalLine2 = finder.castView(view, R.id.tv_interdorsal_line2, "field 'm_tvInterdorsalLine2'");
    view = finder.findRequiredView(source, R.id.tv_side_finger, "field 'tv_side_finger'");
    target.tv_side_finger = finder.castView(view, R.id.tv_side_finger, "field 'tv_side_finger'");
    view = finder.findRequiredView(source, R.id.tv_side_distance_hiht2, "field 'm_tvSideDistanceHiht2'");
    target.m_tvSideDistanceHiht2 = finder.castView(view, R.id.tv_side_distance_hiht2, "field 'm_tvSideDistanceHiht2'");
    view = finder.findRequiredView(source, R.id.tv_side_distance_hiht, "field 'm_tvSideDistanceHiht'");
    target.m_tvSideDistanceHiht = finder.castView(view, R.id.tv_side_distance_hiht, "field 'm_tvSideDistanceHiht'");
    view = finder.findRequiredView(source, R.id.rl_back_distance, "field 'm_rlBackDistance'");
    target.m_rlBackDistance = finder.castView(view, R.id.rl_back_distance, "field 'm_rlBackDistance'");
    view = finder.findRequiredView(source, R.id.rl_side_distance, "field 'm_rlSideDistance'");
    target.m_rlSideDistance = finder.castView(view, R.id.rl_side_distance, "field 'm_rlSideDistance'");
    // Exit, cancel and confirm get a listener but no field, because the activity declares none for
    // them; the lookup is still required, so the layout must contain each of these ids.
    view = finder.findRequiredView(source, R.id.iv_exit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_confrim, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, 31 in all. The click listeners stay on their views and
   * still hold the target, because each anonymous listener captures it.
   */
  @Override
  public void unbind(T target) {
    target.rl_background = null;
    target.rl_content_backgrounds = null;
    target.tv_title = null;
    target.tv_DistanceHiht2 = null;
    target.tv_DistanceHiht = null;
    target.tv_header_title = null;
    target.tv_footer_title = null;
    target.glSurfaceView = null;
    target.shutterBtn = null;
    target.iv_grallery = null;
    target.iv_back_photo = null;
    target.iv_back_people = null;
    target.rl_button_one = null;
    target.rl_button_two = null;
    target.gl_surface_layout = null;
    target.iv_center_load = null;
    target.m_tvRightHiht2 = null;
    target.m_tvRightHiht = null;
    target.tv_hiht = null;
    target.tv_footer_hiht = null;
    target.m_verticalSeekBar = null;
    target.iv_photo_phone = null;
    target.iv_side_photo_phone = null;
    target.tv_side_header_title = null;
    target.tv_interdorsal_line = null;
    target.m_tvInterdorsalLine2 = null;
    target.tv_side_finger = null;
    target.m_tvSideDistanceHiht2 = null;
    target.m_tvSideDistanceHiht = null;
    target.m_rlBackDistance = null;
    target.m_rlSideDistance = null;
  }
}
