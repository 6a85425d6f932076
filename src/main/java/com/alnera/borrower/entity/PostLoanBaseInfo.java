package com.alnera.borrower.entity;

/**
 * The field names are also the SharedPreferences keys the values are saved under.
 */
public class PostLoanBaseInfo {
    private String regions;
    private String address;
    private String urgentName;
    private String urgentPhone;

    public void setRegions(String regions) {
        this.regions = regions;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setUrgentName(String urgentName) {
        this.urgentName = urgentName;
    }

    public void setUrgentPhone(String urgentPhone) {
        this.urgentPhone = urgentPhone;
    }
}
