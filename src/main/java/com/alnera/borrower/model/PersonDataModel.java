package com.alnera.borrower.model;

import com.alnera.borrower.eventbus.JsonEventBus;
import com.alnera.borrower.tools.JavaBeanUtil;
import com.alnera.borrower.tools.UrlUtil;
import com.socks.okhttp.plus.OkHttpProxy;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 个人资料：联系人关系列表，修改地址、所在地区和紧急联系人。
 */
public class PersonDataModel {

    private static PersonDataModel model;
    private static final String NET_ERROR = "{\"code\":2,\"msg\":\"网络异常\"}";

    private PersonDataModel() {
    }

    public static PersonDataModel getInstance() {
        if (model == null) {
            model = new PersonDataModel();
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
     * 获取联系人关系列表
     */
    public void getRelationData() {
        Map<String, String> map = JavaBeanUtil.addOther(new HashMap<String, String>());
        OkHttpProxy.post().setParams(map).url(UrlUtil.getUrl("common/listRelation")).enqueue(callback(10));
    }

    /**
     * 修改个人资料，表单由调用方带上userId和token
     */
    public void updateContactData(FormBody formBody) {
        Request request = new Request.Builder().url(UrlUtil.getUrl("user/updateUser")).post(formBody).build();
        OkHttpProxy.getInstance().newCall(request).enqueue(callback(11));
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
