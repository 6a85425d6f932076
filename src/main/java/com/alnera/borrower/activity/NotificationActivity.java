/*
 * Shows the borrower notices page in a WebView. The URL is built from the stored user id and token
 * and is loaded only when the network is up; otherwise a no-network panel is shown, and tapping it
 * retries the load. A failed load swaps in a bundled error page and remembers the failing URL,
 * which page scripts can reload through the "jsinterface" bridge. The back icon and the hardware
 * back key share a history walk that skips the error page and the current URL, and leaves the
 * activity when no other entry remains.
 */
package com.alnera.borrower.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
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

public class NotificationActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.nowifi_ll)
    LinearLayout noWifiLl;

    /**
     * Built once when the activity object is created, so later changes to Constant.userId or
     * Constant.token do not reach this URL.
     */
    private String webUrl = UrlUtil.getH5Url("borrower/noticesInfo?userId=")+ Constant.userId +
            "&token=" + Constant.token + "&appType=0" ;

    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView dismisses this dialog on both network branches, so it has to exist before
        // initView runs.
        dialog = DialogUtils.createLoadingDialog(this);
        dialog.show();
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_notification;
    }

    @Override
    public void initView() {
        if(NetUtil.isConnected(this)){
            webView.setVisibility(View.VISIBLE);
            noWifiLl.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(webUrl)){
                webView.loadUrl(webUrl);
            }
            dialog.dismiss();
        }else{
            webView.setVisibility(View.GONE);
            noWifiLl.setVisibility(View.VISIBLE);
            dialog.dismiss();
        }

        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes JsInterface to page scripts under the name "jsinterface", so they can call
        // errorReload and tokenfinish.
        webView.addJavascriptInterface(new JsInterface(), "jsinterface");

        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl)
            {
                // Remembered so that errorReload retries the URL that failed, not the error page
                // now being shown.
                mFailingUrl = failingUrl;
                webView.loadUrl("file:///android_asset/error.html");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself instead of passing it to
                // another app.
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(dialog != null){
            dialog.dismiss();
        }
    }

    @OnClick(R.id.nowifi_ll)
    void OnClick(){
        if(NetUtil.isConnected(this)){
            webView.setVisibility(View.VISIBLE);
            noWifiLl.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(webUrl)){
                webView.loadUrl(webUrl);
            }
        }else{
            webView.setVisibility(View.GONE);
            noWifiLl.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.back_iv)
    void OnClose(){
        // Walks backwards from the current entry. offset starts at -1 and keeps decreasing past
        // entries that are the error page or equal the current URL, then jumps to the first other
        // entry. Example: with history [A, B, error page] and the error page current, offset -1
        // reaches B, so the view goes back to B.
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        int offset = -1;
        String url = webView.getUrl();
        String urlTemp = null;
        while (webView.canGoBackOrForward(offset)){
            String itemUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() + offset).getUrl();
            if(itemUrl.equals("file:///android_asset/error.html") || url.equals(itemUrl)){
                offset--;
                continue;
            }else {
                webView.goBackOrForward(offset);
                urlTemp = itemUrl;
                break;
            }
        }
        // No earlier entry differed from the current one, so the activity's normal back handling
        // runs.
        if(urlTemp == null){
            onBackPressed();
        }
        // Example: with history [A, error page] and the error page current, the loop has already
        // moved back to A, and this check also runs the back handling.
        if(webBackForwardList.getSize() == 2 && url.equals("file:///android_asset/error.html")){
            onBackPressed();
        }
        // A single entry means there is no page to return to; finish is called here in addition to
        // the back handling above.
        if(webBackForwardList.getSize() == 1){
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same history walk as OnClose, but without the single-entry finish. Returning true
        // consumes the key, so super.onKeyDown is not reached for back presses.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            int offset = -1;
            String url = webView.getUrl();
            String urlTemp = null;
            while (webView.canGoBackOrForward(offset)){
                String itemUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() + offset).getUrl();
                if(itemUrl.equals("file:///android_asset/error.html") || url.equals(itemUrl)){
                    offset--;
                    continue;
                }else {
                    webView.goBackOrForward(offset);
                    urlTemp = itemUrl;
                    break;
                }
            }
            if(urlTemp == null){
                onBackPressed();
            }
            if(webBackForwardList.getSize() == 2 && url.equals("file:///android_asset/error.html")){
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 页面加载失败的时候显示，点击重试按钮，实现页面重新加载
     */
    private String mFailingUrl = null;

    /**
     * 异常加载页面的重新加载
     */
    class JsInterface
    {

        @JavascriptInterface
        public void errorReload()
        {

            // Bridge methods are not called on the UI thread, so each one posts its work to the
            // main looper before touching the WebView or the activity.
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    // mFailingUrl stays null until a load error occurs; before that, a reload
                    // request does nothing.
                    if (mFailingUrl != null)
                    {
                        webView.loadUrl(mFailingUrl);
                    }
                }

            });
        }

        @JavascriptInterface
        public void tokenfinish() {
            // Lets the page close this activity; like errorReload, the finish call is posted to
            // the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    NotificationActivity.this.finish();
                }

            });
        }
    }


}
