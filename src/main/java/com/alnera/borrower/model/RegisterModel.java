package com.alnera.borrower.model;

import com.alnera.borrower.eventbus.JsonEventBus;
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
 * 注册、找回密码、第三方账号绑定手机号，以及校验手机号是否可用。
 */
public class RegisterModel {

    private static RegisterModel model;
    private static final String NET_ERROR = "{\"code\":2,\"msg\":\"网络异常\"}";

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
        OkHttpProxy.post().setParams(map).url(UrlUtil.getUrl("user/checkPhone")).enqueue(callback(8));
    }

    /**
     * 注册新用户
     */
    public void register(String phone, String password, String captcha, int keyId) {
        OkHttpProxy.post().setParams(params(phone, password, captcha, keyId)).url(UrlUtil.getUrl("user/register")).enqueue(callback(2));
    }

    /**
     * 找回密码
     */
    public void getBack(String phone, String password, String captcha, int keyId) {
        OkHttpProxy.post().setParams(params(phone, password, captcha, keyId)).url(UrlUtil.getUrl("user/getBack")).enqueue(callback(3));
    }

    /**
     * 第三方登录的账号绑定手机号
     */
    public void bindPhone(String userId, String token, String phone, String password, String captcha, int keyId) {
        Map<String, String> map = params(phone, password, captcha, keyId);
        map.put("userId", userId);
        map.put("token", token);
        OkHttpProxy.post().setParams(map).url(UrlUtil.getUrl("user/bindPhone")).enqueue(callback(7));
    }

    private Map<String, String> params(String phone, String password, String captcha, int keyId) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", phone);
        map.put("password", password);
        map.put("captcha", captcha);
        map.put("keyId", "" + keyId);
        return map;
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
