// Stand-in for PictureSelector (com.luck.picture.lib), written for this project.
package com.luck.picture.lib.entity;

/**
 * A picked file.
 */
public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** Absolute path of the local file. */
    public String getPath() {
        return path;
    }
}
