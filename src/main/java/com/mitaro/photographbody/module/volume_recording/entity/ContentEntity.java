/*
 * Holds one measurement record as a plain Serializable bean, so it can be put into an Intent or
 * Bundle as a whole. Every field has a getter and setter with no checks or conversion. Sizes are
 * BigDecimal so they keep their exact decimal places. All object fields start as null, while
 * submitTime starts at 0.
 */
package com.mitaro.photographbody.module.volume_recording.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One stored measurement record (JSON keys = field names). Each size has the value measured by
 * the app (xxxApp) and the actual value (xxx); submitTime is epoch ms.
 */
public class ContentEntity implements Serializable {
    /**
     * Boxed Long lets id, memberId and shopId stay null when a value is absent, unlike the
     * primitive submitTime.
     */
    private Long id;
    private Long memberId;
    private Long shopId;
    private String name;
    /**
     * Age is kept as text, not as a number, so whatever form the record carries is kept unchanged.
     */
    private String age;
    /**
     * Gender is free text; this class fixes no set of allowed values.
     */
    private String gender;
    /**
     * Height and weight are whole numbers, so a fractional value cannot be held here.
     */
    private Long height;
    private Long weight;
    /**
     * Each size comes as a pair: the plain name and the same name ending in App. A null in either
     * means that value is absent, so callers must check for null before doing arithmetic.
     */
    private BigDecimal neckCircum;
    private BigDecimal neckCircumApp;
    private BigDecimal shoulderBreadth;
    private BigDecimal shoulderBreadthApp;
    private BigDecimal armCircum;
    private BigDecimal armCircumApp;
    private BigDecimal brachium;
    private BigDecimal brachiumApp;
    private BigDecimal bust;
    private BigDecimal bustApp;
    private BigDecimal waist;
    private BigDecimal waistApp;
    private BigDecimal hip;
    private BigDecimal hipApp;
    private BigDecimal pantwaistSize;
    private BigDecimal pantwaistSizeApp;
    private BigDecimal legCircum;
    private BigDecimal legCircumApp;
    private BigDecimal legLen;
    private BigDecimal legLenApp;
    private BigDecimal kneeCircum;
    private BigDecimal kneeCircumApp;
    private BigDecimal elbowCircum;
    private BigDecimal elbowCircumApp;
    private BigDecimal wristCircum;
    private BigDecimal wristCircumApp;
    /**
     * These four strings are image references stored with the record; the class neither checks nor
     * loads them.
     */
    private String frontFaceOss;
    private String sideFaceOss;
    private String redLineBlueLineOss;
    private String redLineBlueLineSideFaceOss;
    /**
     * department, post and remark are free text with no length or format limits here.
     */
    private String department;
    private String post;
    private String remark;
    /**
     * A primitive long, so a missing submitTime reads as 0, which is the epoch itself rather than
     * a missing value.
     */
    private long submitTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * May return null; unboxing it into a long throws NullPointerException.
     */
    public Long getHeight() {
        return height;
    }

    /**
     * Takes a boxed Long, so setHeight(170) does not compile; pass 170L or Long.valueOf(170).
     */
    public void setHeight(Long height) {
        this.height = height;
    }

    public Long getWeight() {
        return weight;
    }

    public void setWeight(Long weight) {
        this.weight = weight;
    }

    /**
     * Returns the stored BigDecimal itself. BigDecimal is immutable, so sharing it cannot change
     * this record.
     */
    public BigDecimal getNeckCircum() {
        return neckCircum;
    }

    /**
     * Accepts null and any scale. Equal values with different scales, such as 1.0 and 1.00, are
     * not equal under BigDecimal.equals, though compareTo treats them as the same.
     */
    public void setNeckCircum(BigDecimal neckCircum) {
        this.neckCircum = neckCircum;
    }

    public BigDecimal getNeckCircumApp() {
        return neckCircumApp;
    }

    public void setNeckCircumApp(BigDecimal neckCircumApp) {
        this.neckCircumApp = neckCircumApp;
    }

    public BigDecimal getShoulderBreadth() {
        return shoulderBreadth;
    }

    public void setShoulderBreadth(BigDecimal shoulderBreadth) {
        this.shoulderBreadth = shoulderBreadth;
    }

    public BigDecimal getShoulderBreadthApp() {
        return shoulderBreadthApp;
    }

    public void setShoulderBreadthApp(BigDecimal shoulderBreadthApp) {
        this.shoulderBreadthApp = shoulderBreadthApp;
    }

    public BigDecimal getArmCircum() {
        return armCircum;
    }

    public void setArmCircum(BigDecimal armCircum) {
        this.armCircum = armCircum;
    }

    public BigDecimal getArmCircumApp() {
        return armCircumApp;
    }

    public void setArmCircumApp(BigDecimal armCircumApp) {
        this.armCircumApp = armCircumApp;
    }

