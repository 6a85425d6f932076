/*
 * Turns a finished scan into a Bundle and passes it to the subclass hook onResultActivity, after
 * the scanner library calls OnScannerCompletion. A null raw result ends the screen instead. The
 * class also owns one lazily created loading dialog: subclasses show and dismiss it, and onDestroy
 * dismisses it again.
 */
package com.alnera.borrower.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.URIParsedResult;
import com.alnera.borrower.tools.T;
import com.alnera.borrower.view.DialogUtils;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.result.URIResult;

/**
 * 扫码基类：把识别结果放入bundle的"SCAN_RESULT"（URI为URIResult，文本为String）后交给onResultActivity
 */
public abstract class BasicScannerActivity extends Activity implements OnScannerCompletionListener {

    private Dialog progressDialog;

    /**
     * Called only with a non-null raw result. The bundle holds "SCAN_RESULT" only for the URI and
     * TEXT types; for any other type it arrives empty.
     */
    abstract void onResultActivity(Result result, ParsedResultType type, Bundle bundle);

    @Override
    public void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        // With no raw result there is nothing to pass on, so the progress dialog is closed before
        // the activity finishes.
        if (rawResult == null) {
            dismissProgressDialog();
            T.showShort(this, "未识别到二维码");
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        ParsedResultType type = parsedResult.getType();
        switch (type) {
            case URI:
                bundle.putSerializable("SCAN_RESULT", new URIResult((URIParsedResult) parsedResult));
                break;
            case TEXT:
                bundle.putString("SCAN_RESULT", rawResult.getText());
                break;
        }
        onResultActivity(rawResult, type, bundle);
    }

    void showProgressDialog() {
        // Created on first use and then reused, so repeated calls show the same dialog.
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this);
        }
        progressDialog.show();
    }

    void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving the activity's window.
        dismissProgressDialog();
    }
}
