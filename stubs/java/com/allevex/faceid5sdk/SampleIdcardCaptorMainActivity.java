// Stand-in for the face / ID card capture SDK's automatic ID card screen
// (com.allevex.faceid5sdk), written for this project. No card is looked for in a preview (the
// capture_mode and card_type extras go unused): the card picture from the camera is the result.
package com.allevex.faceid5sdk;

import com.oliveapp.libimagecapture.ImageCaptureActivity;

public class SampleIdcardCaptorMainActivity extends ImageCaptureActivity {

    @Override
    protected void onImageCaptured(byte[] jpeg) {
        DetectionAuthentic.getInstance(this, null).onIdcardAutoCaptured(jpeg);
    }

    @Override
    protected void onCaptureFailed(String reason, String errorCode) {
        DetectionAuthentic.getInstance(this, null).onSDKUsingFail(reason, errorCode);
    }
}
