/*
 * Holds a user ID, a token and an integer user flag, with setters that return this for chaining.
 * Because userFlag is a primitive int it reads 0 until set, while the two strings read null.
 */
package com.alnera.borrower.entity;

public class RegisterInfo {
    private String userId;
    private String token;
    private int userFlag;

    public String getUserId() {
        return userId;
    }

    public RegisterInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getToken() {
        return token;
    }

    public RegisterInfo setToken(String token) {
        this.token = token;
        return this;
    }

    public int getUserFlag() {
        return userFlag;
    }

    public RegisterInfo setUserFlag(int userFlag) {
        this.userFlag = userFlag;
        return this;
    }
}
