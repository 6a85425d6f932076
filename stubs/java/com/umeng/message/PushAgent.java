// Stand-in for the Umeng push SDK (com.umeng.message), written for this project.
// A push service is not rebuilt here: the agent accepts the app start and receives no messages.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }
}
