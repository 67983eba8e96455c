/*
 * Emits the client's cached last-known location once, only if its type is GPS or network, then
 * completes; a missing or rejected location completes empty.
 */
package com.elririx.feed.component.rxlocation

import com.baidu.location.BDLocation
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class LastKnownOnSubscribe : ObservableOnSubscribe<BDLocation> {
    override fun subscribe(e: ObservableEmitter<BDLocation>) {
        RxLocationClient.getLastKnownLocation()
            ?.takeIf { RxLocationUtil.isLocationResultEffective(it) }
            ?.let { e.onNext(it) }
        e.onComplete()
    }
}
