/*
 * Sends the bank-card steps of the borrower flow: a card-number check, a four-element identity
 * check, a request for the account used by that check, and the binding of the card. Each method
 * queues one asynchronous POST and hands the outcome to the OkCallback_custom it receives, so none
 * returns data and callers react inside the callback. Three requests go through OkHttpProxy with
 * addresses from UrlUtil. auth alone builds its own OkHttpClient and form, and it needs the
 * AccountInfo passed in by the caller. The instance is a lazily created static singleton with no
 * fields of its own.
 */
package com.alnera.borrower.model;

import com.alnera.borrower.entity.AccountInfo;
import com.alnera.borrower.entity.PostBindCardInfo;
import com.alnera.borrower.entity.PostCheckCardNumInfo;
import com.alnera.borrower.tools.JavaBeanUtil;
import com.alnera.borrower.tools.OkCallback_custom;
import com.alnera.borrower.tools.SPUtils;
import com.alnera.borrower.tools.UrlUtil;
import com.socks.okhttp.plus.OkHttpProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class BindCardNumModel {

    /**
     * Shared instance, created on the first getInstance call and cleared by destoryModel; the next
     * getInstance after that builds a new one.
     */
    private static BindCardNumModel model;

    private BindCardNumModel() {
    }

    public static BindCardNumModel getInstance() {
        if (model == null) {
            model = new BindCardNumModel();
        }
        return model;
    }

    /**
     * Only the static reference is dropped, and the object keeps no state, so a caller still
     * holding the old instance can go on using it.
     */
    public void destoryModel() {
        model = null;
        System.gc();
    }

    /**
     * 校验银行卡号
     */
    public static  void checkBankCardNo(PostCheckCardNumInfo postCheckCardNumInfo, OkCallback_custom callback_custom){
        String url = UrlUtil.getUrl("loan/checkBankCardNo");
        // Static, so it can be called without getInstance; the bean's fields, converted by the
        // WithUid variant, form the whole POST body.
        Map<String,String>  map = JavaBeanUtil.object2MapWithUid(postCheckCardNumInfo);
        OkHttpProxy.post().setParams(map).url(url).enqueue(callback_custom);
    }

//********************************************1. 取国政通账户*************************************************

    /**
     * 四元素认证
     *
     */
    public void auth(String name, String bankCardNo, AccountInfo accountInfo, OkCallback_custom callback_custom) {
        // A new client is built on every call with its own limits (10 s connect and write, 20 s
        // read), so this request does not use OkHttpProxy's client or settings.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(10, TimeUnit.SECONDS)//设置写的超时时间
                .readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        //form拼接，类似于表单提交传输方式
        FormBody formBody = new FormBody.Builder()
                .add("appKey", accountInfo.getAppKey())
                .add("appSecret", accountInfo.getAppSecret())
                .add("name", name)
                .add("accountNO", bankCardNo)
                .add("idNumber", SPUtils.getStringBykey("bodyCard"))
                .add("mobilePhone", SPUtils.getStringBykey("userName"))
                .build();

        // The address comes from fourElementUrl(), not UrlUtil. idNumber and mobilePhone are read
        // from SPUtils under "bodyCard" and "userName", not taken from the parameters.
        Request request = new Request.Builder().url(fourElementUrl()).post(formBody).build();
        // enqueue returns at once; OkHttp later calls callback_custom from its dispatcher with the
        // response or the failure, and nothing here inspects the result.
        client.newCall(request).enqueue(callback_custom);

    }


    /**
     * 四元素认证地址；设置borrower.server时指向该服务器
     */
    static String fourElementUrl() {
        // borrower.server is a JVM system property, and the built-in host is used when it is
        // unset. The path is appended directly, so a supplied value must end in '/'; the trailing
        // '?' only starts an empty query.
        return System.getProperty("borrower.server", "https://www.phbrain.com/") + "app/antiFraud/unionpayFourElement?";
    }

    /**
     * 获取国政通账户
     *
     * @param callback_custom
     */
    public void getGZTAccount(OkCallback_custom callback_custom) {
        String url = UrlUtil.getUrl("loan/findPhdnKey?");
        HashMap<String, String> map = new HashMap<>();
        // An empty map goes through addOther, so the body holds only what addOther adds and no
        // card or identity data.
        Map<String, String> postParamMap = JavaBeanUtil.addOther(map);
        OkHttpProxy.post().setParams(postParamMap).url(url).enqueue(callback_custom);
    }

//********************************************2. 绑定银行卡号*************************************************

    /**
     * 绑定银行卡号
     * @param postBindCardInfo
     * @param callback_custom
     */
    public static  void updateBindBank(PostBindCardInfo postBindCardInfo, OkCallback_custom callback_custom){
        String url = UrlUtil.getUrl("user/updateBindBank");
        // Static like checkBankCardNo; the result again arrives only through callback_custom.
        Map<String,String> map = JavaBeanUtil.object2MapWithUid(postBindCardInfo);
        OkHttpProxy.post().setParams(map).url(url).enqueue(callback_custom);
    }




}
