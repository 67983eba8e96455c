package com.elririx.feed.component.rxlocation

import com.baidu.location.BDLocation

class RxLocationUtil {
    companion object {
        fun isLocationResultEffective(bdLocation: BDLocation): Boolean {
            // Only the GPS and network location types count; any other value of s() is rejected.
            return bdLocation.s() == BDLocation.TypeGpsLocation
                    || bdLocation.s() == BDLocation.TypeNetWorkLocation
        }
    }
}
