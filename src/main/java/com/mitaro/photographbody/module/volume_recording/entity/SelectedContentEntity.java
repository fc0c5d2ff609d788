/*
 * Adds a selection flag to ContentEntity and a way to fill an instance from an existing
 * ContentEntity, copying its properties one setter at a time.
 */
package com.mitaro.photographbody.module.volume_recording.entity;

public class SelectedContentEntity extends ContentEntity {

    /**
     * Starts false and is never touched by setDataFormContentEntity, so copying data does not
     * change the selection state.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Copies each listed property through its getter and setter; a null entity leaves this object
     * unchanged. A property added to ContentEntity is not copied until a matching line is added
     * here.
     */
    public void setDataFormContentEntity(ContentEntity entity) {
        if (entity != null) {
            this.setId(entity.getId());
            this.setMemberId(entity.getMemberId());
            this.setShopId(entity.getShopId());
            this.setName(entity.getName());
            this.setGender(entity.getGender());
            this.setWeight(entity.getWeight());
            this.setHeight(entity.getHeight());
            // Most measurements are copied in two forms, the plain value and its App-suffixed
            // counterpart, for example getBust and getBustApp.
            this.setNeckCircum(entity.getNeckCircum());
            this.setNeckCircumApp(entity.getNeckCircumApp());
            this.setShoulderBreadth(entity.getShoulderBreadth());
            this.setShoulderBreadthApp(entity.getShoulderBreadthApp());
            this.setArmCircum(entity.getArmCircum());
            this.setArmCircumApp(entity.getArmCircumApp());
            this.setBrachium(entity.getBrachium());
            this.setBrachiumApp(entity.getBrachiumApp());
            this.setBust(entity.getBust());
            this.setBustApp(entity.getBustApp());
            this.setWaistApp(entity.getWaistApp());
            this.setWaist(entity.getWaist());
            this.setHip(entity.getHip());
            this.setHipApp(entity.getHipApp());
            this.setPantwaistSize(entity.getPantwaistSize());
            this.setPantwaistSizeApp(entity.getPantwaistSizeApp());
            this.setLegCircum(entity.getLegCircum());
            this.setLegCircumApp(entity.getLegCircumApp());
            this.setLegLen(entity.getLegLen());
            this.setLegLenApp(entity.getLegLenApp());
            this.setKneeCircum(entity.getKneeCircum());
            this.setKneeCircumApp(entity.getKneeCircumApp());
            this.setElbowCircum(entity.getElbowCircum());
            this.setElbowCircumApp(entity.getElbowCircumApp());
            this.setWristCircum(entity.getWristCircum());
            this.setWristCircumApp(entity.getWristCircumApp());
            // The Oss-suffixed properties are copied like the rest, with no checks on their
            // values.
            this.setFrontFaceOss(entity.getFrontFaceOss());
            this.setSideFaceOss(entity.getSideFaceOss());
            this.setRedLineBlueLineOss(entity.getRedLineBlueLineOss());
            this.setRedLineBlueLineSideFaceOss(entity.getRedLineBlueLineSideFaceOss());
            this.setRemark(entity.getRemark());
            this.setSubmitTime(entity.getSubmitTime());
            // Age, department and post are copied along with the body measurements, so the whole
            // record is duplicated, not just the sizes.
            this.setAge(entity.getAge());
            this.setDepartment(entity.getDepartment());
            this.setPost(entity.getPost());
        }
    }

}
