/*
 * Holds action name strings used to tag broadcast messages, grouped in a nested class so callers
 * write EBConstant.PhotoMeasureMent followed by the constant name.
 */
package com.mitaro.photographbody.utils.message;

/**
 * 发送信息常量，广播
 */

public class EBConstant {

    public static class PhotoMeasureMent {
        public static final String PHOTOMEASUREMENT_ACTION = "com.mitaro.photographbody.module.photograph.ui.activity.PhotoMeasurementActivity";
        public static final String DELETE_MESURADATA_ACTION = "com.mitaro.photographbody.module.activity.VolumeRecordingMainActivity";
        public static final String MIAN_ANIMATION_ACTION = "com.mitaro.photographbody.module.main.animation_action";
    }
}
