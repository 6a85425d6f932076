/*
 * Fires login-related form posts through OkHttp, each enqueued with a JsonEventCallback built with
 * its own request number (1, 4, 5, 6 or 9); no method returns anything, so results arrive only
 * through that callback.
 */
package com.alnera.borrower.model;

import cn.sharesdk.framework.Platform;
import com.alnera.borrower.tools.JsonEventCallback;
import com.alnera.borrower.tools.JavaBeanUtil;
import com.alnera.borrower.tools.UrlUtil;
import com.socks.okhttp.plus.OkHttpProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录：账号密码、短信验证码、第三方（微信），以及获取当前登录用户。
 */
public class LoginModel {

    private static LoginModel model;

    private LoginModel() {
    }

    public static LoginModel getInstance() {
        if (model == null) {
            model = new LoginModel();
        }
        return model;
    }

    /**
     * Cancellation data engine
     */
    public void destoryModel() {
        // Dropping the instance leaves queued requests running; getInstance then builds a new one,
        // and since no state lives on the instance it behaves the same.
        model = null;
        System.gc();
    }

    /**
     * 账号密码登录
     */
    public void login(String phone, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", phone);
        map.put("password", password);
        // Unlike getUserInfo, this map skips addOther, so only the phone and password go out,
        // under userName and password.
        OkHttpProxy.post().setParams(map).url(UrlUtil.getUrl("user/login")).enqueue(new JsonEventCallback(4));
    }

    /**
     * 获取验证码，smsType：1注册 2找回密码 3绑定手机号 4短信登录 5绑定银行卡
     */
    public void getVerification(String phone, int smsType) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", phone);
        // smsType is sent as decimal text, e.g. 4 becomes "4"; no range check is made here.
        map.put("smsType", "" + smsType);
        OkHttpProxy.post().setParams(map).url(UrlUtil.getUrl("common/sendSms")).enqueue(new JsonEventCallback(1));
    }

    /**
     * 短信验证码登录
     */
    public void loginSms(String phone, String captcha, int keyId) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", phone);
        map.put("captcha", captcha);
        // keyId is sent as decimal text, the same way as smsType.
        map.put("keyId", "" + keyId);
        OkHttpProxy.post().setParams(map).url(UrlUtil.getUrl("user/loginSms")).enqueue(new JsonEventCallback(5));
    }

    /**
     * 第三方登录，发送平台授权的openId、昵称和头像
     */
    public void thirdPartyLogin(Platform platform) {
        Map<String, String> map = new HashMap<>();
        // Reads the user id, name and icon from the platform's local data store (getDb) and sends
        // them as openId, nickname and photoUrl.
        map.put("openId", platform.getDb().getUserId());
        map.put("nickname", platform.getDb().getUserName());
        map.put("photoUrl", platform.getDb().getUserIcon());
        OkHttpProxy.post().setParams(map).url(UrlUtil.getUrl("user/thirdPartyLogin")).enqueue(new JsonEventCallback(6));
    }

    /**
     * 获取当前登录用户
     */
    public void getUserInfo() {
        // Sends only what addOther adds; request number 9.
        Map<String, String> map = JavaBeanUtil.addOther(new HashMap<String, String>());
        OkHttpProxy.post().setParams(map).url(UrlUtil.getUrl("user/getUserInfo")).enqueue(new JsonEventCallback(9));
    }
}
