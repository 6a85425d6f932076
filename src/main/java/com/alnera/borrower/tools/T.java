/*
 * Shows short toasts from text or a string resource; each call makes a new Toast, so rapid calls
 * queue up instead of replacing one another.
 */
package com.alnera.borrower.tools;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Toast统一管理类
 */
public class T {

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, @StringRes int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
