/*
 * Turns an OkHttp reply into an EventBus event: the body on HTTP success, or a fixed code-2 JSON
 * on connection failure or a non-2xx status, each tagged with the caller's what so subscribers can
 * tell requests apart.
 */
package com.alnera.borrower.tools;

import com.alnera.borrower.eventbus.JsonEventBus;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 事件式请求的回调：结果以JsonEventBus(body, what)发出；网络异常时发出code 2，界面据此关闭加载框。
 */
public class JsonEventCallback implements Callback {

    private static final String NET_ERROR = "{\"code\":2,\"msg\":\"网络异常\"}";
    private final int what;

    public JsonEventCallback(int what) {
        this.what = what;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        EventBus.getDefault().post(new JsonEventBus(NET_ERROR, what));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        EventBus.getDefault().post(new JsonEventBus(response.isSuccessful() ? response.body().string() : NET_ERROR, what));
    }
}
