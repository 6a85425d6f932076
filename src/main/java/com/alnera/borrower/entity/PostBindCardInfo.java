/*
 * Request fields for binding a bank card: the card's bank name, number and type, the SMS captcha
 * with its keyId, and the holder's name; there are setters only, no getters.
 */
package com.alnera.borrower.entity;

public class PostBindCardInfo {
    private String bankName;
    private String bankNo;
    private String bankType;
    private String captcha;
    private String keyId;
    private String userName;

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
