// Stand-in for the zxing scanner library (com.mylhyl.zxing.scanner), written for this project.
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    /**
     * rawResult and parsedResult are null when no code was found; barcode is the scanned image.
     */
    void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
