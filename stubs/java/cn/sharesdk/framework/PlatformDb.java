// Stand-in for the ShareSDK sign-in SDK (cn.sharesdk), written for this project.
// Holds the authorised account of a platform.
package cn.sharesdk.framework;

public class PlatformDb {
    private final String userId;
    private final String userName;
    private final String userIcon;

    public PlatformDb(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
