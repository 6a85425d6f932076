/*
 * Posts account forms through OkHttp with JsonEventCallback request numbers 2, 3, 7 and 8;
 * register, getBack and bindPhone share params for the four common fields, and none of these maps
 * goes through addOther, so bindPhone adds userId and token itself.
 */
package com.alnera.borrower.model;

import com.alnera.borrower.tools.JsonEventCallback;
import com.alnera.borrower.tools.UrlUtil;
import com.socks.okhttp.plus.OkHttpProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册、找回密码、第三方账号绑定手机号，以及校验手机号是否可用。
 */
public class RegisterModel {

    private static RegisterModel model;

    private RegisterModel() {
    }

    public static RegisterModel getInstance() {
        if (model == null) {
            model = new RegisterModel();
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
     * 校验手机号是否未注册
     */
    public void checkPhone(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", phone);
        // Only userName is sent; request number 8.
        OkHttpProxy.post().setParams(map).url(UrlUtil.getUrl("user/checkPhone")).enqueue(new JsonEventCallback(8));
    }

    /**
     * 注册新用户
     */
    public void register(String phone, String password, String captcha, int keyId) {
        // register and getBack send identical fields and differ only in path and request number, 2
        // versus 3.
        OkHttpProxy.post().setParams(params(phone, password, captcha, keyId)).url(UrlUtil.getUrl("user/register")).enqueue(new JsonEventCallback(2));
    }

    /**
     * 找回密码
     */
    public void getBack(String phone, String password, String captcha, int keyId) {
        OkHttpProxy.post().setParams(params(phone, password, captcha, keyId)).url(UrlUtil.getUrl("user/getBack")).enqueue(new JsonEventCallback(3));
    }

    /**
     * 第三方登录的账号绑定手机号
     */
    public void bindPhone(String userId, String token, String phone, String password, String captcha, int keyId) {
        // params returns a new map on each call, so adding userId and token here touches only this
        // request.
        Map<String, String> map = params(phone, password, captcha, keyId);
        map.put("userId", userId);
        map.put("token", token);
        OkHttpProxy.post().setParams(map).url(UrlUtil.getUrl("user/bindPhone")).enqueue(new JsonEventCallback(7));
    }

    /**
     * Builds a fresh HashMap with userName, password, captcha and keyId; null strings are stored
     * as given.
     */
    private Map<String, String> params(String phone, String password, String captcha, int keyId) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", phone);
        map.put("password", password);
        map.put("captcha", captcha);
        // keyId becomes decimal text, e.g. 1024 becomes "1024".
        map.put("keyId", "" + keyId);
        return map;
    }
}
