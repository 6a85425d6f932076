/*
 * Holds four credential strings, and each setter returns this so calls can be chained, as in new
 * AccountInfo().setAppKey(k).setAppSecret(s).
 */
package com.alnera.borrower.entity;

public class AccountInfo {

    /**
     * Every field stays null until set; the setters store values without any check.
     */
    private String appKey;
    private String appSecret;
    private String accessId;
    private String accessKey;

    public String getAppKey() {
        return appKey;
    }

    public AccountInfo setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public AccountInfo setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }

    public String getAccessId() {
        return accessId;
    }

    public AccountInfo setAccessId(String accessId) {
        this.accessId = accessId;
        return this;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public AccountInfo setAccessKey(String accessKey) {
        this.accessKey = accessKey;
        return this;
    }
}
