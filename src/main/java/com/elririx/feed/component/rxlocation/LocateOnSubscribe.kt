/*
 * Turns one locate request into an observable: an accepted result is emitted, while a null or
 * rejected result completes the stream without emitting.
 */
package com.elririx.feed.component.rxlocation

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class LocateOnSubscribe : ObservableOnSubscribe<BDLocation> {
    override fun subscribe(e: ObservableEmitter<BDLocation>) {
        RxLocationClient.locate(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(it: BDLocation?) {
                if (it != null && RxLocationUtil.isLocationResultEffective(it)) {
                    // No onComplete follows an emitted result, and the client's wrapper passes
                    // only one result to this listener.
                    e.onNext(it)
                } else {
                    e.onComplete()
                }
            }
        })
    }
}
