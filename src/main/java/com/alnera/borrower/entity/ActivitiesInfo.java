/*
 * Carries two result strings, a user check result and a verify result, and its setters return this
 * for chaining. Both stay null until set.
 */
package com.alnera.borrower.entity;

public class ActivitiesInfo {

    private String user_check_result;
    private String verify_result;

    public String getUser_check_result() {
        return user_check_result;
    }

    public ActivitiesInfo setUser_check_result(String user_check_result) {
        this.user_check_result = user_check_result;
        return this;
    }

    public String getVerify_result() {
        return verify_result;
    }

    public ActivitiesInfo setVerify_result(String verify_result) {
        this.verify_result = verify_result;
        return this;
    }
}
