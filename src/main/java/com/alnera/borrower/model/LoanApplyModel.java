/*
 * Submits a loan application: saveLoan posts the fields of a PostLoanApplyInfo to loan/saveLoan,
 * and the server's answer arrives in the given callback. A lazily created singleton, cleared by
 * destoryModel, is the access point.
 */
package com.alnera.borrower.model;

import com.alnera.borrower.entity.PostLoanApplyInfo;
import com.alnera.borrower.tools.JavaBeanUtil;
import com.alnera.borrower.tools.OkCallback_custom;
import com.alnera.borrower.tools.UrlUtil;
import com.socks.okhttp.plus.OkHttpProxy;

import java.util.Map;

public class LoanApplyModel {

    private static LoanApplyModel model;

    private LoanApplyModel() {
    }

    public static LoanApplyModel getInstance() {
        if (model == null) {
            model = new LoanApplyModel();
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


    public void saveLoan(PostLoanApplyInfo postLoanApplyInfo, OkCallback_custom callback_custom){
        String url = UrlUtil.getUrl("loan/saveLoan");
        // The WithUid conversion is used here, as in the other per-user submissions in these
        // models; the reply arrives only after this method returns.
        Map<String,String> map = JavaBeanUtil.object2MapWithUid(postLoanApplyInfo);
        OkHttpProxy.post().setParams(map).url(url).enqueue(callback_custom);
    }


}