    public BigDecimal getBrachium() {
        return brachium;
    }

    public void setBrachium(BigDecimal brachium) {
        this.brachium = brachium;
    }

    public BigDecimal getBrachiumApp() {
        return brachiumApp;
    }

    public void setBrachiumApp(BigDecimal brachiumApp) {
        this.brachiumApp = brachiumApp;
    }

    public BigDecimal getBust() {
        return bust;
    }

    public void setBust(BigDecimal bust) {
        this.bust = bust;
    }

    public BigDecimal getBustApp() {
        return bustApp;
    }

    public void setBustApp(BigDecimal bustApp) {
        this.bustApp = bustApp;
    }

    public BigDecimal getWaist() {
        return waist;
    }

    public void setWaist(BigDecimal waist) {
        this.waist = waist;
    }

    public BigDecimal getWaistApp() {
        return waistApp;
    }

    public void setWaistApp(BigDecimal waistApp) {
        this.waistApp = waistApp;
    }

    public BigDecimal getHip() {
        return hip;
    }

    public void setHip(BigDecimal hip) {
        this.hip = hip;
    }

    public BigDecimal getHipApp() {
        return hipApp;
    }

    public void setHipApp(BigDecimal hipApp) {
        this.hipApp = hipApp;
    }

    public BigDecimal getPantwaistSize() {
        return pantwaistSize;
    }

    public void setPantwaistSize(BigDecimal pantwaistSize) {
        this.pantwaistSize = pantwaistSize;
    }

    public BigDecimal getPantwaistSizeApp() {
        return pantwaistSizeApp;
    }

    public void setPantwaistSizeApp(BigDecimal pantwaistSizeApp) {
        this.pantwaistSizeApp = pantwaistSizeApp;
    }

    public BigDecimal getLegCircum() {
        return legCircum;
    }

    public void setLegCircum(BigDecimal legCircum) {
        this.legCircum = legCircum;
    }

    public BigDecimal getLegCircumApp() {
        return legCircumApp;
    }

    public void setLegCircumApp(BigDecimal legCircumApp) {
        this.legCircumApp = legCircumApp;
    }

    public BigDecimal getLegLen() {
        return legLen;
    }

    public void setLegLen(BigDecimal legLen) {
        this.legLen = legLen;
    }

    public BigDecimal getLegLenApp() {
        return legLenApp;
    }

    public void setLegLenApp(BigDecimal legLenApp) {
        this.legLenApp = legLenApp;
    }

    public BigDecimal getKneeCircum() {
        return kneeCircum;
    }

    public void setKneeCircum(BigDecimal kneeCircum) {
        this.kneeCircum = kneeCircum;
    }

    public BigDecimal getKneeCircumApp() {
        return kneeCircumApp;
    }

    public void setKneeCircumApp(BigDecimal kneeCircumApp) {
        this.kneeCircumApp = kneeCircumApp;
    }

    public BigDecimal getElbowCircum() {
        return elbowCircum;
    }

    public void setElbowCircum(BigDecimal elbowCircum) {
        this.elbowCircum = elbowCircum;
    }

    public BigDecimal getElbowCircumApp() {
        return elbowCircumApp;
    }

    public void setElbowCircumApp(BigDecimal elbowCircumApp) {
        this.elbowCircumApp = elbowCircumApp;
    }

    public BigDecimal getWristCircum() {
        return wristCircum;
    }

    public void setWristCircum(BigDecimal wristCircum) {
        this.wristCircum = wristCircum;
    }

    public BigDecimal getWristCircumApp() {
        return wristCircumApp;
    }

    public void setWristCircumApp(BigDecimal wristCircumApp) {
        this.wristCircumApp = wristCircumApp;
    }

    public String getFrontFaceOss() {
        return frontFaceOss;
    }

    public void setFrontFaceOss(String frontFaceOss) {
        this.frontFaceOss = frontFaceOss;
    }

    public String getSideFaceOss() {
        return sideFaceOss;
    }

    public void setSideFaceOss(String sideFaceOss) {
        this.sideFaceOss = sideFaceOss;
    }

    public String getRedLineBlueLineOss() {
        return redLineBlueLineOss;
    }

    public void setRedLineBlueLineOss(String redLineBlueLineOss) {
        this.redLineBlueLineOss = redLineBlueLineOss;
    }

    public String getRedLineBlueLineSideFaceOss() {
        return redLineBlueLineSideFaceOss;
    }

    public void setRedLineBlueLineSideFaceOss(String redLineBlueLineSideFaceOss) {
        this.redLineBlueLineSideFaceOss = redLineBlueLineSideFaceOss;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns 0 when never set. new Date(getSubmitTime()) turns it into a date; 1000 is one second
     * after the epoch.
     */
    public long getSubmitTime() {
        return submitTime;
    }

    /**
     * Expects epoch milliseconds, such as the value of System.currentTimeMillis().
     */
    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }
}
