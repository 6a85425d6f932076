/*
 * Turns request objects into string parameter maps: object2Map copies each instance field's value
 * by reflection, addOther adds the logged-in userId and token from Constant, and object2MapWithUid
 * applies both in that order.
 */
package com.alnera.borrower.tools;

import com.alnera.borrower.constant.Constant;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 实体类转请求参数
 */
public class JavaBeanUtil {

    /**
     * 实体类转map，以字段名为key，跳过静态字段和值为null的字段
     */
    public static Map<String, String> object2Map(Object obj) {
        Map<String, String> map = new HashMap<>();
        // Only fields declared on the object's own class are read, not inherited ones; each value
        // becomes a string by String.valueOf, e.g. an Integer 5 becomes "5".
        for (Field field : obj.getClass().getDeclaredFields()) {
            // Synthetic fields, such as the outer-instance reference of an inner class, are
            // skipped along with static ones.
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
            field.setAccessible(true);
            try {
                Object value = field.get(obj);
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * 实体类转map，并加上userId和token
     */
    public static Map<String, String> object2MapWithUid(Object obj) {
        return addOther(object2Map(obj));
    }

    /**
     * 加上userId和token
     */
    public static Map<String, String> addOther(Map<String, String> map) {
        // Each key is added only when set, so before login the map goes out without them; the
        // given map is changed in place and returned.
        if (Constant.userId != null) map.put("userId", Constant.userId);
        if (Constant.token != null) map.put("token", Constant.token);
        return map;
    }
}
