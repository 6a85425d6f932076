/*
 * Shows a detail page by loading the URL from the "url" extra into a WebView. NetUtil.init_WebView
 * runs before loadUrl so its settings apply to the first load. The inherited titleBar's right
 * button only logs a click, and the int EventBus handler has an empty body.
 */
package com.alnera.borrower.activity;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity;
import com.alnera.borrower.tools.NetUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现-详情
 */
public class FindDetailActivity extends BaseActivity {

    /**
     * Key under which starters put the page URL.
     */
    public static final String INTENT_KEY_URL="url";
    private static final String TAG="FindDetailActivity";
    @BindView(R.id.webview)
    WebView mWebView;


    @Override
    public void initView() {
        String url=getIntent().getStringExtra(INTENT_KEY_URL);
        NetUtil.init_WebView(mWebView);
        mWebView.loadUrl(url);

        titleBar.getTitleBarRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "onClick");
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_find_detail;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(int i) {

    }

}
