// Stand-in for the OkHttpPlus library (com.socks.okhttp.plus), written for this project.
// Requests go out over OkHttp on one shared client; results reach the okhttp3.Callback given to
// enqueue on OkHttp's own threads.
package com.socks.okhttp.plus;

import com.socks.okhttp.plus.builder.GetRequestBuilder;
import com.socks.okhttp.plus.builder.PostRequestBuilder;
import com.socks.okhttp.plus.builder.UploadRequestBuilder;

import okhttp3.OkHttpClient;

public class OkHttpProxy {
    private static OkHttpClient client;

    public static synchronized OkHttpClient getInstance() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static PostRequestBuilder post() {
        return new PostRequestBuilder();
    }

    public static GetRequestBuilder get() {
        return new GetRequestBuilder();
    }

    public static UploadRequestBuilder upload() {
        return new UploadRequestBuilder();
    }
}
