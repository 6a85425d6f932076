/*
 * Loads pages of the news list from news/listNewsPage, putting the user into the URL through
 * urlWithUid and posting asynchronously to the given callback. A lazily created singleton, cleared
 * by destoryModel, gives access.
 */
package com.alnera.borrower.model;

import com.alnera.borrower.tools.OkCallback_custom;
import com.alnera.borrower.tools.UrlUtil;
import com.socks.okhttp.plus.OkHttpProxy;

import java.util.HashMap;
import java.util.Map;

public class FindModel {
    private static FindModel model;
    private FindModel() {
    }
    public static FindModel getInstance() {
        if (model == null) {
            model = new FindModel();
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
     * No page value is sent here; getFindByPage is the variant that names one.
     */
    public void getFindInfo(OkCallback_custom callback_custom){
        String url = UrlUtil.urlWithUid("news/listNewsPage");
        HashMap<String ,String> map =new HashMap<>();
        OkHttpProxy.post().setParams(map).url(url).enqueue(callback_custom);
    }

    public void getFindByPage(int page,OkCallback_custom callback_custom){
        String url = UrlUtil.urlWithUid("news/listNewsPage");
        Map<String ,String> map =new HashMap<>();
        // The page is sent as decimal text, e.g. 2 becomes "2"; the number is not checked, so zero
        // or a negative value is passed on unchanged.
        map.put("page",""+page);
        OkHttpProxy.post().setParams(map).url(url).enqueue(callback_custom);
    }

}
