/*
 * Shows the borrower's loan progress as a web page in a WebView, or a no-network panel when
 * offline. A loading dialog is shown before the base onCreate runs, and initView dismisses it on
 * either branch. Tapping the panel checks the connection again and loads the page if it has
 * returned. The page address carries the current user id and token as query parameters.
 */
package com.alnera.borrower.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.tools.NetUtil;
import com.alnera.borrower.view.DialogUtils;
import com.alnera.borrower.tools.UrlUtil;

public class LoanProgressActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.nowifi_ll)
    LinearLayout noWifiLl;
    /**
     * Built once when the activity instance is created, so it holds the Constant.userId and
     * Constant.token values of that moment.
     */
    private String webUrl = UrlUtil.getH5Url("borrower/loanInfo?") +
            "userId=" + Constant.userId +
            "&token=" + Constant.token;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created and shown before super.onCreate. initView dismisses it on both network branches,
        // and onDestroy dismisses it again if it is still set.
        dialog = DialogUtils.createLoadingDialog(LoanProgressActivity.this);
        dialog.show();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        if (NetUtil.isConnected(this)) { //有网可以跳转到具体的页面录，利用Url跳转
            webView.setVisibility(View.VISIBLE);
            noWifiLl.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(webUrl)){
                webView.loadUrl(webUrl);
            }
            dialog.dismiss();
        } else {   //没有网，加载无网视图
            webView.setVisibility(View.GONE);
            noWifiLl.setVisibility(View.VISIBLE);
            dialog.dismiss();
        }
        //设置WebView属性，能够执行Javascript脚本
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false keeps link navigation inside this WebView instead of handing it
                // to another app.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null){
            dialog.dismiss();
        }
    }

    @OnClick(R.id.nowifi_ll)
    void OnClick(){
        if (NetUtil.isConnected(this)) { //有网可以跳转到具体的页面录，利用Url跳转
            webView.setVisibility(View.VISIBLE);
            noWifiLl.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(webUrl)){
                webView.loadUrl(webUrl);
            }
        }else{
            webView.setVisibility(View.GONE);
            noWifiLl.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.back_iv)
    void OnClose(){
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_notification;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen instead of stepping back through the WebView's page history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
