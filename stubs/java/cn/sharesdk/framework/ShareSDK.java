// Stand-in for the ShareSDK sign-in SDK (cn.sharesdk), written for this project.
// The sign-in service is not rebuilt: only the WeChat platform the app uses is known.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    /**
     * Returns a new platform object for the name, or null for a platform this stand-in does not
     * know.
     */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        return null;
    }
}
