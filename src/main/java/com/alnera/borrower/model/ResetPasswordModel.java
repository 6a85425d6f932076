/*
 * Changes the login password with one post to user/updatePassword carrying the old and new
 * passwords plus addOther's fields, and hands the reply to a JsonEventCallback with request number
 * 19.
 */
package com.alnera.borrower.model;

import com.alnera.borrower.tools.JsonEventCallback;
import com.alnera.borrower.tools.JavaBeanUtil;
import com.alnera.borrower.tools.UrlUtil;
import com.socks.okhttp.plus.OkHttpProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改登录密码。
 */
public class ResetPasswordModel {

    private static ResetPasswordModel model;

    private ResetPasswordModel() {
    }

    public static ResetPasswordModel getInstance() {
        if (model == null) {
            model = new ResetPasswordModel();
        }
        return model;
    }

    /**
     * Cancellation data engine
     */
    public void destoryModel() {
        model = null;
        System.gc();
    }

    /**
     * 修改密码
     */
    public void updatePassword(String oldPassword, String newPassword) {
        Map<String, String> map = new HashMap<>();
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        // addOther runs on the map after both passwords are put, and its returned map is what
        // setParams sends.
        OkHttpProxy.post().setParams(JavaBeanUtil.addOther(map)).url(UrlUtil.getUrl("user/updatePassword")).enqueue(new JsonEventCallback(19));
    }
}
