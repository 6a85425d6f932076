/*
 * Shows the repayment plan page for the current Constant.userId in a WebView, or a no-network
 * panel when offline. Tapping the panel retries the load. A loading dialog is created and shown
 * before super.onCreate and dismissed in initView on both paths.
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

public class RepaymentPlanActivity extends BaseActivity {

    @BindView(R.id.webview) WebView webView;
    @BindView(R.id.nowifi_ll) LinearLayout noWifiLl;

    private Dialog dialog;
    /**
     * Built once when the instance is created, so it uses whatever Constant.userId held at that
     * moment. For example, a userId of 42 appends 42 to the H5 URL for
     * "borrower/repaymentPlan?userId=".
     */
    private String url = UrlUtil.getH5Url("borrower/repaymentPlan?userId=") + Constant.userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        dialog = DialogUtils.createLoadingDialog(this);
        dialog.show();
        super.onCreate(savedInstanceState);

    }

    /**
     * Reuses the agreement layout, which must contain the webview and nowifi_ll ids the binding
     * requires.
     */
    public int getLayout() {return R.layout.activity_agreement;}

    @Override
    public void initView() {

        titleBar.setTitleText(getResources().getString(R.string.repayment_plan));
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
        if (NetUtil.isConnected(this)) {
            webView.setVisibility(View.VISIBLE);
            noWifiLl.setVisibility(View.GONE);
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
            noWifiLl.setVisibility(View.VISIBLE);
        }
    }
}
