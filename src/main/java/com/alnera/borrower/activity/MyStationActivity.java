/*
 * Shows the user's station web page in a WebView, or a no-network panel that retries when tapped.
 * The URL is built once per instance from UrlUtil.getH5Url and Constant.userId; initView loads it
 * when a connection exists, and OnClick repeats the same check on each tap of the panel.
 */
package com.alnera.borrower.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.tools.NetUtil;
import com.alnera.borrower.view.DialogUtils;
import com.alnera.borrower.tools.UrlUtil;

//充电站
public class MyStationActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.nowifi_ll)
    LinearLayout noWifiLl;
    /**
     * Built in the field initializer, so it holds whatever Constant.userId was when the activity
     * object was created; a later change is not picked up.
     */
    private String url = UrlUtil.getH5Url("borrower/powerStation?userId=") + Constant.userId;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //初始化加载中弹窗
        dialog = DialogUtils.createLoadingDialog(this);
        // The dialog is created and shown before super.onCreate; initView dismisses it in both
        // branches right after starting or skipping the load, so it does not wait for the page to
        // finish.
        dialog.show();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        if (NetUtil.isConnected(this)) {
            webView.setVisibility(View.VISIBLE);
            noWifiLl.setVisibility(View.GONE);
            webView.loadUrl(url);
            dialog.dismiss();
        } else {
            webView.setVisibility(View.GONE);
            noWifiLl.setVisibility(View.VISIBLE);
            dialog.dismiss();
        }
        // JavaScript is switched on after loadUrl runs; the setting stays on the WebView and so
        // also applies to loads started from OnClick.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @OnClick(R.id.nowifi_ll)
    void OnClick() {
        // Retry path: same check as initView, but without the loading dialog.
        if (NetUtil.isConnected(this)) {
            webView.setVisibility(View.VISIBLE);
            noWifiLl.setVisibility(View.GONE);
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
            noWifiLl.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_mystation;
    }
}
