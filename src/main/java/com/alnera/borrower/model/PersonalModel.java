/*
 * Asks for the current user's loan with one post to loan/findLoanByUserId?, whose reply goes to a
 * JsonEventCallback with request number 23.
 */
package com.alnera.borrower.model;

import com.alnera.borrower.tools.JsonEventCallback;
import com.alnera.borrower.tools.JavaBeanUtil;
import com.alnera.borrower.tools.UrlUtil;
import com.socks.okhttp.plus.OkHttpProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的：当前用户的贷款。
 */
public class PersonalModel {

    private static PersonalModel model;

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
        // Clearing the static lets the next getInstance create a fresh instance; requests already
        // sent still complete.
        model = null;
        System.gc();
    }

    /**
     * 获取当前用户的贷款
     */
    public void getLoanData() {
        // The request carries only addOther's fields.
        Map<String, String> map = JavaBeanUtil.addOther(new HashMap<String, String>());
        OkHttpProxy.post().setParams(map).url(UrlUtil.getUrl("loan/findLoanByUserId?")).enqueue(new JsonEventCallback(23));
    }
}
