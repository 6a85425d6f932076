/*
 * Wraps a list of photo strings; the getter returns the stored list reference, and the setter
 * returns this.
 */
package com.alnera.borrower.entity;

import java.util.List;

public class DefaultPhotoListInfo {
    private List<String> photoList;

    public List<String> getPhotoList() {
        return photoList;
    }

    public DefaultPhotoListInfo setPhotoList(List<String> photoList) {
        this.photoList = photoList;
        return this;
    }
}
