package com.alnera.borrower.entity;

/**
 * One banner slide. picture is the image URL the banner loader shows.
 */
public class BannerInfo {
    private String id;
    private String picture;

    public String getPicture() {
        return picture;
    }
}
