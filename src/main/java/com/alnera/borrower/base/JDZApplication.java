/*
 * At process start, initializes SPUtils, copies a saved userId and token into Constant, creates
 * the shared LocationService and starts the Baidu OCR token request, whose success sets
 * bdTokenFlag.
 */
package com.alnera.borrower.base;

import android.app.Application;

import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.service.LocationService;
import com.alnera.borrower.tools.SPUtils;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

public class JDZApplication extends Application {

    //百度OCR token获取是否成功标志
    public static boolean bdTokenFlag = false;

    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        SPUtils.init(this);
        //恢复登录状态
        if (SPUtils.contains(this, "userId") && !"null".equals(SPUtils.get(this, "userId").toString())) {
            // A stored value is copied only when its text is not "null"; otherwise Constant.userId
            // keeps its default null.
            Constant.userId = SPUtils.get(this, "userId").toString();
        }
        if (SPUtils.contains(this, "token") && !"null".equals(SPUtils.get(this, "token").toString())) {
            Constant.token = SPUtils.get(this, "token").toString();
        }
        locationService = new LocationService(getApplicationContext());
        initAccessTokenWithAkSk();
    }

    /**
     * 使用 ak，sk 初始化百度OCR
     */
    private void initAccessTokenWithAkSk() {
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // bdTokenFlag stays false until this callback runs; on error it stays false and
                // only the stack trace is printed.
                bdTokenFlag = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext(), "YOUR_API_KEY", "YOUR_SECRET_KEY");
    }
}
