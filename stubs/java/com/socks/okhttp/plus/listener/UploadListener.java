// Stand-in for the OkHttpPlus library (com.socks.okhttp.plus), written for this project.
// Hears an upload's progress (onUpload, a percentage, on OkHttp's thread) and its answer.
package com.socks.okhttp.plus.listener;

import com.socks.okhttp.plus.body.ProxyRequestBody;

import okhttp3.Callback;

public interface UploadListener extends Callback, ProxyRequestBody.UploadListener {
}
