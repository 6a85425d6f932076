package com.alnera.borrower.entity;

import java.io.Serializable;

/**
 * Carries an encoded image through an Intent extra.
 */
public class SerializableData implements Serializable {
    private byte[] bitmap;

    public byte[] getBitmap() {
        return bitmap;
    }

    public void setBitmap(byte[] bitmap) {
        this.bitmap = bitmap;
    }
}
