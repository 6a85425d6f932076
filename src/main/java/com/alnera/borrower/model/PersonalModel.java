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
import okhttp3.Response;

/**
 * 我的：当前用户的贷款。
 */
public class PersonalModel {

    private static PersonalModel model;
    private static final String NET_ERROR = "{\"code\":2,\"msg\":\"网络异常\"}";

    private PersonalModel() {
    }

    public static PersonalModel getInstance() {
        if (model == null) {
            model = new PersonalModel();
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
     * 获取当前用户的贷款
     */
    public void getLoanData() {
        Map<String, String> map = JavaBeanUtil.addOther(new HashMap<String, String>());
        OkHttpProxy.post().setParams(map).url(UrlUtil.getUrl("loan/findLoanByUserId?")).enqueue(callback(23));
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
