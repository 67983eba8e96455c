// Stand-in for the Baidu location SDK (not served by Maven Central): the listener that LocationClient
// hands each location result to.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
