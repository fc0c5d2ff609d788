/*
 * Carries a full measurement record with several parts. It has identity and profile text (name,
 * age, department, post, gender, remark) and six String fields whose names contain Oss. It also
 * has whole-number height and weight, and the same thirteen BigDecimal measurements, each paired
 * with an App value. Every field is private and reached only through its getter and setter, which
 * store the argument unchanged with no null, range or format check. The accessors are not in
 * declaration order, so a field's getter may sit far from its declaration. toString prints the
 * numeric fields first and the text fields after them.
 */
package com.mitaro.photographbody.module.photograph.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Every field type here (Long, String and BigDecimal) is itself serializable, so default Java
 * serialization covers the whole object. No serialVersionUID is declared, so changing the set of
 * fields changes the computed one.
 */
public class RequestStorreMeasureParams implements Serializable {

    /**
     * ID
     */
    private Long id;
    /**
     * 姓名
     */
    private String name;
    /**
     * 年龄
     */
    private String age;
    /**
     * 部门
     */
    private String department;
    /**
     * 岗位
     */
    private String post;
    /**
     * 性别
     */
    private String gender;
    /**
     * 备注
     */
    private String remark;
    /**
     * '展示图像'
     */
    private String frontFaceOss;
    /**'尺寸测量表正面'
     */
    private String redLineBlueLineOss;
    /**
     * 红蓝线正面原图
     */
    private String frontFaceOssOriginal;
    /**'尺寸测量表侧面'
     */
    private String sideFaceOss;
    /**
     * 侧面照片原图
     */
    private String sideFaceOssOriginal;
    /**
     * 测量表红蓝线侧面
     */
    private String redLineBlueLineSideFaceOss;
    /**
     * 身高
     */
    private Long height;
    /**
     * 体重
     */
    private Long weight;
    /**
     * '颈围'
     */
    private BigDecimal neckCircum;
    /**
     * An independent value beside neckCircum. The setters never copy, compare or derive one from
     * the other, so each side must be set on its own.
     */
    private BigDecimal neckCircumApp;
    /**
     * '肩宽'
     */
    private BigDecimal shoulderBreadth;
    /**
     * Set only through setShoulderBreadthApp, which sits next to the other App accessors near the
     * top of the accessor list rather than by its declaration.
     */
    private BigDecimal shoulderBreadthApp;
    /**
     * '臂围'
     */
    private BigDecimal armCircum;
    private BigDecimal armCircumApp;
    /**
     * '上臂长'
     */
    private BigDecimal brachium;
    private BigDecimal brachiumApp;
    /**
     * 胸围
     */
    private BigDecimal bust;
    /**
     * Like every App field, this starts as null, and toString prints it as null until a value is
     * set.
     */
    private BigDecimal bustApp;
    /**
     * '臀围'
     */
    private BigDecimal hip;
    /**
     * In this class hip is declared before waist, the reverse of RequestEditMeasureParams, and
     * toString follows this order.
     */
    private BigDecimal hipApp;
    /**
     * '腰围'
     */
    private BigDecimal waist;
    private BigDecimal waistApp;
    /**
     * '裤腰围'
     */
    private BigDecimal pantwaistSize;
    /**
     * Kept apart from waist. Setting one never changes the other, even though both are
     * waist-related sizes.
     */
    private BigDecimal pantwaistSizeApp;
    /**'腿围'
     */
    private BigDecimal legCircum;
    private BigDecimal legCircumApp;

    /**
     * '侧腿长'
     */
    private BigDecimal legLen;
    /**
     * legLen and its App value use the same BigDecimal type as the circumferences, and no unit or
     * scale is enforced.
     */
    private BigDecimal legLenApp;
    /**
     * '膝围'
     */
    private BigDecimal kneeCircum;
    private BigDecimal kneeCircumApp;
    /**
     * '肘围'
     */
    private BigDecimal elbowCircum;
    private BigDecimal elbowCircumApp;
    /**
     * '腕围'
     */
    private BigDecimal wristCircum;
    /**
     * The last of the thirteen measurement pairs. Every pair has a getter and setter below and
     * appears in toString.
     */
    private BigDecimal wristCircumApp;

    /**
     * Age is held as text, so "30", "thirty" and an empty string are all accepted. Any arithmetic
     * on it needs the caller to parse it first.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * department and post are free text. Nothing here validates them against any list.
     */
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

    public BigDecimal getBrachium() {
        return brachium;
    }

    public void setBrachium(BigDecimal brachium) {
        this.brachium = brachium;
    }

    public BigDecimal getShoulderBreadth() {
        return shoulderBreadth;
    }

    public void setShoulderBreadth(BigDecimal shoulderBreadth) {
        this.shoulderBreadth = shoulderBreadth;
    }

    /**
     * Returns null until set. Unboxing a null Long into a long throws a NullPointerException, so
     * callers doing arithmetic must check it first.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Weight and height are Long, so only whole numbers fit. A reading such as 65.5 cannot be
     * stored without rounding by the caller first.
     */
    public Long getWeight() {
        return weight;
    }

    public void setWeight(Long weight) {
        this.weight = weight;
    }

