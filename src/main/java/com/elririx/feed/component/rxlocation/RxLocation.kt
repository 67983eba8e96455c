/*
 * Factory for observables over the location client: each subscription to lastKnown or locate runs
 * its own on-subscribe logic.
 */
package com.elririx.feed.component.rxlocation

import com.baidu.location.BDLocation
import io.reactivex.Observable

class RxLocation {
    companion object {
        fun lastKnown(): Observable<BDLocation> {
            return Observable.create(LastKnownOnSubscribe())
        }

        fun locate(): Observable<BDLocation> {
            return Observable.create(LocateOnSubscribe())
        }
    }
}
