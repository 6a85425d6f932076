// Stand-in for the OkHttpPlus library (com.socks.okhttp.plus), written for this project.
// A multipart POST of one file, its part named by the pair's first element. The listener hears
// the progress as a percentage and the server's answer.
package com.socks.okhttp.plus.builder;

import android.util.Pair;

import com.socks.okhttp.plus.OkHttpProxy;
import com.socks.okhttp.plus.body.ProxyRequestBody;
import com.socks.okhttp.plus.listener.UploadListener;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class UploadRequestBuilder {
    private String url;
    private Pair<String, File> file;
    private int writeTimeOutSeconds;

    public UploadRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public UploadRequestBuilder file(Pair<String, File> file) {
        this.file = file;
        return this;
    }

    /** In seconds; 0 keeps the shared client's write timeout. */
    public UploadRequestBuilder setWriteTimeOut(int seconds) {
        this.writeTimeOutSeconds = seconds;
        return this;
    }

    public void start(UploadListener listener) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file.second);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(file.first, file.second.getName(), new ProxyRequestBody(fileBody, listener))
                .build();
        OkHttpClient client = OkHttpProxy.getInstance();
        if (writeTimeOutSeconds > 0) {
            client = client.newBuilder().writeTimeout(writeTimeOutSeconds, TimeUnit.SECONDS).build();
        }
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(listener);
    }
}
