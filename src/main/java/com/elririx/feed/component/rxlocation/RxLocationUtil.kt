package com.elririx.feed.component.rxlocation

import com.baidu.location.BDLocation

class RxLocationUtil {
    companion object {
        fun isLocationResultEffective(bdLocation: BDLocation): Boolean {
            // Only the GPS and network location types count; any other value of locType is rejected.
            return bdLocation.locType == BDLocation.TypeGpsLocation
                    || bdLocation.locType == BDLocation.TypeNetWorkLocation
        }
    }
}
