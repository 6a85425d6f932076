/*
 * Uploads images and saves a breakdown report. upload_pic sends one file through OkHttpProxy's
 * upload helper and reports to an UploadListener. upload builds its own multipart request for the
 * first path in a list and sends progress as Handler messages marked REQUEST_UPDATE, each carrying
 * the item's position so the receiver can tell which image is moving. saveBreakdown posts the
 * fields of a PostNoElectricityInfo. Only upload_pic needs the singleton; upload and saveBreakdown
 * are static.
 */
package com.alnera.borrower.model;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.alnera.borrower.entity.PostNoElectricityInfo;
import com.alnera.borrower.tools.JavaBeanUtil;
import com.alnera.borrower.tools.OkCallback_custom;
import com.alnera.borrower.tools.UrlUtil;
import com.socks.okhttp.plus.OkHttpProxy;
import com.socks.okhttp.plus.body.ProxyRequestBody;
import com.socks.okhttp.plus.listener.UploadListener;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class NoElectricityModel {
    private static NoElectricityModel noElectricityModel;

    private NoElectricityModel() {
    }

    /**
     * 返回
     */
    public static NoElectricityModel getInstance() {
        if (noElectricityModel == null) {
            noElectricityModel = new NoElectricityModel();
        }
        return noElectricityModel;
    }


    /**
     * 销毁
     */
    public void destoryModel() {
        noElectricityModel = null;
        System.gc();
    }


    /**
     * 网络上传图片
     */
    public  void upload_pic(String filePath, UploadListener uploadListener) {
        // The file is sent as the part "upFile", the same part name used by upload.
        String address = UrlUtil.urlWithUid("common/uploadImg");
        File file = new File(filePath);
        Pair<String, File> pair = new Pair<>("upFile", file);
        OkHttpProxy.upload().url(address).file(pair).setWriteTimeOut(10800).start(uploadListener);
    }

    private static final MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
    private static final String TAG = "NoElectricityModel";
    /**
     * Value of msg.what for the progress messages sent by upload; a handler should compare against
     * it before reading the bundle.
     */
    public static final int REQUEST_UPDATE = 0x1;

    /**
     * Only strings.get(0) is sent: an empty list throws IndexOutOfBoundsException, and any further
     * entries are left out. position is copied into every progress message.
     */
    public static void upload(List<String> strings, OkCallback_custom callback, int position, Handler handler) {
        String url = UrlUtil.getUrl("common/uploadImg");

        // Uses OkHttpProxy's client rather than building a new one, as BindCardNumModel.auth does.
        OkHttpClient httpClient = OkHttpProxy.getInstance();

        //得到图片的文件
        File file = new File(strings.get(0));

        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        //自定义的request body
        ProxyRequestBody proxyRequestBody = new ProxyRequestBody(fileBody, new ProxyRequestBody.UploadListener() {
            @Override
            public void onUpload(int currentLength) {
                // Runs while the request body is being written on an OkHttp worker thread, so the
                // Handler is what carries the value to the thread that owns it.
                Log.e(TAG, "onUpload: " + currentLength + "   position:" + position);

                // Progress travels as a string under "progress" and the index as an int under
                // "position", so the receiver must read them with getString and getInt
                // respectively.
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putString("progress", "" + currentLength);
                bundle.putInt("position", position);
                message.setData(bundle);

                message.what = REQUEST_UPDATE;
                handler.sendMessage(message);
            }
        });

        // Only fileBody is wrapped, so the reported length counts the file bytes and not the
        // multipart framing; the part is named after the file, e.g. a path ending in a.jpg is sent
        // as a.jpg.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("upFile", file.getName(), proxyRequestBody)
                .build();

        Request request = new Request.Builder().header("Authorization", "Client-ID "
                + "...").url(url).post(requestBody).build();
        // Completion and failure go to callback, while progress goes through handler, so the two
        // can arrive on different threads.
        httpClient.newCall(request).enqueue(callback);
    }

    public static void saveBreakdown(PostNoElectricityInfo breakdownInfo, OkCallback_custom callback_custom){
        String url = UrlUtil.getUrl("breakdown/saveBreakdown");
        // Converted with the WithUid variant and posted like the other form submissions; the
        // result comes back only through callback_custom.
        Map<String,String> map = JavaBeanUtil.object2MapWithUid(breakdownInfo);
        OkHttpProxy.post().setParams(map).url(url).enqueue(callback_custom);
    }


}
