/*
 * Posts a caller-built feedback form to feedback/save through OkHttpProxy's client and hands the
 * reply to a JsonEventCallback with request number 20.
 */
package com.alnera.borrower.model;

import com.alnera.borrower.tools.JsonEventCallback;
import com.alnera.borrower.tools.UrlUtil;
import com.socks.okhttp.plus.OkHttpProxy;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 意见反馈。
 */
public class OptionFeedbackModel {

    private static OptionFeedbackModel model;

    private OptionFeedbackModel() {
    }

    public static OptionFeedbackModel getInstance() {
        if (model == null) {
            model = new OptionFeedbackModel();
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
     * 提交反馈意见，表单由调用方带上userId和token
     */
    public void comfirmOption(FormBody formBody) {
        // The caller's FormBody is sent unchanged, with no addOther step, so every parameter must
        // already be in it; the request is built directly with Request.Builder and run via
        // newCall.
        Request request = new Request.Builder().url(UrlUtil.getUrl("feedback/save")).post(formBody).build();
        OkHttpProxy.getInstance().newCall(request).enqueue(new JsonEventCallback(20));
    }
}
