package com.mitaro.photographbody.module.volume_recording.entity;

/**
 * Reply of members/profile (personal sizes). No field of it is read by the app.
 */
public class VolumeRecordingEntity_ {
}
