// Stand-in for the OliveApp liveness SDK's action screen (com.oliveapp.liveness.sample), written
// for this project. No actions are asked for or checked (the TotalActions and TimeoutMs extras
// go unused): the face picture from the camera is the result.
package com.oliveapp.liveness.sample;

import com.allevex.faceid5sdk.DetectionAuthentic;
import com.oliveapp.libimagecapture.ImageCaptureActivity;

public class SampleStartActivity extends ImageCaptureActivity {

    @Override
    protected void onImageCaptured(byte[] jpeg) {
        DetectionAuthentic.getInstance(this, null).onActionImageCaptured(jpeg);
    }

    @Override
    protected void onCaptureFailed(String reason, String errorCode) {
        DetectionAuthentic.getInstance(this, null).onSDKUsingFail(reason, errorCode);
    }
}
