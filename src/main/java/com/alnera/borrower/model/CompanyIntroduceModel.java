/*
 * Fetches two lists for a company introduction, agents and banks, by posting the fields of a
 * request bean to the matching enterprise endpoint. Both calls are asynchronous and report through
 * the OkCallback_custom they are given. A lazily created singleton, released by destoryModel,
 * gives access to them.
 */
package com.alnera.borrower.model;

import com.alnera.borrower.entity.PostGetAgentsInfo;
import com.alnera.borrower.entity.PostGetBanksInfo;
import com.alnera.borrower.tools.JavaBeanUtil;
import com.alnera.borrower.tools.OkCallback_custom;
import com.alnera.borrower.tools.UrlUtil;
import com.socks.okhttp.plus.OkHttpProxy;

import java.util.Map;

public class CompanyIntroduceModel {

    /**
     * Holds the single instance between getInstance and destoryModel.
     */
    private static CompanyIntroduceModel model;
    private CompanyIntroduceModel() {
    }
    /**
     * Acquire data engine
     * @return Data engine object of the current page
     */
    public static CompanyIntroduceModel getInstance() {
        if (model == null) {
            model = new CompanyIntroduceModel();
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
     * 合作方
     */
    public void getAgents(PostGetAgentsInfo postGetAgentsInfo, OkCallback_custom callback_custom) {
        String url = UrlUtil.getUrl("enterprise/getAgents?");
        // These two posts use object2Map, unlike the per-user posts in the other models, which use
        // object2MapWithUid.
        Map<String, String> map = JavaBeanUtil.object2Map(postGetAgentsInfo);
        OkHttpProxy.post().setParams(map).url(url).enqueue(callback_custom);
    }
    /**
     * 银行
     */
    public void getBanks(PostGetBanksInfo postGetBanksInfo, OkCallback_custom callback_custom) {
        String url = UrlUtil.getUrl("enterprise/getBanks?");
        Map<String, String> map = JavaBeanUtil.object2Map(postGetBanksInfo);
        // The reply comes back only through callback_custom; the method returns before the request
        // completes.
        OkHttpProxy.post().setParams(map).url(url).enqueue(callback_custom);
    }

}
