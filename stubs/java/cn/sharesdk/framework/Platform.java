// Stand-in for the ShareSDK sign-in SDK (cn.sharesdk), written for this project.
// No sign-in service is reached: showUser authorises the one local account in getDb() and
// reports it to the listener on the main thread, after the caller has returned.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    /** The action that showUser reports; the login screens check for it. */
    public static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(PlatformDb db) {
        this.db = db;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Asks for the signed-in user's profile; account is the user to look up, null for the
     * signed-in one (the only one the stand-in has). The profile is read from getDb(), so the
     * result map is empty.
     */
    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, new HashMap<String, Object>());
                }
            }
        });
    }
}
