/*
 * Saves the borrower's profile data: updateUser posts the fields of a PostLoanBaseInfo to
 * user/updateUser and reports through the callback. The model holds no data of its own;
 * getInstance creates the shared instance on first use, and destoryModel drops it.
 */
package com.alnera.borrower.model;

import com.alnera.borrower.entity.PostLoanBaseInfo;
import com.alnera.borrower.tools.JavaBeanUtil;
import com.alnera.borrower.tools.OkCallback_custom;
import com.alnera.borrower.tools.UrlUtil;
import com.socks.okhttp.plus.OkHttpProxy;

import java.util.Map;

public class LoanBaseInfoModel {
    private static LoanBaseInfoModel model;

    private LoanBaseInfoModel() {
    }

    /**
     * 返回
     */
    public static LoanBaseInfoModel getInstance() {
        if (model == null) {
            model = new LoanBaseInfoModel();
        }
        return model;
    }

    /**
     * 销毁
     */
    public void destoryModel() {
        model = null;
        System.gc();
    }


    /**
     * 更新完善资料信息
     *
     * @param loanBaseInfo
     * @param callback_custom
     */
    public void updateUser(PostLoanBaseInfo loanBaseInfo, OkCallback_custom callback_custom){
        String url = UrlUtil.getUrl("user/updateUser?");
        // The request is only queued here, so callers must wait for the callback before treating
        // the profile as saved.
        Map<String,String>  map = JavaBeanUtil.object2MapWithUid(loanBaseInfo);
        OkHttpProxy.post().setParams(map).url(url).enqueue(callback_custom);
    }


}
