/*
 * Loads the partner-company list and the banner images shown with it. The two list calls share one
 * endpoint and differ only in whether a page parameter is sent. All three calls put the user into
 * the URL through urlWithUid and post asynchronously to the supplied callback. Access goes through
 * a lazily created singleton that destoryModel clears.
 */
package com.alnera.borrower.model;

import com.alnera.borrower.tools.JavaBeanUtil;
import com.alnera.borrower.tools.OkCallback_custom;
import com.alnera.borrower.tools.UrlUtil;
import com.socks.okhttp.plus.OkHttpProxy;

import java.util.HashMap;
import java.util.Map;

public class CompanyListModel {
    private static CompanyListModel model;
    private CompanyListModel() {
    }
    /**
     * Acquire data engine
     * @return Data engine object of the current page
     */
    public static CompanyListModel getInstance() {
        if (model == null) {
            model = new CompanyListModel();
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
     * 从服务端获取合作伙伴列表
     */
    public void getCompanyList(OkCallback_custom callback_custom){
        String url = UrlUtil.urlWithUid("common/listEnterprisePage");
        // An empty parameter map means no page value is sent at all; getFindByPage is the variant
        // that names a page.
        HashMap<String ,String> map =new HashMap<>();
        OkHttpProxy.post().setParams(map).url(url).enqueue(callback_custom);
    }

    /**
     * 分页查询合作列表
     */
    public void getFindByPage(int page,OkCallback_custom callback_custom){
        String url = UrlUtil.urlWithUid("common/listEnterprisePage");
        Map<String ,String> map =new HashMap<>();
        // The int is turned into text by concatenation, e.g. page 3 is sent as "3"; no range check
        // is made, so 0 or a negative number is sent as is.
        map.put("page",""+page);
        OkHttpProxy.post().setParams(map).url(url).enqueue(callback_custom);
    }


    /**
     * 集团合作列表中的轮播图
     */
    public void getCompanyBanner(OkCallback_custom callback_custom){
        String url = UrlUtil.urlWithUid("common/bannerList");
        Map<String ,String> map =new HashMap<>();
        map.put("bannerType","2");
        // Unlike the two list calls, this map also passes through addOther before posting, so
        // bannerType "2" is sent together with whatever addOther adds.
        Map<String ,String> bannerJointPost = JavaBeanUtil.addOther(map);
        OkHttpProxy.post().setParams(bannerJointPost).url(url).enqueue(callback_custom);
    }

}
