/*
 * Turns Baidu location fixes into a plain Location and keeps the latest one in three places: a
 * private field, a JSON copy in the app preferences, and a Bundle across activity recreation.
 * getLocationObservable takes RxLocation's fix (or, failing that, its last known one) through
 * toLocation and stores it. Only then does it apply the province and city overrides. lastLocation
 * reads the field, or falls back to the preferences through loadSaved, and applies the same
 * overrides. Overrides are added on every read and never stored, so the kept fix always holds the
 * located province and city.
 */
package com.elririx.feed.utils

import android.os.Bundle
import com.baidu.location.BDLocation
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.App
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.rxlocation.RxLocation
import com.orhanobut.logger.Logger
import io.reactivex.Observable

/**
 * The device location, from Baidu location (component/rxlocation). The last fix is kept in memory,
 * in the app preferences and in saved instance state; the debug settings can override its
 * province and city.
 */
object LocationUtils {

    /**
     * Bundle key that both saveState and restoreState use for the JSON of the in-memory fix.
     */
    private const val STATE_KEY = "location_utils:location"

    /**
     * Every field is nullable and defaults to null; toLocation fills them from a BDLocation, and
     * name receives the city.
     */
    data class Location(
        var latitude: Double? = null,
        var longitude: Double? = null,
        var province: String? = null,
        var city: String? = null,
        var district: String? = null,
        var street: String? = null,
        var name: String? = null,
        var address: String? = null
    )

    /**
     * Raw fix without overrides; null until a fix, restoreState or loadSaved fills it.
     */
    private var location: Location? = null

    /**
     * The last fix (this process's, else the saved one), null before the first.
     */
    val lastLocation: Location?
        get() = (location ?: loadSaved())?.let { applyOverrides(it) }

    /**
     * Locates once and emits the fix; when none comes, the last known one; with none at all, an
     * error.
     */
    fun getLocationObservable(): Observable<Location> =
        RxLocation.locate()
            .switchIfEmpty(RxLocation.lastKnown())
            .map { toLocation(it) }
            .doOnNext {
                Logger.d("定位成功: $it")
                // Stored before applyOverrides, so both the memory copy and the preferences keep
                // the located province and city.
                location = it
                // The JSON written here is what loadSaved reads back on a later start, when the
                // field is still empty.
                MyAppPreferences(App.instance).put(MyAppPreferences.KEY_LOCATION, JsonUtils.serialize(it))
            }
            .map { applyOverrides(it) }
            .switchIfEmpty(Observable.defer {
                // Reached only when locate and lastKnown both completed empty; defer runs the
                // lookup only then, so it sees memory or preferences as they are at that moment.
                lastLocation?.let { Observable.just(it) }
                    ?: Observable.error(IllegalStateException("无法获取位置"))
            })
            .take(1)

    fun saveState(outState: Bundle) {
        // Nothing is written when no fix is in memory, even if the preferences hold one.
        location?.let { outState.putString(STATE_KEY, JsonUtils.serialize(it)) }
    }

    fun restoreState(savedInstanceState: Bundle) {
        // A fix already held in this process is not replaced by the bundle's.
        if (location == null) {
            // A missing key gives null, which parse passes through, so the field stays null.
            location = parse(savedInstanceState.getString(STATE_KEY))
        }
    }

    /**
     * name takes the city, not a place name; coordinates are copied as Baidu gives them.
     */
    private fun toLocation(bdLocation: BDLocation) = Location(
        latitude = bdLocation.latitude,
        longitude = bdLocation.longitude,
        province = bdLocation.province,
        city = bdLocation.city,
        district = bdLocation.district,
        street = bdLocation.street,
        name = bdLocation.city,
        address = bdLocation.addrStr
    )

    /**
     * A successful read also fills the field, so later lastLocation reads skip the preferences.
     */
    private fun loadSaved(): Location? =
        parse(MyAppPreferences(App.instance).getString(MyAppPreferences.KEY_LOCATION, null))
            ?.also { location = it }

    /**
     * Any parse failure is logged and becomes null, so a malformed saved value reads the same as
     * no fix.
     */
    private fun parse(json: String?): Location? = try {
        json?.let { JsonUtils.parse(it, Location::class.java) }
    } catch (t: Throwable) {
        Logger.e(t, "无法读取位置")
        null
    }

    /**
     * Returns the same instance when neither override is set, otherwise a copy, so the stored fix
     * is never changed.
     */
    private fun applyOverrides(location: Location): Location {
        val prefs = MyAppPreferences(App.instance)
        // Null and the empty default both mean "no override" for that field.
        val province = prefs.getString(MyAppPreferences.KEY_OVERRIDE_PROVINCE, "")
        val city = prefs.getString(MyAppPreferences.KEY_OVERRIDE_CITY, "")
        if (province.isNullOrEmpty() && city.isNullOrEmpty()) return location
        // Example: fix {province A, city B} with override city C and empty province gives
        // {province A, city C}.
        return location.copy(
            province = if (province.isNullOrEmpty()) location.province else province,
            city = if (city.isNullOrEmpty()) location.city else city
        )
    }
}
