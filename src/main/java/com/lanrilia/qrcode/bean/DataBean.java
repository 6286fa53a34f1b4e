/*
 * Holds whichever fields a single-object response sets; fields absent from the JSON keep their
 * defaults, null for strings and 0 for memberFlag. LoginActivity reads token after login, and
 * memberFlag to choose between the paid and unpaid member pages. As a Serializable class with a
 * fixed serialVersionUID, it can travel in an Intent extra.
 */
package com.lanrilia.qrcode.bean;

import java.io.Serializable;

/**
 * BaseDataBean 的 data：版本更新、客服、登录和会员共用
 */
public class DataBean implements Serializable {
    /**
     * Fixed so serialized copies stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    /** 1 已付费会员，0 非会员 */
    private int memberFlag;
    private String wxQr;
    private String appDescription;
    private String appVersionName;
    private String appDownloadUrl;
    private String token;
    private String phonenumber;
    /** 会员到期时间 yyyy-MM-dd */
    private String expireTime;

    /**
     * LoginActivity treats only 1 as a member; any other value, 0 included, opens
     * MemberCenterActivity.
     */
    public int getMemberFlag() {
        return memberFlag;
    }

    public void setMemberFlag(int memberFlag) {
        this.memberFlag = memberFlag;
    }

    public String getWxQr() {
        return wxQr;
    }

    public void setWxQr(String wxQr) {
        this.wxQr = wxQr;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    /**
     * Token from userLogin; LoginActivity stores it as app_sso_token and sends it on to
     * getMemberInfo.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
