/*
 * Read-only bean filled by the JSON parser. totalAmount is a boxed Double, so a missing value
 * stays null and must be checked before unboxing. The int counts default to 0.
 */
package com.mitaro.photographbody.module.account.entity;

import java.io.Serializable;

/**
 * Photo quota of members/getPhotoNum: used and free-limit counts, balance and the parent account's name.
 */
public class PhotoNumEntitiy implements Serializable {
    private int photoLimitNum;
    private int photoNum;
    private Double totalAmount;
    private String parentname;

    public int getPhotoLimitNum() {
        return photoLimitNum;
    }

    public int getPhotoNum() {
        return photoNum;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public String getParentname() {
        return parentname;
    }
}
