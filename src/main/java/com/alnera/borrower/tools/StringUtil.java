/*
 * Treats null, whitespace-only and exactly "null" as empty; " null " with spaces is not empty.
 */
package com.alnera.borrower.tools;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * null、空白或"null"都算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }
}
