/*
 * Holds one image path; setPath returns this for chaining.
 */
package com.alnera.borrower.entity;

public class ImageInfo {
    private String path;

    public String getPath() {
        return path;
    }

    public ImageInfo setPath(String path) {
        this.path = path;
        return this;
    }
}
