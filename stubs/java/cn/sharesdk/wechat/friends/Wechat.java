// Stand-in for the ShareSDK WeChat platform (cn.sharesdk.wechat), written for this project.
// No WeChat client is reached: the platform always signs in one fixed local account, so the
// same openid reaches the backend on every sign-in.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(new PlatformDb("local-wechat-openid-0001", "本机微信用户", ""));
    }
}
