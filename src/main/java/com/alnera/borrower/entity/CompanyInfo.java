package com.alnera.borrower.entity;

/**
 * One enterprise. logo is an image URL.
 */
public class CompanyInfo {
    private String id;
    private String name;
    private String logo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
