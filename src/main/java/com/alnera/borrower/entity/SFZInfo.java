/*
 * Carries an ID code and a real name under snake_case field names. The getters and setters are
 * named after those fields, and the setters return this.
 */
package com.alnera.borrower.entity;

public class SFZInfo {
    private String id_code;
    private String real_name;

    public String getId_code() {
        return id_code;
    }

    public SFZInfo setId_code(String id_code) {
        this.id_code = id_code;
        return this;
    }

    public String getReal_name() {
        return real_name;
    }

    public SFZInfo setReal_name(String real_name) {
        this.real_name = real_name;
        return this;
    }
}
