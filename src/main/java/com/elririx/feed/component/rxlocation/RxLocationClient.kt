package com.elririx.feed.component.rxlocation

import android.annotation.SuppressLint
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.elririx.feed.App

object RxLocationClient {
    /**
     * A single client lives for the whole process, built from the application context.
     */
    @SuppressLint("StaticFieldLeak")
    private val locationClient: LocationClient = LocationClient(App.instance, LocationClientOption().apply {
        setIsNeedAddress(true)
    })

    fun getLastKnownLocation(): BDLocation? = locationClient.lastKnownLocation


    fun locate(listener: BDAbstractLocationListener) {
        // One-shot listener: unregisters itself and stops the client after the first result
        locationClient.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(it: BDLocation?) {
                locationClient.unRegisterLocationListener(this)
                locationClient.stop()
                // The client calls above run before forwarding, so they finish before the
                // listener's code runs.
                listener.onReceiveLocation(it)
            }
        })
        // start() runs only when isStarted returns false; otherwise only the listener is added.
        if (!locationClient.isStarted) locationClient.start()
    }
}
