/*
 * Binds the views of the measurement-info screen to the fields of a VolumeRecordingInfoActivity
 * and clears them again. bind looks up each id in source through the Finder, casts the view to the
 * field's type and stores it on target, and it wires the exit view's clicks to target.onClick.
 * unbind sets the same 41 fields back to null. bind has to run after source holds the screen's
 * layout, and unbind should follow once the views are no longer used.
 */
package com.mitaro.photographbody.module.volume_recording.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitaro.photographbody.R;

public class VolumeRecordingInfoActivity$$ViewBinder<T extends VolumeRecordingInfoActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * findRequiredView throws an exception naming the field when an id is missing from source, and
	 * castView does the same when the view is not of the field's type. A layout change that drops
	 * or retypes a view therefore fails here at bind time rather than later in use.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// Each body measurement has two text fields, an App one and a plain one, bound in pairs
		// from neck circumference to wrist circumference. A new measurement needs both ids in the
		// layout and both lines here and in unbind.
		target.m_tvNeckCircumApp = finder.castView(finder.findRequiredView(source, R.id.tv_neck_circum_app, "field 'm_tvNeckCircumApp'"), R.id.tv_neck_circum_app, "field 'm_tvNeckCircumApp'");
		target.m_tvNeckCircum = finder.castView(finder.findRequiredView(source, R.id.tv_neck_circum, "field 'm_tvNeckCircum'"), R.id.tv_neck_circum, "field 'm_tvNeckCircum'");
		target.m_tvShoulderLenApp = finder.castView(finder.findRequiredView(source, R.id.tv_shoulder_len_app, "field 'm_tvShoulderLenApp'"), R.id.tv_shoulder_len_app, "field 'm_tvShoulderLenApp'");
		target.m_tvShoulderLen = finder.castView(finder.findRequiredView(source, R.id.tv_shoulder_len, "field 'm_tvShoulderLen'"), R.id.tv_shoulder_len, "field 'm_tvShoulderLen'");
		target.m_tvArmCircumApp = finder.castView(finder.findRequiredView(source, R.id.tv_arm_circum_app, "field 'm_tvArmCircumApp'"), R.id.tv_arm_circum_app, "field 'm_tvArmCircumApp'");
		target.m_tvArmCircum = finder.castView(finder.findRequiredView(source, R.id.tv_arm_circum, "field 'm_tvArmCircum'"), R.id.tv_arm_circum, "field 'm_tvArmCircum'");
		target.m_tvArmLenApp = finder.castView(finder.findRequiredView(source, R.id.tv_arm_len_app, "field 'm_tvArmLenApp'"), R.id.tv_arm_len_app, "field 'm_tvArmLenApp'");
		target.m_tvArmLen = finder.castView(finder.findRequiredView(source, R.id.tv_arm_len, "field 'm_tvArmLen'"), R.id.tv_arm_len, "field 'm_tvArmLen'");
		target.m_tvBreastSizeApp = finder.castView(finder.findRequiredView(source, R.id.tv_breast_size_app, "field 'm_tvBreastSizeApp'"), R.id.tv_breast_size_app, "field 'm_tvBreastSizeApp'");
		target.m_tvBreastSize = finder.castView(finder.findRequiredView(source, R.id.tv_breast_size, "field 'm_tvBreastSize'"), R.id.tv_breast_size, "field 'm_tvBreastSize'");
		target.m_tvWaistSizeApp = finder.castView(finder.findRequiredView(source, R.id.tv_waist_size_app, "field 'm_tvWaistSizeApp'"), R.id.tv_waist_size_app, "field 'm_tvWaistSizeApp'");
		target.m_tvWaistSize = finder.castView(finder.findRequiredView(source, R.id.tv_waist_size, "field 'm_tvWaistSize'"), R.id.tv_waist_size, "field 'm_tvWaistSize'");
		target.m_tvHipSizeApp = finder.castView(finder.findRequiredView(source, R.id.tv_hip_size_app, "field 'm_tvHipSizeApp'"), R.id.tv_hip_size_app, "field 'm_tvHipSizeApp'");
		target.m_tvHipSize = finder.castView(finder.findRequiredView(source, R.id.tv_hip_size, "field 'm_tvHipSize'"), R.id.tv_hip_size, "field 'm_tvHipSize'");
		target.m_tvPantwaistSizeApp = finder.castView(finder.findRequiredView(source, R.id.tv_pantwaist_size_app, "field 'm_tvPantwaistSizeApp'"), R.id.tv_pantwaist_size_app, "field 'm_tvPantwaistSizeApp'");
		target.m_tvPantwaistSize = finder.castView(finder.findRequiredView(source, R.id.tv_pantwaist_size, "field 'm_tvPantwaistSize'"), R.id.tv_pantwaist_size, "field 'm_tvPantwaistSize'");
		target.m_tvLegCircumApp = finder.castView(finder.findRequiredView(source, R.id.tv_leg_circum_app, "field 'm_tvLegCircumApp'"), R.id.tv_leg_circum_app, "field 'm_tvLegCircumApp'");
		target.m_tvLegCircum = finder.castView(finder.findRequiredView(source, R.id.tv_leg_circum, "field 'm_tvLegCircum'"), R.id.tv_leg_circum, "field 'm_tvLegCircum'");
		target.m_tvLegLenApp = finder.castView(finder.findRequiredView(source, R.id.tv_leg_len_app, "field 'm_tvLegLenApp'"), R.id.tv_leg_len_app, "field 'm_tvLegLenApp'");
		target.m_tvLegLen = finder.castView(finder.findRequiredView(source, R.id.tv_leg_len, "field 'm_tvLegLen'"), R.id.tv_leg_len, "field 'm_tvLegLen'");
		target.m_tvKneeCircumApp = finder.castView(finder.findRequiredView(source, R.id.tv_knee_circum_app, "field 'm_tvKneeCircumApp'"), R.id.tv_knee_circum_app, "field 'm_tvKneeCircumApp'");
		target.m_tvKneeCircum = finder.castView(finder.findRequiredView(source, R.id.tv_knee_circum, "field 'm_tvKneeCircum'"), R.id.tv_knee_circum, "field 'm_tvKneeCircum'");
		target.m_tvElbowCircumApp = finder.castView(finder.findRequiredView(source, R.id.tv_elbow_circum_app, "field 'm_tvElbowCircumApp'"), R.id.tv_elbow_circum_app, "field 'm_tvElbowCircumApp'");
		target.m_tvElbowCircum = finder.castView(finder.findRequiredView(source, R.id.tv_elbow_circum, "field 'm_tvElbowCircum'"), R.id.tv_elbow_circum, "field 'm_tvElbowCircum'");
		target.m_tvWristCircumApp = finder.castView(finder.findRequiredView(source, R.id.tv_wrist_circum_app, "field 'm_tvWristCircumApp'"), R.id.tv_wrist_circum_app, "field 'm_tvWristCircumApp'");
		target.m_tvWristCircum = finder.castView(finder.findRequiredView(source, R.id.tv_wrist_circum, "field 'm_tvWristCircum'"), R.id.tv_wrist_circum, "field 'm_tvWristCircum'");
		// The edit and delete images are bound as fields only, and no listener is attached to them
		// here.
		target.m_imgEdit = finder.castView(finder.findRequiredView(source, R.id.im_info_edit, "field 'm_imgEdit'"), R.id.im_info_edit, "field 'm_imgEdit'");
		target.m_imgDel = finder.castView(finder.findRequiredView(source, R.id.im_info_del, "field 'm_imgDel'"), R.id.im_info_del, "field 'm_imgDel'");
		// Despite the tv prefix, these two fields are bound to ids from the im_info_photo group.
		// Their real type is whatever the activity declares, and castView enforces it.
		target.m_tvPhotoBack = finder.castView(finder.findRequiredView(source, R.id.im_info_photo_back, "field 'm_tvPhotoBack'"), R.id.im_info_photo_back, "field 'm_tvPhotoBack'");
		target.m_tvPhotoSide = finder.castView(finder.findRequiredView(source, R.id.im_info_photo_side, "field 'm_tvPhotoSide'"), R.id.im_info_photo_side, "field 'm_tvPhotoSide'");
		// Bound like the others and required, so the no-data view must be in the layout even when
		// data exists.
		target.m_tvNoData = finder.castView(finder.findRequiredView(source, R.id.tv_no_data, "field 'm_tvNoData'"), R.id.tv_no_data, "field 'm_tvNoData'");
		// Kept as a local because the exit view is needed twice: once to store in the field and
		// once to attach the listener.
		View view;
		// The description names both the field and the onClick method, so a missing iv_exit
		// reports both uses.
		view = finder.findRequiredView(source, R.id.iv_exit, "field 'iv_exit' and method 'onClick'");
		target.iv_exit = finder.castView(view, R.id.iv_exit, "field 'iv_exit'");
		// DebouncingOnClickListener drops clicks that arrive before the previous one has been
		// processed, so a quick double tap on exit reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// The clicked view is passed on, so target.onClick can tell this view apart by its
				// id.
				target.onClick(v);

			}
		});
		// Header and profile views follow: background, title and round image, then the name, sex,
		// height and weight text.
		target.rl_content_backgrounds = finder.castView(finder.findRequiredView(source, R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'"), R.id.rl_content_backgrounds, "field 'rl_content_backgrounds'");
		target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
		target.iv_round1 = finder.castView(finder.findRequiredView(source, R.id.iv_round1, "field 'iv_round1'"), R.id.iv_round1, "field 'iv_round1'");
		target.m_tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'm_tvName'"), R.id.tv_name, "field 'm_tvName'");
		target.m_tvSex = finder.castView(finder.findRequiredView(source, R.id.tv_sex, "field 'm_tvSex'"), R.id.tv_sex, "field 'm_tvSex'");
		target.m_tvHeight = finder.castView(finder.findRequiredView(source, R.id.tv_height, "field 'm_tvHeight'"), R.id.tv_height, "field 'm_tvHeight'");
		target.m_tvWeight = finder.castView(finder.findRequiredView(source, R.id.tv_weight, "field 'm_tvWeight'"), R.id.tv_weight, "field 'm_tvWeight'");
		// Last come the horizontal refresh layout and the recycler view bound to rv_date.
		target.m_horizontalRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.horizontal_refresh_layout, "field 'm_horizontalRefreshLayout'"), R.id.horizontal_refresh_layout, "field 'm_horizontalRefreshLayout'");
		target.m_recyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_date, "field 'm_recyclerView'"), R.id.rv_date, "field 'm_recyclerView'");
	}

	/**
	 * Nulls every field assigned in bind, in the same order, so the activity holds no view
	 * references through them afterwards. Code reading these fields after unbind gets null.
	 */
	@Override
	public void unbind(T target) {
		target.m_tvNeckCircumApp = null;
		target.m_tvNeckCircum = null;
		target.m_tvShoulderLenApp = null;
		target.m_tvShoulderLen = null;
		target.m_tvArmCircumApp = null;
		target.m_tvArmCircum = null;
		target.m_tvArmLenApp = null;
		target.m_tvArmLen = null;
		target.m_tvBreastSizeApp = null;
		target.m_tvBreastSize = null;
		target.m_tvWaistSizeApp = null;
		target.m_tvWaistSize = null;
		target.m_tvHipSizeApp = null;
		target.m_tvHipSize = null;
		target.m_tvPantwaistSizeApp = null;
		target.m_tvPantwaistSize = null;
		target.m_tvLegCircumApp = null;
		target.m_tvLegCircum = null;
		target.m_tvLegLenApp = null;
		target.m_tvLegLen = null;
		target.m_tvKneeCircumApp = null;
		target.m_tvKneeCircum = null;
		target.m_tvElbowCircumApp = null;
		target.m_tvElbowCircum = null;
		target.m_tvWristCircumApp = null;
		target.m_tvWristCircum = null;
		target.m_imgEdit = null;
		target.m_imgDel = null;
		target.m_tvPhotoBack = null;
		target.m_tvPhotoSide = null;
		target.m_tvNoData = null;
		target.iv_exit = null;
		target.rl_content_backgrounds = null;
		target.tv_title = null;
		target.iv_round1 = null;
		target.m_tvName = null;
		target.m_tvSex = null;
		target.m_tvHeight = null;
		target.m_tvWeight = null;
		target.m_horizontalRefreshLayout = null;
		// A field added to bind must also be cleared here, or its view stays referenced after
		// unbind.
		target.m_recyclerView = null;
	}
}
