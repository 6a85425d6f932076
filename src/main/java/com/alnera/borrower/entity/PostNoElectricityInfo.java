/*
 * Request for a fault report: text content, a breakDownType code and up to four picture paths.
 */
package com.alnera.borrower.entity;

/**
 * Pictures left null are not sent.
 */
public class PostNoElectricityInfo {
    private String content;
    /**
     * breakDownType is a primitive, so unlike the pictures it is never null and is 0 when unset.
     */
    private int breakDownType;
    private String picture1;
    private String picture2;
    private String picture3;
    private String picture4;

    public void setContent(String content) {
        this.content = content;
    }

    public void setBreakDownType(int breakDownType) {
        this.breakDownType = breakDownType;
    }

    public void setPicture1(String picture1) {
        this.picture1 = picture1;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public void setPicture3(String picture3) {
        this.picture3 = picture3;
    }

    public void setPicture4(String picture4) {
        this.picture4 = picture4;
    }
}
