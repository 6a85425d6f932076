/*
 * Returns the fixed internal path pic.jpg, so every call yields the same file and a new photo
 * overwrites the previous one.
 */
package com.alnera.borrower.tools;

import android.content.Context;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * 拍照识别用的图片文件，拍照输出和读取使用同一路径
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
