/*
 * Wires the activity's layout views into its fields and sends their clicks to a single handler.
 * bind looks up each view id in the source, casts it to the field's declared type and assigns it.
 * It then attaches debouncing listeners that all call target.onClick, which switches on the
 * clicked view's id. unbind clears every field that bind assigned. A layout that lacks any of
 * these ids makes bind fail at the first missing lookup, and the fields after it stay unassigned.
 */
package com.mitaro.photographbody.module.photograph.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

/**
 * The type parameter lets one binder serve PhotoMeasurementActivity or a subclass. Every
 * assignment goes through the target's package-visible fields, so those fields must not be made
 * private.
 */
public class PhotoMeasurementActivity$$ViewBinder<T extends PhotoMeasurementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each line pairs findRequiredView, which fails when the id is absent, with castView,
        // which checks the found view against the field's declared type. The quoted description
        // names the field in the resulting error message.
        target.rl_background = finder.castView(finder.findRequiredView(source, R.id.rl_background, "field 'rl_background'"), R.id.rl_background, "field 'rl_background'");
        target.rl_content_backgrounds = finder.castView(finder.findRequiredView(source, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'"), R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_OxterHiht2 = finder.castView(finder.findRequiredView(source, R.id.tv_oxter_hiht2, "field 'tv_OxterHiht2'"), R.id.tv_oxter_hiht2, "field 'tv_OxterHiht2'");
        target.tv_OxterHiht = finder.castView(finder.findRequiredView(source, R.id.tv_oxter_hiht, "field 'tv_OxterHiht'"), R.id.tv_oxter_hiht, "field 'tv_OxterHiht'");
        target.m_tvRightHiht2 = finder.castView(finder.findRequiredView(source, R.id.tv_right_hiht2, "field 'm_tvRightHiht2'"), R.id.tv_right_hiht2, "field 'm_tvRightHiht2'");
        target.m_tvRightHiht = finder.castView(finder.findRequiredView(source, R.id.tv_right_hiht, "field 'm_tvRightHiht'"), R.id.tv_right_hiht, "field 'm_tvRightHiht'");
        target.tv_DistanceHiht2 = finder.castView(finder.findRequiredView(source, R.id.tv_distance_hiht2, "field 'tv_DistanceHiht2'"), R.id.tv_distance_hiht2, "field 'tv_DistanceHiht2'");
        target.tv_DistanceHiht = finder.castView(finder.findRequiredView(source, R.id.tv_distance_hiht, "field 'tv_DistanceHiht'"), R.id.tv_distance_hiht, "field 'tv_DistanceHiht'");
        target.tv_header_title = finder.castView(finder.findRequiredView(source, R.id.tv_header_title, "field 'tv_header_title'"), R.id.tv_header_title, "field 'tv_header_title'");
        target.tv_footer_title = finder.castView(finder.findRequiredView(source, R.id.tv_footer_title, "field 'tv_footer_title'"), R.id.tv_footer_title, "field 'tv_footer_title'");
        // The camera_textureview id is bound to glSurfaceView. The layout element with that id
        // must therefore be a CameraGLSurfaceView, or the cast fails.
        target.glSurfaceView = finder.castView(finder.findRequiredView(source, R.id.camera_textureview, "field 'glSurfaceView'"), R.id.camera_textureview, "field 'glSurfaceView'");
        // The local view is reused for the five clickable ids. Each setOnClickListener call
        // applies to the view found just before it, so lookup and listener must stay paired in
        // this order.
        View view;
        view = finder.findRequiredView(source, R.id.btn_shutter, "field 'shutterBtn' and method 'onClick'");
        target.shutterBtn = finder.castView(view, R.id.btn_shutter, "field 'shutterBtn'");
        // DebouncingOnClickListener drops any click that arrives before a re-enable step it posts
        // to the view has run. This filters repeats delivered in the same burst, while slower
        // repeats still reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view is both a field and a click target, like the shutter above. Its clicks reach
        // the same onClick as every other listener in this method.
        view = finder.findRequiredView(source, R.id.iv_grallery, "field 'iv_grallery' and method 'onClick'");
        target.iv_grallery = finder.castView(view, R.id.iv_grallery, "field 'iv_grallery'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The fields from here to m_rlSideDistance are plain lookups. The activity changes their
        // visibility, text and images when it switches between its back and side photo layouts.
        target.iv_back_photo = finder.castView(finder.findRequiredView(source, R.id.iv_back_photo, "field 'iv_back_photo'"), R.id.iv_back_photo, "field 'iv_back_photo'");
        target.iv_back_people = finder.castView(finder.findRequiredView(source, R.id.iv_back_people, "field 'iv_back_people'"), R.id.iv_back_people, "field 'iv_back_people'");
        target.rl_button_one = finder.castView(finder.findRequiredView(source, R.id.rl_button_one, "field 'rl_button_one'"), R.id.rl_button_one, "field 'rl_button_one'");
        target.rl_button_two = finder.castView(finder.findRequiredView(source, R.id.rl_button_two, "field 'rl_button_two'"), R.id.rl_button_two, "field 'rl_button_two'");
        target.gl_surface_layout = finder.castView(finder.findRequiredView(source, R.id.gl_surface_layout, "field 'gl_surface_layout'"), R.id.gl_surface_layout, "field 'gl_surface_layout'");
        target.iv_center_load = finder.castView(finder.findRequiredView(source, R.id.iv_center_load, "field 'iv_center_load'"), R.id.iv_center_load, "field 'iv_center_load'");
        target.tv_hiht = finder.castView(finder.findRequiredView(source, R.id.tv_hiht, "field 'tv_hiht'"), R.id.tv_hiht, "field 'tv_hiht'");
        target.tv_footer_hiht = finder.castView(finder.findRequiredView(source, R.id.tv_footer_hiht, "field 'tv_footer_hiht'"), R.id.tv_footer_hiht, "field 'tv_footer_hiht'");
        // This view must be a MyVerticalSeekBar, because the activity's progress handler calls
        // updateThumb on it.
        target.m_verticalSeekBar = finder.castView(finder.findRequiredView(source, R.id.my_vertical_seek_bar, "field 'm_verticalSeekBar'"), R.id.my_vertical_seek_bar, "field 'm_verticalSeekBar'");
        target.iv_photo_phone = finder.castView(finder.findRequiredView(source, R.id.iv_photo_phone, "field 'iv_photo_phone'"), R.id.iv_photo_phone, "field 'iv_photo_phone'");
        target.iv_side_photo_phone = finder.castView(finder.findRequiredView(source, R.id.iv_side_photo_phone, "field 'iv_side_photo_phone'"), R.id.iv_side_photo_phone, "field 'iv_side_photo_phone'");
        target.tv_side_header_title = finder.castView(finder.findRequiredView(source, R.id.tv_side_header_title, "field 'tv_side_header_title'"), R.id.tv_side_header_title, "field 'tv_side_header_title'");
        target.tv_interdorsal_line = finder.castView(finder.findRequiredView(source, R.id.tv_interdorsal_line, "field 'tv_interdorsal_line'"), R.id.tv_interdorsal_line, "field 'tv_interdorsal_line'");
        target.m_tvInterdorsalLine2 = finder.castView(finder.findRequiredView(source, R.id.tv_interdorsal_line2, "field 'm_tvInterdorsalLine2'"), R.id.tv_interdorsal_line2, "field 'm_tvInterdorsalLine2'");
        target.tv_side_finger = finder.castView(finder.findRequiredView(source, R.id.tv_side_finger, "field 'tv_side_finger'"), R.id.tv_side_finger, "field 'tv_side_finger'");
        target.m_tvSideDistanceHiht2 = finder.castView(finder.findRequiredView(source, R.id.tv_side_distance_hiht2, "field 'm_tvSideDistanceHiht2'"), R.id.tv_side_distance_hiht2, "field 'm_tvSideDistanceHiht2'");
        target.m_tvSideDistanceHiht = finder.castView(finder.findRequiredView(source, R.id.tv_side_distance_hiht, "field 'm_tvSideDistanceHiht'"), R.id.tv_side_distance_hiht, "field 'm_tvSideDistanceHiht'");
        target.m_rlBackDistance = finder.castView(finder.findRequiredView(source, R.id.rl_back_distance, "field 'm_rlBackDistance'"), R.id.rl_back_distance, "field 'm_rlBackDistance'");
        target.m_rlSideDistance = finder.castView(finder.findRequiredView(source, R.id.rl_side_distance, "field 'm_rlSideDistance'"), R.id.rl_side_distance, "field 'm_rlSideDistance'");
        // iv_exit, iv_cancle and iv_confrim get only a listener and no field. The activity reaches
        // them only through the view passed to onClick.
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

    @Override
    public void unbind(T target) {
        target.rl_background = null;
        target.rl_content_backgrounds = null;
        target.tv_title = null;
        target.tv_OxterHiht2 = null;
        target.tv_OxterHiht = null;
        target.m_tvRightHiht2 = null;
        target.m_tvRightHiht = null;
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
