/*
 * Plain bean with a no-argument constructor and a getter/setter pair for every field, so Gson and
 * fastjson can both fill it and write it back. Renaming a field or accessor changes its JSON key,
 * which breaks parsing and reading back a saved login.
 */
package com.mitaro.photographbody.module.account.entity;

import java.io.Serializable;

/**
 * Account of members/login, allProfile and the sub-account calls (JSON keys = field names).
 * usertype: 0 main, 1 temporary, 2 sub-account; userState: 0 enabled, 1 disabled, 2 deleted.
 * Also stored with fastjson under SP "user_save_login", hence the setters.
 */
public class UserEntity implements Serializable {
    /**
     * Boxed Long: it is null when the JSON has no id, and unboxing it unchecked throws
     * NullPointerException.
     */
    private Long id;
    private String username;
    /**
     * HeaderInterceptros sends the value stored under the SP key "X-Auth-Token", not this field.
     */
    private String token;
    private int usertype;
    private long parentid;
    private String phone;
    private long createTime;
    private String companyName;
    /**
     * The underscore is part of the key, since JSON keys are the field names.
     */
    private String business_licence;
    private int subAccountNum;
    /**
     * Boxed Double, so it is null when absent, unlike the int and long fields, which default to 0.
     */
    private Double totalAmount;
    private int usenum;
    private int availablenum;
    private long effectiveStartTime;
    private long effectiveEndTime;
    private int userState;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public long getParentid() {
        return parentid;
    }

    public void setParentid(long parentid) {
        this.parentid = parentid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBusiness_licence() {
        return business_licence;
    }

    public void setBusiness_licence(String business_licence) {
        this.business_licence = business_licence;
    }

    public int getSubAccountNum() {
        return subAccountNum;
    }

    public void setSubAccountNum(int subAccountNum) {
        this.subAccountNum = subAccountNum;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getUsenum() {
        return usenum;
    }

    public void setUsenum(int usenum) {
        this.usenum = usenum;
    }

    public int getAvailablenum() {
        return availablenum;
    }

    public void setAvailablenum(int availablenum) {
        this.availablenum = availablenum;
    }

    public long getEffectiveStartTime() {
        return effectiveStartTime;
    }

    public void setEffectiveStartTime(long effectiveStartTime) {
        this.effectiveStartTime = effectiveStartTime;
    }

    public long getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public void setEffectiveEndTime(long effectiveEndTime) {
        this.effectiveEndTime = effectiveEndTime;
    }

    public int getUserState() {
        return userState;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }
}
