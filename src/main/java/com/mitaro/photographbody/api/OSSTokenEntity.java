/*
 * Gson fills the four private fields by reflection using the key names, so there are no setters.
 * Absent keys stay null, and expiration is kept as the raw string.
 */
package com.mitaro.photographbody.api;

import com.google.gson.annotations.SerializedName;
import com.mitaro.photographbody.app.AppConstant;

/**
 * STS credentials of members/ossToken. The JSON keys are the AppConstant.OSSModel *_key names.
 */
public class OSSTokenEntity {
    @SerializedName(AppConstant.OSSModel.AccessKeyId_key)
    private String accessKeyId;
    @SerializedName(AppConstant.OSSModel.AccessKeySecret_key)
    private String accessKeySecret;
    @SerializedName(AppConstant.OSSModel.SecurityToken_key)
    private String securityToken;
    @SerializedName(AppConstant.OSSModel.Expiration_key)
    private String expiration;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }
}
