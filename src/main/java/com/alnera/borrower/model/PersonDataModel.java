/*
 * Sends two profile requests: a relation list fetched with addOther's fields (request number 10),
 * and a caller-built form posted to user/updateUser (request number 11); both results go only to a
 * JsonEventCallback.
 */
package com.alnera.borrower.model;

import com.alnera.borrower.tools.JsonEventCallback;
import com.alnera.borrower.tools.JavaBeanUtil;
import com.alnera.borrower.tools.UrlUtil;
import com.socks.okhttp.plus.OkHttpProxy;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 个人资料：联系人关系列表，修改地址、所在地区和紧急联系人。
 */
public class PersonDataModel {

    private static PersonDataModel model;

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
        // The relation list request sends nothing beyond what addOther adds.
        Map<String, String> map = JavaBeanUtil.addOther(new HashMap<String, String>());
        OkHttpProxy.post().setParams(map).url(UrlUtil.getUrl("common/listRelation")).enqueue(new JsonEventCallback(10));
    }

    /**
     * 修改个人资料，表单由调用方带上userId和token
     */
    public void updateContactData(FormBody formBody) {
        // The form goes out as given, with no addOther step, through a request built directly on
        // OkHttpProxy's client.
        Request request = new Request.Builder().url(UrlUtil.getUrl("user/updateUser")).post(formBody).build();
        OkHttpProxy.getInstance().newCall(request).enqueue(new JsonEventCallback(11));
    }
}
