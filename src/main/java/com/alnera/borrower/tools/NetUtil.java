/*
 * Holds two network helpers: a connectivity check through the active network, and a WebView setup.
 */
package com.alnera.borrower.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网络相关工具类
 */
public class NetUtil {

    /**
     * 判断网络是否连接
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as offline, as does a missing
        // ConnectivityManager.
        return info != null && info.isConnected();
    }

    /**
     * 设置WebView：能够执行Javascript脚本，页面在WebView内打开
     */
    public static void init_WebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        // DOM storage is enabled so pages that use localStorage work.
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load the link itself rather than handing it to
                // another app.
                return false;
            }
        });
    }
}
