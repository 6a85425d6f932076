/*
 * Shows a titled web page from the "AGREEMENT_TITLE" and "AGREEMENT_URL" extras, or a no-network
 * panel instead. With a connection, the WebView loads the URL; without one, the panel shows, and
 * tapping it repeats the same check and load. Back, from the title bar or the device key, steps
 * through the page history before closing the screen.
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
import com.alnera.borrower.tools.NetUtil;
import com.alnera.borrower.view.DialogUtils;

public class AgreementActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.nowifi_ll)
    LinearLayout noWifiLl;
    private String titleStr;
    private String webUrl;
    private Dialog dialog;

    @Override
    public int getLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dialog and extras are set up before super.onCreate, so they are ready before
        // anything the base onCreate triggers.
        dialog = DialogUtils.createLoadingDialog(this);
        dialog.show();
        titleStr = getIntent().getStringExtra("AGREEMENT_TITLE");
        webUrl = getIntent().getStringExtra("AGREEMENT_URL");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // An empty or missing title leaves the title bar's existing text.
        if (!TextUtils.isEmpty(titleStr)) {
            titleBar.setTitleText(titleStr);
        }
        if (NetUtil.isConnected(this)) {
            webView.setVisibility(View.VISIBLE);
            noWifiLl.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(webUrl)) {
                webView.loadUrl(webUrl);
            }
            // The dialog closes as soon as loading starts, not when the page finishes.
            dialog.dismiss();
        } else {
            webView.setVisibility(View.GONE);
            noWifiLl.setVisibility(View.VISIBLE);
            dialog.dismiss();
        }
        // JavaScript is enabled, and because shouldOverrideUrlLoading returns false, links load
        // inside this WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

        });
        titleBar.getTitleBarLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    AgreementActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Repeats initView's connection check and load when the panel is tapped, without showing the
     * dialog.
     */
    @OnClick(R.id.nowifi_ll)
    void OnClick() {
        if (NetUtil.isConnected(this)) {
            webView.setVisibility(View.VISIBLE);
            noWifiLl.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(webUrl)) {
                webView.loadUrl(webUrl);
            }
        } else {
            webView.setVisibility(View.GONE);
            noWifiLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only leaves the screen once the WebView has no history left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
