// Stand-in for the Baidu location SDK (not served by Maven Central): the options of a LocationClient.
package com.baidu.location;

public class LocationClientOption {
    boolean isNeedAddress = false;

    /** Whether results carry the address (province, city, district); off by default, as in the SDK. */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
