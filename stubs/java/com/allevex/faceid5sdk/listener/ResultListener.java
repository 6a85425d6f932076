// Stand-in for the face / ID card capture SDK's result listener (com.allevex.faceid5sdk),
// written for this project. DetectionAuthentic hands each capture result on through it.
package com.allevex.faceid5sdk.listener;

import com.oliveapp.libimagecapture.datatype.DetectedRect;

public interface ResultListener {
    void onIDCardImageCaptured(byte[] jpeg, DetectedRect detectedRect);

    void onIDCardAutoCaptured(byte[] jpeg);

    void onFaceImageCaptured(byte[] jpeg);

    void onSDKUsingFail(String reason, String errorCode);
}
