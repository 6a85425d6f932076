/*
 * Wraps one UserInfo; setUser returns this for chaining.
 */
package com.alnera.borrower.entity;

public class MyPageInfo {
    private UserInfo user;

    public UserInfo getUser() {
        return user;
    }

    public MyPageInfo setUser(UserInfo user) {
        this.user = user;
        return this;
    }
}
