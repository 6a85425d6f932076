package com.alnera.borrower.model;

import cn.sharesdk.framework.Platform;
import com.alnera.borrower.eventbus.JsonEventBus;
import com.alnera.borrower.tools.JavaBeanUtil;
import com.alnera.borrower.tools.UrlUtil;
import com.socks.okhttp.plus.OkHttpProxy;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 登录：账号密码、短信验证码、第三方（微信），以及获取当前登录用户。
 */
public class LoginModel {

    private static LoginModel model;
    private static final String NET_ERROR = "{\"code\":2,\"msg\":\"网络异常\"}";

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
        OkHttpProxy.post().setParams(map).url(UrlUtil.getUrl("user/login")).enqueue(callback(4));
    }

    /**
     * 获取验证码，smsType：1注册 2找回密码 3绑定手机号 4短信登录 5绑定银行卡
     */
    public void getVerification(String phone, int smsType) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", phone);
        map.put("smsType", "" + smsType);
        OkHttpProxy.post().setParams(map).url(UrlUtil.getUrl("common/sendSms")).enqueue(callback(1));
    }

    /**
     * 短信验证码登录
     */
    public void loginSms(String phone, String captcha, int keyId) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", phone);
        map.put("captcha", captcha);
        map.put("keyId", "" + keyId);
        OkHttpProxy.post().setParams(map).url(UrlUtil.getUrl("user/loginSms")).enqueue(callback(5));
    }

    /**
     * 第三方登录，发送平台授权的openId、昵称和头像
     */
    public void thirdPartyLogin(Platform platform) {
        Map<String, String> map = new HashMap<>();
        map.put("openId", platform.getDb().getUserId());
        map.put("nickname", platform.getDb().getUserName());
        map.put("photoUrl", platform.getDb().getUserIcon());
        OkHttpProxy.post().setParams(map).url(UrlUtil.getUrl("user/thirdPartyLogin")).enqueue(callback(6));
    }

    /**
     * 获取当前登录用户
     */
    public void getUserInfo() {
        Map<String, String> map = JavaBeanUtil.addOther(new HashMap<String, String>());
        OkHttpProxy.post().setParams(map).url(UrlUtil.getUrl("user/getUserInfo")).enqueue(callback(9));
    }

    /**
     * 结果以JsonEventBus(body, what)发出；网络异常时发出code 2，界面据此关闭加载框。
     */
    private Callback callback(final int what) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventBus.getDefault().post(new JsonEventBus(NET_ERROR, what));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                EventBus.getDefault().post(new JsonEventBus(response.isSuccessful() ? response.body().string() : NET_ERROR, what));
            }
        };
    }
}
