/*
 * A Serializable holder for one record's number, name, sex, height, remark and volumeLiangTi, with
 * a full constructor, an empty one, and a getter and setter for each field.
 */
package com.mitaro.photographbody.module.volume_recording.entity;

import java.io.Serializable;

public class VolumeRecordingEntity implements Serializable {
    /**
     * The only numeric field; the empty constructor leaves it 0 and every String field null.
     */
    private int volumeNo;
    private String volumeName;
    private String volumeSex;
    /**
     * Height is held as a String, so no number format or range is checked here.
     */
    private String volumeHeight;
    private String volumeRemark;
    private String volumeLiangTi;

    /**
     * Assigns the six arguments in order with no checks, so null or empty values are kept as
     * given.
     */
    public VolumeRecordingEntity(int volumeNo, String volumeName, String volumeSex, String volumeHeight, String volumeRemark, String volumeLiangTi) {
        this.volumeNo = volumeNo;
        this.volumeName = volumeName;
        this.volumeSex = volumeSex;
        this.volumeHeight = volumeHeight;
        this.volumeRemark = volumeRemark;
        this.volumeLiangTi = volumeLiangTi;
    }

    public VolumeRecordingEntity() {
    }

    public int getVolumeNo() {
        return volumeNo;
    }

    public void setVolumeNo(int volumeNo) {
        this.volumeNo = volumeNo;
    }

    public String getVolumeName() {
        return volumeName;
    }

    public void setVolumeName(String volumeName) {
        this.volumeName = volumeName;
    }

    public String getVolumeSex() {
        return volumeSex;
    }

    public void setVolumeSex(String volumeSex) {
        this.volumeSex = volumeSex;
    }

    public String getVolumeHeight() {
        return volumeHeight;
    }

    public void setVolumeHeight(String volumeHeight) {
        this.volumeHeight = volumeHeight;
    }

    public String getVolumeRemark() {
        return volumeRemark;
    }

    public void setVolumeRemark(String volumeRemark) {
        this.volumeRemark = volumeRemark;
    }

    public String getVolumeLiangTi() {
        return volumeLiangTi;
    }

    public void setVolumeLiangTi(String volumeLiangTi) {
        this.volumeLiangTi = volumeLiangTi;
    }
}
