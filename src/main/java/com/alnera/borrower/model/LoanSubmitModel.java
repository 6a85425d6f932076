/*
 * Sends the loan credentials step: saveLoanCredentialsInfo posts the fields of a
 * SaveLoanCredentialsInfo to loan/saveLoanCredentialsInfo and reports through the given callback.
 * Access goes through a lazily created singleton that destoryModel clears.
 */
package com.alnera.borrower.model;

import com.alnera.borrower.entity.SaveLoanCredentialsInfo;
import com.alnera.borrower.tools.JavaBeanUtil;
import com.alnera.borrower.tools.OkCallback_custom;
import com.alnera.borrower.tools.UrlUtil;
import com.socks.okhttp.plus.OkHttpProxy;

import java.util.Map;

public class LoanSubmitModel {

    private static LoanSubmitModel model;

    private LoanSubmitModel() {
    }

    public static LoanSubmitModel getInstance() {
        if (model == null) {
            model = new LoanSubmitModel();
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


    public void saveLoanCredentialsInfo(SaveLoanCredentialsInfo saveLoanCredentialsInfo, OkCallback_custom callback_custom){
        String url = UrlUtil.getUrl("loan/saveLoanCredentialsInfo");
        // The bean is converted with the WithUid variant; the method returns before the server
        // answers, and the outcome arrives only in callback_custom.
        Map<String,String> map = JavaBeanUtil.object2MapWithUid(saveLoanCredentialsInfo);
        OkHttpProxy.post().setParams(map).url(url).enqueue(callback_custom);
    }


}
