/*
 * Holds one shared entry point that opens the face-action, ID-card, manual ID-card and settings
 * screens, passing their options as Intent extras. Whichever capture result or failure comes back
 * is relayed to a single ResultListener. Each result callback forwards to that listener and then
 * clears the shared instance, so the next getInstance call builds a new one with the listener it
 * is given.
 */
package com.allevex.faceid5sdk;

import android.content.Context;
import android.content.Intent;

import com.allevex.faceid5sdk.listener.ResultListener;
import com.oliveapp.libimagecapture.datatype.DetectedRect;
import com.oliveapp.liveness.sample.SampleStartActivity;
import com.oliveapp.liveness.sample.SettingActivity;

public class DetectionAuthentic {

    /**
     * Shared instance, set by getInstance and reset to null by release after any result or failure
     * callback.
     */
    private static DetectionAuthentic detectionAuthentic;

    private ResultListener resultListener;

    public static final int CAPTURE_MODE_MIXED = 16;
    public static final int CAPTURE_MODE_AUTO = 0;
    public static final int CAPTURE_MODE_MANUAL = 1;
    public static final int CAPTURE_MODE_SELFIE = 2;
    public static final int CAPTURE_MODE_BACK_CAMERA = 3;
    public static final String EXTRA_CAPTURE_MODE = "CAPTURE_MODE_MIXED";
    public static final String EXTRA_DURATION_TIME = "duration_time";
    public static final String EXTRA_CARD_TYPE = "CARD_TYPE_FRONT";
    public static final int CARD_TYPE_FRONT = 272;
    public static final int CARD_TYPE_BACK = 273;
    public static final int CAPTURE_MODE_IDCARD_FRONT = 0;
    public static final int CAPTURE_MODE_IDCARD_BACK = 1;

    public DetectionAuthentic(ResultListener resultListener, Context context) {
        this.resultListener = resultListener;
    }

    /**
     * Synchronized so concurrent first calls create only one instance. Once it exists, later calls
     * return it unchanged and ignore their context and listener until a callback releases it. For
     * example, calling with listener A and then B before any result leaves A receiving the result.
     */
    public synchronized static DetectionAuthentic getInstance(Context context, ResultListener resultListener) {
        if (detectionAuthentic == null) {
            detectionAuthentic = new DetectionAuthentic(resultListener, context);
        }
        return detectionAuthentic;
    }

    private void release() {
        detectionAuthentic = null;
    }

    /**
     * 跳转到拍摄动作页面
     */
    public void autenticateToCaptureAction(Context context, int totalActions, int timeoutMs) {
        // The action count and the timeout in milliseconds are sent as the "TotalActions" and
        // "TimeoutMs" extras, with no range check here.
        Intent cap = new Intent(context, SampleStartActivity.class);
        cap.putExtra("TotalActions", totalActions);
        cap.putExtra("TimeoutMs", timeoutMs);
        context.startActivity(cap);
    }

    /**
     * 跳转到拍摄身份证页面
     */
    public void autenticateToCaptureIdCard(Context context, int capture_mode, int card_type_front) {
        // capture_mode and card_type are passed through unchecked as int extras under the literal
        // keys "capture_mode" and "card_type".
        Intent cap = new Intent(context, SampleIdcardCaptorMainActivity.class);
        cap.putExtra("capture_mode", capture_mode);
        cap.putExtra("card_type", card_type_front);
        context.startActivity(cap);
    }


    /**
     * 跳转到设置页面
     */
    public void autenticateToSetting(Context context) {
        Intent setting = new Intent(context, SettingActivity.class);
        context.startActivity(setting);
    }

    /**
     * 跳转到手动拍摄身份证页面
     * @param context
     * @param capture_mode
     */
    public void autenticateToShotIdCard(Context context, int capture_mode) {
        Intent shotIdCard = new Intent(context, SampleImageCaptureActivity.class);
        shotIdCard.putExtra("capture_mode", capture_mode);
        context.startActivity(shotIdCard);
    }

    /**
     * 动作拍摄结果回调
     *
     * @param jpeg
     */
    public void onActionImageCaptured(byte[] jpeg) {
        // The listener runs before release, so if it throws, the shared instance stays set and
        // keeps this listener.
        resultListener.onFaceImageCaptured(jpeg);
        release();
    }

    /**
     * 身份证拍摄结果回调
     *
     * @param jpeg
     * @param detectedRect
     */
    public void onIdImageCaptured(byte[] jpeg, DetectedRect detectedRect) {
        resultListener.onIDCardImageCaptured(jpeg, detectedRect);
        release();
    }

    /**
     * 身份证自动拍摄结果回调
     *
     * @param jpeg
     */
    public void onIdcardAutoCaptured(byte[] jpeg) {
        resultListener.onIDCardAutoCaptured(jpeg);
        release();
    }

    /**
     * SDK 使用失败的回调
     *
     * @param reason
     * @param errorCode
     */
    public void onSDKUsingFail(String reason, String errorCode) {
        resultListener.onSDKUsingFail(reason, errorCode);
        release();
    }
}
