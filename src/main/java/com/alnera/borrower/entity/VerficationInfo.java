/*
 * Pairs an integer keyId with a captcha string. keyId reads 0 and captcha null until set, and both
 * setters return this.
 */
package com.alnera.borrower.entity;

public class VerficationInfo {
    private int keyId;
    private String captcha;

    public String getCaptcha() {
        return captcha;
    }

    public VerficationInfo setCaptcha(String captcha) {
        this.captcha = captcha;
        return this;
    }

    public int getKeyId() {
        return keyId;
    }

    public VerficationInfo setKeyId(int keyId) {
        this.keyId = keyId;
        return this;
    }
}