    /**
     * Gender is free text, and no set of allowed values is enforced.
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public BigDecimal getBust() {
        return bust;
    }

    public void setBust(BigDecimal bust) {
        this.bust = bust;
    }

    /**
     * Returns the stored string as is. The class never checks that it is non-empty or in any
     * particular form.
     */
    public String getFrontFaceOss() {
        return frontFaceOss;
    }

    public void setFrontFaceOss(String frontFaceOss) {
        this.frontFaceOss = frontFaceOss;
    }

    public Long getHeight() {
        return height;
    }

    public void setHeight(Long height) {
        this.height = height;
    }

    public BigDecimal getHip() {
        return hip;
    }

    public void setHip(BigDecimal hip) {
        this.hip = hip;
    }

    public String getName() {
        return name;
    }

    /**
     * Stores the reference unchanged. Passing null clears the name, and toString then shows
     * name='null'.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getRedLineBlueLineOss() {
        return redLineBlueLineOss;
    }

    public void setRedLineBlueLineOss(String redLineBlueLineOss) {
        this.redLineBlueLineOss = redLineBlueLineOss;
    }

    public String getSideFaceOss() {
        return sideFaceOss;
    }

    public void setSideFaceOss(String sideFaceOss) {
        this.sideFaceOss = sideFaceOss;
    }

    /**
     * The six Oss-named strings are independent fields. Setting any one of them leaves the others
     * untouched.
     */
    public String getRedLineBlueLineSideFaceOss() {
        return redLineBlueLineSideFaceOss;
    }

    public void setRedLineBlueLineSideFaceOss(String redLineBlueLineSideFaceOss) {
        this.redLineBlueLineSideFaceOss = redLineBlueLineSideFaceOss;
    }

    public BigDecimal getWaist() {
        return waist;
    }

    public void setWaist(BigDecimal waist) {
        this.waist = waist;
    }

    public BigDecimal getBustApp() {
        return bustApp;
    }

    public void setBustApp(BigDecimal bustApp) {
        this.bustApp = bustApp;
    }

    public BigDecimal getHipApp() {
        return hipApp;
    }

    public void setHipApp(BigDecimal hipApp) {
        this.hipApp = hipApp;
    }

    public BigDecimal getWaistApp() {
        return waistApp;
    }

    public void setWaistApp(BigDecimal waistApp) {
        this.waistApp = waistApp;
    }

    public BigDecimal getBrachiumApp() {
        return brachiumApp;
    }

    public void setBrachiumApp(BigDecimal brachiumApp) {
        this.brachiumApp = brachiumApp;
    }

    public BigDecimal getShoulderBreadthApp() {
        return shoulderBreadthApp;
    }

    public void setShoulderBreadthApp(BigDecimal shoulderBreadthApp) {
        this.shoulderBreadthApp = shoulderBreadthApp;
    }

    /**
     * Kept separately from frontFaceOss, so setting one never changes the other.
     */
    public String getFrontFaceOssOriginal() {
        return frontFaceOssOriginal;
    }

    public void setFrontFaceOssOriginal(String frontFaceOssOriginal) {
        this.frontFaceOssOriginal = frontFaceOssOriginal;
    }

    /**
     * Mirrors frontFaceOssOriginal for the side fields and is kept apart from sideFaceOss in the
     * same way.
     */
    public String getSideFaceOssOriginal() {
        return sideFaceOssOriginal;
    }

    public void setSideFaceOssOriginal(String sideFaceOssOriginal) {
        this.sideFaceOssOriginal = sideFaceOssOriginal;
    }

    public BigDecimal getNeckCircum() {
        return neckCircum;
    }

    public void setNeckCircum(BigDecimal neckCircum) {
        this.neckCircum = neckCircum;
    }

    public BigDecimal getNeckCircumApp() {
        return neckCircumApp;
    }

    public void setNeckCircumApp(BigDecimal neckCircumApp) {
        this.neckCircumApp = neckCircumApp;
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
        // The output order differs from declaration order. id, height, weight and every
        // measurement pair come first without quotes, then the text fields wrapped in single
        // quotes. A null String prints as 'null' in quotes, which looks the same as the literal
        // text null. For example, a null name gives name='null'.
        return "RequestStorreMeasureParams{" +
                "id=" + id +
                ", height=" + height +
                ", weight=" + weight +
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
                ", hip=" + hip +
                ", hipApp=" + hipApp +
                ", waist=" + waist +
                ", waistApp=" + waistApp +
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
                ", frontFaceOss='" + frontFaceOss + '\'' +
                ", name='" + name + '\'' +
                ", age='" + age + '\'' +
                ", department='" + department + '\'' +
                ", post='" + post + '\'' +
                ", redLineBlueLineOss='" + redLineBlueLineOss + '\'' +
                ", sideFaceOss='" + sideFaceOss + '\'' +
                ", redLineBlueLineSideFaceOss='" + redLineBlueLineSideFaceOss + '\'' +
                ", gender='" + gender + '\'' +
                ", remark='" + remark + '\'' +
                ", frontFaceOssOriginal='" + frontFaceOssOriginal + '\'' +
                ", sideFaceOssOriginal='" + sideFaceOssOriginal + '\'' +
                '}';
    }
}
