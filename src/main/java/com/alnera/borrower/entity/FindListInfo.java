package com.alnera.borrower.entity;

/**
 * One news item. picture is an image URL.
 */
public class FindListInfo {
    private String id;
    private String title;
    private String picture;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }
}
