// Stand-in for the ShareSDK sign-in SDK (cn.sharesdk), written for this project.
// No sign-in service is reached: showUser authorises the one local account in getDb() and
// reports it to the listener on the main thread, after the caller has returned.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(String name, PlatformDb db) {
        this.name = name;
        this.db = db;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Asks for the signed-in user's profile; account is the user to look up, null for the
     * signed-in one (the only one the stand-in has).
     */
    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                HashMap<String, Object> user = new HashMap<>();
                user.put("openid", db.getUserId());
                user.put("nickname", db.getUserName());
                user.put("headimgurl", db.getUserIcon());
                listener.onComplete(Platform.this, ACTION_USER_INFOR, user);
            }
        });
    }
}
