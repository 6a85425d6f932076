// Stand-in for PictureSelector (com.luck.picture.lib), written for this project.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Selection mode in which one tap picks one image and closes the picker. */
    public static final int SINGLE = 1;
    /** Request code the app adds its slot index to. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
