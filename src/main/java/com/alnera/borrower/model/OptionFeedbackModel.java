package com.alnera.borrower.model;

import com.alnera.borrower.eventbus.JsonEventBus;
import com.alnera.borrower.tools.UrlUtil;
import com.socks.okhttp.plus.OkHttpProxy;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 意见反馈。
 */
public class OptionFeedbackModel {

    private static OptionFeedbackModel model;
    private static final String NET_ERROR = "{\"code\":2,\"msg\":\"网络异常\"}";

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
        Request request = new Request.Builder().url(UrlUtil.getUrl("feedback/save")).post(formBody).build();
        OkHttpProxy.getInstance().newCall(request).enqueue(callback(20));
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
