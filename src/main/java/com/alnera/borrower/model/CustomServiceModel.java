/*
 * Posts to salesmanUser/findESInfoByUserId and returns the reply through the given callback. The
 * body holds only what JavaBeanUtil.addOther supplies to an empty map. A lazily created singleton
 * gives access, and destoryModel drops it.
 */
package com.alnera.borrower.model;

import com.alnera.borrower.tools.JavaBeanUtil;
import com.alnera.borrower.tools.OkCallback_custom;
import com.alnera.borrower.tools.UrlUtil;
import com.socks.okhttp.plus.OkHttpProxy;

import java.util.HashMap;
import java.util.Map;

public class CustomServiceModel {
    private static CustomServiceModel model;
    private CustomServiceModel() {
    }

    public static CustomServiceModel getInstance() {
        if (model == null) {
            model = new CustomServiceModel();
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
     * HomePageModel.getSaleManData calls the same path with a GET and a urlWithUid address; this
     * method uses POST with getUrl and addOther instead.
     */
    public void getSales(OkCallback_custom callback_custom){
        String url = UrlUtil.getUrl("salesmanUser/findESInfoByUserId?");
        HashMap<String,String> map = new HashMap<>();
        Map<String, String> otherMap = JavaBeanUtil.addOther(map);
        OkHttpProxy.post().setParams(otherMap).url(url).enqueue(callback_custom);
    }
}
