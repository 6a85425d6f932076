/*
 * Starts a third-party sign-in for a named platform and reports the outcome asynchronously over
 * EventBus rather than returning it to the caller. login installs the listener and then asks for
 * the user, and each listener callback funnels into post.
 */
package com.alnera.borrower.tools;

import android.app.Activity;
import android.os.Message;

import com.alnera.borrower.eventbus.MessageEventBus;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Third-party sign-in. The outcome is posted as a MessageEventBus: what 1 = complete (arg1 = the
 * platform action, obj = the Platform), 2 = error, 3 = cancelled.
 */
public class ShareSDKUtil {

    public static void login(Activity activity, String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                post(1, action, platform);
            }

            @Override
            public void onError(Platform platform, int action, Throwable error) {
                error.printStackTrace();
                post(2, action, platform);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                post(3, action, platform);
            }
        });
        // The listener is set before this call so no callback is missed.
        platform.showUser(null);
    }

    private static void post(int what, int action, Platform platform) {
        // Message.obtain takes a Message from the pool; here it is only wrapped in the event, not
        // sent through a Handler.
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = action;
        msg.obj = platform;
        EventBus.getDefault().post(new MessageEventBus(msg));
    }
}
