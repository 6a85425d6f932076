/*
 * Loads the same enterprise page as the apply screen into a WebView bound by ButterKnife, with no
 * partner, bank or apply controls.
 */
package com.alnera.borrower.activity;

import android.webkit.WebView;

import butterknife.BindView;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity;
import com.alnera.borrower.tools.NetUtil;
import com.alnera.borrower.tools.UrlUtil;

/**
 * 企业介绍（已有贷款时只能查看）
 */
public class CompanyIntroduceOnlySeeActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;

    @Override
    public int getLayout() {
        return R.layout.activity_company_introduce_only_see;
    }

    @Override
    public void initView() {
        String id = getIntent().getStringExtra("id");
        // webView is already bound here because the base class binds views before it calls
        // initView.
        NetUtil.init_WebView(webView);
        webView.loadUrl(UrlUtil.getH5Url("borrower/enterpriseInfo?id=") + id);
    }
}
