/*
 * Reads and changes the current user's loan: findLoanByUserId fetches it, and updateLoanStatus
 * posts a new status code. Both build their form from a map passed through JavaBeanUtil.addOther
 * and post asynchronously to the callback. Access goes through a lazily created singleton.
 */
package com.alnera.borrower.model;

import com.alnera.borrower.tools.JavaBeanUtil;
import com.alnera.borrower.tools.OkCallback_custom;
import com.alnera.borrower.tools.UrlUtil;
import com.socks.okhttp.plus.OkHttpProxy;

import java.util.HashMap;
import java.util.Map;

public class LoanConfirmModel {

    private static LoanConfirmModel model;

    private LoanConfirmModel() {
    }

    public static LoanConfirmModel getInstance() {
        if (model == null) {
            model = new LoanConfirmModel();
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
     * 查询当前用户的贷款
     */
    public void findLoanByUserId(OkCallback_custom callback_custom){
        // The callback's toast flag is switched off below before enqueue, so it is already set
        // when any failure comes back.
        String url = UrlUtil.getUrl("loan/findLoanByUserId?");
        // 请求失败时不弹出错误提示
        callback_custom.setShowWrongToast(false);
        HashMap<String, String> hashMap = new HashMap<>();
        Map<String, String>  map = JavaBeanUtil.addOther(hashMap);
        OkHttpProxy.post().setParams(map).url(url).enqueue(callback_custom);
    }

    /**
     * 更新贷款状态
     */
    public void updateLoanStatus(int loanStatus, OkCallback_custom callback_custom){
        String url = UrlUtil.getUrl("loan/updateLoanStatus");
        Map<String, String>  hashMap = new HashMap<>();
        // The status is sent as decimal text, e.g. 4 becomes "4"; no check limits which codes are
        // accepted.
        hashMap.put("loanStatus", "" + loanStatus);
        Map<String, String>  map = JavaBeanUtil.addOther(hashMap);
        OkHttpProxy.post().setParams(map).url(url).enqueue(callback_custom);
    }
}
