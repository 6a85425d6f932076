package com.alnera.borrower.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * byte[]与Bitmap转换
 */
public class BytesBitmapUtil {

    public static Bitmap getBitmap(byte[] data) {
        if (data == null || data.length == 0) return null;
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
