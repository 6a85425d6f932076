// Stand-in for the Baidu location SDK (com.baidu.location), written for this project.
package com.baidu.location;

public class LocationClientOption {
    private boolean needAddress;

    /** Whether a fix carries province, district and ad code. */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }
}
