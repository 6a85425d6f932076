// Stand-in for the OkHttpPlus library (com.socks.okhttp.plus), written for this project.
package com.socks.okhttp.plus.builder;

import com.socks.okhttp.plus.OkHttpProxy;

import okhttp3.Callback;
import okhttp3.Request;

public class GetRequestBuilder {
    private String url;

    public GetRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public void enqueue(Callback callback) {
        OkHttpProxy.getInstance().newCall(new Request.Builder().url(url).get().build()).enqueue(callback);
    }
}
