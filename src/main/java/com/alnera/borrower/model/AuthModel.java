/*
 * Sends real-name verification requests through OkHttp and turns each reply into an EventBus event
 * instead of returning it: every public method builds a form map and calls post with a request
 * number from 14 to 18, and send picks the event class by that number. Callers must be registered
 * on the default EventBus to get results, and a failed request still yields an event carrying a
 * fallback JSON.
 */
package com.alnera.borrower.model;

import com.alnera.borrower.entity.FourElementInfo;
import com.alnera.borrower.eventbus.GZTEventBus;
import com.alnera.borrower.eventbus.JsonEventBus;
import com.alnera.borrower.eventbus.PHDNEventBus;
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
 * 实名认证：取国政通账户，四元素认证（PHDNEventBus），身份证OCR与人脸核查（GZTEventBus），
 * 认证结果提交到自己的服务器。
 */
public class AuthModel {

    /**
     * Lazily created by getInstance and cleared by destoryModel; the instance holds no other
     * state, so a fresh one behaves the same.
     */
    private static AuthModel model;

    private AuthModel() {
    }

    public static AuthModel getInstance() {
        if (model == null) {
            model = new AuthModel();
        }
        return model;
    }

    /**
     * Cancellation data engine
     */
    public void destoryModel() {
        // Clearing the static only drops this holder; requests already enqueued still deliver
        // their events, because each pending callback refers to the instance that created it.
        // System.gc is only a hint to the VM.
        model = null;
        System.gc();
    }

    /**
     * 获取国政通账户
     */
    public void getGZTAccount() {
        // Only the fields addOther adds go out; the reply arrives as a JsonEventBus with what 14.
        Map<String, String> map = JavaBeanUtil.addOther(new HashMap<String, String>());
        post(UrlUtil.getUrl("loan/findPhdnKey?"), map, 14);
    }

    /**
     * 身份证OCR
     */
    public void authIdOcr(String idImgBase64, String accessId, String accessKey) {
        Map<String, String> map = new HashMap<>();
        map.put("image", idImgBase64);
        map.put("accessId", accessId);
        map.put("accessKey", accessKey);
        // addOther is applied after the three fields are put, and its returned map is the one
        // sent; the reply comes back as a GZTEventBus with what 15.
        post(UrlUtil.getUrl("gzt/idOcr"), JavaBeanUtil.addOther(map), 15);
    }

    /**
     * 四元素认证，与BindCardNumModel.auth同一接口
     */
    public void auth(String appKey, String appSecret, String name, String idCard, String bankCardNo, String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("appKey", appKey);
        map.put("appSecret", appSecret);
        map.put("name", name);
        // Keys do not follow the parameter order: bankCardNo goes out as accountNO, idCard as
        // idNumber and phone as mobilePhone.
        map.put("accountNO", bankCardNo);
        map.put("idNumber", idCard);
        map.put("mobilePhone", phone);
        // Unlike the other four requests, this map is not passed through addOther, and the URL
        // comes from BindCardNumModel rather than UrlUtil.
        post(BindCardNumModel.fourElementUrl(), map, 16);
    }

    /**
     * 人脸与身份证核查
     */
    public void authActivities(String idCard, String name, String faceImgBase64, String accessId, String accessKey) {
        Map<String, String> map = new HashMap<>();
        map.put("idCard", idCard);
        map.put("name", name);
        map.put("image", faceImgBase64);
        map.put("accessId", accessId);
        map.put("accessKey", accessKey);
        post(UrlUtil.getUrl("gzt/faceCheck"), JavaBeanUtil.addOther(map), 17);
    }

    /**
     * 认证通过后提交实名信息
     */
    public void updateMsg(FourElementInfo fourElementInfo) {
        Map<String, String> map = new HashMap<>();
        // fourElementInfo must not be null, since four of its getters are read here; the reply
        // arrives as a JsonEventBus with what 18.
        map.put("name", fourElementInfo.getName());
        map.put("idCard", fourElementInfo.getIdCard());
        map.put("accountNO", fourElementInfo.getAccountNO());
        map.put("bankPreMobile", fourElementInfo.getBankPreMobile());
        post(UrlUtil.getUrl("user/realNameAuth"), JavaBeanUtil.addOther(map), 18);
    }

    /**
     * 15、17走GZTEventBus，16走PHDNEventBus，其余走JsonEventBus；网络异常时发出各自的失败结果，界面据此关闭加载框。
     */
    private void post(String url, Map<String, String> map, final int what) {
        // enqueue returns at once; results reach callers only through send, never as a return
        // value.
        OkHttpProxy.post().setParams(map).url(url).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure passes null, so send substitutes the fallback JSON for this
                // request's channel.
                send(null, what);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx HTTP statuses are handled like network failures: a 500 reply to
                // faceCheck becomes send(null, 17), posting a GZTEventBus whose result is -1.
                // body().string() reads the whole body at once.
                send(response.isSuccessful() ? response.body().string() : null, what);
            }
        });
    }

    private void send(String json, int what) {
        // Each fallback uses the field names of its channel: result and message for 15 and 17,
        // status and msg for 16, and code and msg, with code 2, the error code of CodeMessageInfo,
        // for the rest.
        if (what == 15 || what == 17) {
            EventBus.getDefault().post(new GZTEventBus(json != null ? json : "{\"result\":\"-1\",\"message\":\"网络异常\"}", what));
        } else if (what == 16) {
            EventBus.getDefault().post(new PHDNEventBus(json != null ? json : "{\"status\":\"-1\",\"msg\":\"网络异常\"}", what));
        } else {
            EventBus.getDefault().post(new JsonEventBus(json != null ? json : "{\"code\":2,\"msg\":\"网络异常\"}", what));
        }
    }
}
