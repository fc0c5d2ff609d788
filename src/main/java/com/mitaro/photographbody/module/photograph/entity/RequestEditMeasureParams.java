/*
 * Holds one record's id and thirteen body measurements, each paired with a second value that
 * carries the App suffix, all as nullable BigDecimal. The class only stores and returns what
 * callers set. No setter checks sign, scale or range, and no field is derived from another. The
 * measurement fields are protected, so subclasses and same-package code can read or write them
 * without the accessors, while id is reachable only through getId and setId. toString joins every
 * field into one line for logging.
 */
package com.mitaro.photographbody.module.photograph.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that value, and instances serialized before the change can then no
 * longer be read back.
 */
public class RequestEditMeasureParams implements Serializable{

    /**
     * ID
     */
    private Long id;
    /**
     * Values keep whatever scale the caller's BigDecimal carries, so 40.5 and 40.50 stay distinct.
     * equals treats them as different, while compareTo treats them as the same size.
     */
    protected BigDecimal neckCircum;//颈围
    /**
     * Stored next to neckCircum as an independent value. Nothing keeps the two equal, ordered or
     * set together, and either can be null while the other is not.
     */
    protected BigDecimal neckCircumApp;
    protected BigDecimal shoulderBreadth;//肩宽
    protected BigDecimal shoulderBreadthApp;
    protected BigDecimal armCircum;//臂围
    protected BigDecimal armCircumApp;
    protected BigDecimal brachium;//上臂长
    protected BigDecimal brachiumApp;
    protected BigDecimal bust;//胸围
    protected BigDecimal bustApp;
    protected BigDecimal waist;//腰围
    protected BigDecimal waistApp;
    protected BigDecimal hip;//臀围
    protected BigDecimal hipApp;
    protected BigDecimal pantwaistSize;//裤腰围
    protected BigDecimal pantwaistSizeApp;
    protected BigDecimal legCircum;//腿围
    protected BigDecimal legCircumApp;
    protected BigDecimal legLen;//侧腿长
    protected BigDecimal legLenApp;
    protected BigDecimal kneeCircum;//膝围
    protected BigDecimal kneeCircumApp;
    protected BigDecimal elbowCircum;//肘围
    protected BigDecimal elbowCircumApp;
    protected BigDecimal wristCircum;//腕围
    /**
     * The last declared field. Fields run in pairs, each plain value followed by its App value,
     * and toString repeats that order.
     */
    protected BigDecimal wristCircumApp;

    /**
     * Returns null until setId is called, because a Long field starts as null.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getNeckCircum() {
        return neckCircum;
    }

    /**
     * Like every setter here, this stores the argument unchanged. It accepts null, zero and
     * negative values without complaint.
     */
    public void setNeckCircum(BigDecimal neckCircum) {
        this.neckCircum = neckCircum;
    }

    /**
     * Returns the stored App value, which stays null unless setNeckCircumApp was called. No getter
     * falls back from an App field to its plain field or the other way round.
     */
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

    @Override
    public String toString() {
        // Builds the text by string concatenation, starting with id and then each measurement
        // followed by its App value. A null field prints as the word null, and BigDecimal values
        // go through BigDecimal.toString. For example, new BigDecimal("1E+2") prints as 1E+2
        // rather than 100.
        return "RequestStorreMeasureParams{" +
                "id=" + id +
                ", neckCircum=" + neckCircum +
                ", neckCircumApp=" + neckCircumApp +
                ", shoulderBreadth=" + shoulderBreadth +
                ", shoulderBreadthApp=" + shoulderBreadthApp +
                ", armCircum=" + armCircum +
                ", armCircumApp=" + armCircumApp +
                ", brachium=" + brachium +
                ", brachiumApp=" + brachiumApp +
                ", bust=" + bust +
                ", bustApp=" + bustApp +
                ", waist=" + waist +
                ", waistApp=" + waistApp +
                ", hip=" + hip +
                ", hipApp=" + hipApp +
                ", pantwaistSize=" + pantwaistSize +
                ", pantwaistSizeApp=" + pantwaistSizeApp +
                ", legCircum=" + legCircum +
                ", legCircumApp=" + legCircumApp +
                ", legLen=" + legLen +
                ", legLenApp=" + legLenApp +
                ", kneeCircum=" + kneeCircum +
                ", kneeCircumApp=" + kneeCircumApp +
                ", elbowCircum=" + elbowCircum +
                ", elbowCircumApp=" + elbowCircumApp +
                ", wristCircum=" + wristCircum +
                ", wristCircumApp=" + wristCircumApp +
                '}';
    }
}
