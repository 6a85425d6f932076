// Stand-in for the face / ID card capture SDK's manual ID card screen (com.allevex.faceid5sdk),
// written for this project. The card picture from the camera is the result; no card outline is
// detected, so the DetectedRect handed on is null.
package com.allevex.faceid5sdk;

import com.oliveapp.libimagecapture.ImageCaptureActivity;

public class SampleImageCaptureActivity extends ImageCaptureActivity {

    @Override
    protected void onImageCaptured(byte[] jpeg) {
        DetectionAuthentic.getInstance(this, null).onIdImageCaptured(jpeg, null);
    }

    @Override
    protected void onCaptureFailed(String reason, String errorCode) {
        DetectionAuthentic.getInstance(this, null).onSDKUsingFail(reason, errorCode);
    }
}
