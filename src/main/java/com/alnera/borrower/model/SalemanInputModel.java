/*
 * Sends the two salesman requests, binding a scanned salesman id and fetching the bound one, as
 * fire-and-forget posts whose JSON replies arrive through JsonEventCallback as JsonEventBus
 * events. Both add userId and token through JavaBeanUtil.addOther; the shared instance is created
 * lazily by getInstance and dropped by destoryModel.
 */
package com.alnera.borrower.model;

import com.alnera.borrower.tools.JsonEventCallback;
import com.alnera.borrower.tools.JavaBeanUtil;
import com.alnera.borrower.tools.UrlUtil;
import com.socks.okhttp.plus.OkHttpProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务员录入：绑定业务员和获取已绑定的业务员。
 */
public class SalemanInputModel {

    /**
     * Created on first getInstance call; destoryModel sets it back to null, so the next
     * getInstance builds a new instance.
     */
    private static SalemanInputModel model;

    private SalemanInputModel() {
    }

    public static SalemanInputModel getInstance() {
        if (model == null) {
            model = new SalemanInputModel();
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
     * 绑定扫码得到的业务员
     */
    public void input(String salesmanId) {
        Map<String, String> map = new HashMap<>();
        map.put("salesmanId", salesmanId);
        // The reply is posted with what 21 and the lookup below uses 22, so a subscriber can tell
        // the two replies apart.
        OkHttpProxy.post().setParams(JavaBeanUtil.addOther(map)).url(UrlUtil.getUrl("salesmanUser/bind")).enqueue(new JsonEventCallback(21));
    }

    /**
     * 获取已绑定的业务员
     */
    public void getSaleManData() {
        Map<String, String> map = JavaBeanUtil.addOther(new HashMap<String, String>());
        OkHttpProxy.post().setParams(map).url(UrlUtil.getUrl("salesmanUser/findESInfoByUserId?")).enqueue(new JsonEventCallback(22));
    }
}
