/*
 * There are no setters, so the JSON parser fills the fields directly. A missing isenforce or
 * versioncode reads as 0.
 */
package com.mitaro.photographbody.module.account.entity;

/**
 * Latest app version of members/newversion; isenforce 1 = update is mandatory.
 */
public class VersionInfoEntity {
    private int versioncode;
    private int isenforce;
    private String downloadlink;

    public int getVersioncode() {
        return versioncode;
    }

    public int getIsenforce() {
        return isenforce;
    }

    public String getDownloadlink() {
        return downloadlink;
    }
}
