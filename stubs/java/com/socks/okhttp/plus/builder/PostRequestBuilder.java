// Stand-in for the OkHttpPlus library (com.socks.okhttp.plus), written for this project.
// A POST whose body is the params, form-encoded.
package com.socks.okhttp.plus.builder;

import com.socks.okhttp.plus.OkHttpProxy;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequestBuilder {
    private String url;
    private Map<String, String> params;

    public PostRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostRequestBuilder setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public void enqueue(Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.add(param.getKey(), param.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        OkHttpProxy.getInstance().newCall(request).enqueue(callback);
    }
}
