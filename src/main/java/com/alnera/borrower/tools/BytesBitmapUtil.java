/*
 * Converts between Bitmap and encoded bytes, decoding any format BitmapFactory reads and always
 * encoding as JPEG at quality 90.
 */
package com.alnera.borrower.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * byte[]与Bitmap转换
 */
public class BytesBitmapUtil {

    public static Bitmap getBitmap(byte[] data) {
        // Null or empty input returns null without decoding; bytes that cannot be decoded also
        // give null from BitmapFactory.
        if (data == null || data.length == 0) return null;
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        return bytes.toByteArray();
    }
}
