/*
 * Wraps one private preferences file named share_data. Writes go through putValue, which stores
 * booleans as booleans and every other value, null included, as its String.valueOf text, so
 * numbers read back as strings. getStringBykey and isAuthenticated use the context kept by init,
 * so init must run before them.
 */
package com.alnera.borrower.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * SharedPreferences工具类。布尔值按布尔保存，其他值按String.valueOf保存。
 */
public class SPUtils {

    //保存在手机里面的文件名
    private static final String FILE_NAME = "share_data";

    private static Context appContext;

    /**
     * 由Application调用，供不带Context的方法使用
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        putValue(editor, key, object);
        // apply writes to disk asynchronously, while the in-memory value is updated at once, so a
        // read right after already sees it.
        editor.apply();
    }

    /**
     * 每个键值对分别保存
     */
    public static void put(Context context, Map<?, ?> map) {
        SharedPreferences.Editor editor = sp(context).edit();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            putValue(editor, String.valueOf(entry.getKey()), entry.getValue());
        }
        editor.apply();
    }

    private static void putValue(SharedPreferences.Editor editor, String key, Object object) {
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // E.g. put(context, "userStatus", 2) stores "2", which isAuthenticated later parses; a
            // null value is stored as the text "null".
            editor.putString(key, String.valueOf(object));
        }
    }

    /**
     * 得到保存的值，不存在时返回""
     */
    public static Object get(Context context, String key) {
        Object value = sp(context).getAll().get(key);
        // Returns the stored object in its saved type, Boolean or String, or "" when the key is
        // absent.
        return value == null ? "" : value;
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key gives false; a key saved as a string throws ClassCastException, as
        // SharedPreferences does on a type mismatch.
        return sp(context).getBoolean(key, false);
    }

    public static String getStringBykey(String key) {
        return sp(appContext).getString(key, "");
    }

    /**
     * 是否已实名认证（userStatus为2）
     */
    public static boolean isAuthenticated() {
        try {
            // A missing status reads as "" and fails parsing like any non-numeric text, so both
            // give false.
            return Integer.parseInt(getStringBykey("userStatus")) == 2;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
