/*
 * Carries the newest version's name, description, url and code as plain strings, and toString
 * joins all four fields.
 */
package com.alnera.borrower.entity;

/**
 * The newest app version as read by UpdateInfoService. All fields are plain strings.
 */
public class UpdateInfo {
    private String versionName;
    private String description;
    private String url;
    /**
     * versionCode is a String, so any numeric comparison needs a parse first, e.g.
     * Integer.parseInt("12"), which throws NumberFormatException on non-digit text.
     */
    private String versionCode;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, since string concatenation converts them.
        return "UpdateInfo{versionName=" + versionName + ", description=" + description
                + ", url=" + url + ", versionCode=" + versionCode + "}";
    }
}
