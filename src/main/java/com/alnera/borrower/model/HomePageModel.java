/*
 * Issues three GET requests: the index data, the sales contact's information and the list of
 * default photos. Each builds its address with urlWithUid, sends no body and reports
 * asynchronously to the given callback. The singleton is kept in homePageModel and cleared by
 * destoryModel.
 */
package com.alnera.borrower.model;

import com.alnera.borrower.tools.OkCallback_custom;
import com.alnera.borrower.tools.UrlUtil;
import com.socks.okhttp.plus.OkHttpProxy;

public class HomePageModel {

    private static HomePageModel homePageModel;

    private HomePageModel(){
    }

    /**
     * return an instance of HomePageModle
     * @return Data engine object of the current page
     */
    public static HomePageModel getInstance() {
        if (homePageModel == null) {
            homePageModel = new HomePageModel();
        }
        return homePageModel;
    }

    /**
     * Cancellation data engine
     */
    public void destoryModel() {
        homePageModel = null;
        System.gc();
    }

    /**
     * 从项目中拿到homepage
     */
    public void getHomeInfo(OkCallback_custom callback_custom){
        // A GET carries no form body, so everything the server receives is in the URL that
        // urlWithUid returns.
        String url = UrlUtil.urlWithUid("common/index");
        OkHttpProxy.get().url(url).enqueue(callback_custom);
    }

    /**
     * 拿到客户经理的信息
     */
    public void getSaleManData(OkCallback_custom callback_custom){
        // The trailing '?' in the path is handed to urlWithUid unchanged.
        String url = UrlUtil.urlWithUid("salesmanUser/findESInfoByUserId?");
        OkHttpProxy.get().url(url).enqueue(callback_custom);
    }

    /**
     * 默认头像列表
     */
    public void getDefaultPhoto(OkCallback_custom callback_custom){
        String url = UrlUtil.urlWithUid("common/listDefaultPhoto");
        // The photo list arrives only in the callback; nothing is cached here, so each call hits
        // the server again.
        OkHttpProxy.get().url(url).enqueue(callback_custom);
    }

}
