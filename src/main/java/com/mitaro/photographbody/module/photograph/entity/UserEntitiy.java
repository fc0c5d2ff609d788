/*
 * Holds height, thirteen other body readings, and the two strings fontUrl and sideUrl. Each field
 * has one getter and setter pair, and toString is the only behavior beyond storage. Because the
 * capitalized fields differ in case from their setter parameters, those setters can assign without
 * this.
 */
package com.mitaro.photographbody.module.photograph.entity;

import java.io.Serializable;

/**
 * All measurements are Strings in centimetres, and nothing parses or checks
 * them. Both "170" and "170.5" are accepted, as are null and non-numeric text. Fields are
 * package-private, so same-package code can bypass the setters. Most fields start with a capital
 * letter while the accessors use the usual bean form. A serializer that reads fields uses the key
 * NeckCircum, while one that reads getters uses neckCircum.
 */
public class UserEntitiy implements Serializable {

    /**
     * Among the readings, only height and shoulderLen are declared in lowercase. Their setters
     * therefore need this. to reach the field past the parameter of the same name.
     */
    String height;//身高cm

    String NeckCircum;//颈围CM

    String shoulderLen;//肩宽CM

    String ArmCircum;//臂围CM

    String ArmLen;//上臂长度CM

    String BreastSize;//胸围CM

    String WaistSize;//腰围CM

    String HipSize;//臀围CM

    String PantwaistSize;//裤腰围CM

    String LegCircum;//腿围CM

    String LegLen;//侧腿长度CM

    String KneeCircum;//膝围CM

    String ElbowCircum;//肘围CM
    String WristCircum;//腕围CM


    /**
     * The front and side strings are independent. Setting one never touches the other, and neither
     * is checked for form.
     */
    String fontUrl;//正面红线图
    String sideUrl;//侧面红线图

    public String getNeckCircum() {
        return NeckCircum;
    }

    /**
     * The parameter neckCircum differs in case from the field NeckCircum, so the bare assignment
     * writes the field. If the parameter were renamed to NeckCircum, the line would assign the
     * parameter to itself and leave the field unchanged.
     */
    public void setNeckCircum(String neckCircum) {
        NeckCircum = neckCircum;
    }

    public String getArmCircum() {
        return ArmCircum;
    }

    public void setArmCircum(String armCircum) {
        ArmCircum = armCircum;
    }

    public String getPantwaistSize() {
        return PantwaistSize;
    }

    public void setPantwaistSize(String pantwaistSize) {
        PantwaistSize = pantwaistSize;
    }

    public String getLegCircum() {
        return LegCircum;
    }

    public void setLegCircum(String legCircum) {
        LegCircum = legCircum;
    }

    public String getLegLen() {
        return LegLen;
    }

    public void setLegLen(String legLen) {
        LegLen = legLen;
    }

    public String getKneeCircum() {
        return KneeCircum;
    }

    public void setKneeCircum(String kneeCircum) {
        KneeCircum = kneeCircum;
    }

    public String getElbowCircum() {
        return ElbowCircum;
    }

    public void setElbowCircum(String elbowCircum) {
        ElbowCircum = elbowCircum;
    }

    public String getWristCircum() {
        return WristCircum;
    }

    public void setWristCircum(String wristCircum) {
        WristCircum = wristCircum;
    }

    /**
     * Returns the raw text, so callers comparing heights must parse it first. As plain strings,
     * "99" sorts after "170" because '9' comes after '1'.
     */
    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getBreastSize() {
        return BreastSize;
    }

    public void setBreastSize(String breastSize) {
        BreastSize = breastSize;
    }

    public String getHipSize() {
        return HipSize;
    }

    public void setHipSize(String hipSize) {
        HipSize = hipSize;
    }

    public String getWaistSize() {
        return WaistSize;
    }

    public void setWaistSize(String waistSize) {
        WaistSize = waistSize;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public String getSideUrl() {
        return sideUrl;
    }

    public void setSideUrl(String sideUrl) {
        this.sideUrl = sideUrl;
    }

    public String getArmLen() {
        return ArmLen;
    }

    public void setArmLen(String armLen) {
        ArmLen = armLen;
    }

    public String getShoulderLen() {
        return shoulderLen;
    }

    public void setShoulderLen(String shoulderLen) {
        this.shoulderLen = shoulderLen;
    }



    @Override
    public String toString() {
        // Every field is shown in single quotes under its field name, so keys such as NeckCircum
        // keep their capital. A null prints as 'null' in quotes, and quote characters inside
        // values are not escaped.
        return "UserEntitiy{" +
                "height='" + height + '\'' +
                ", NeckCircum='" + NeckCircum + '\'' +
                ", shoulderLen='" + shoulderLen + '\'' +
                ", ArmCircum='" + ArmCircum + '\'' +
                ", ArmLen='" + ArmLen + '\'' +
                ", BreastSize='" + BreastSize + '\'' +
                ", WaistSize='" + WaistSize + '\'' +
                ", HipSize='" + HipSize + '\'' +
                ", PantwaistSize='" + PantwaistSize + '\'' +
                ", LegCircum='" + LegCircum + '\'' +
                ", LegLen='" + LegLen + '\'' +
                ", KneeCircum='" + KneeCircum + '\'' +
                ", ElbowCircum='" + ElbowCircum + '\'' +
                ", WristCircum='" + WristCircum + '\'' +
                ", fontUrl='" + fontUrl + '\'' +
                ", sideUrl='" + sideUrl + '\'' +
                '}';
    }
}
