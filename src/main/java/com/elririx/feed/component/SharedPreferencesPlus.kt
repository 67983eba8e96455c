/*
 * Keeps app settings in two stores, Tray preferences and a JSON map saved to a file, and lets
 * callers choose which store each read, write or removal uses by passing location codes. Writes go
 * to both stores by default, and every JSON change made through this object's put or remove saves
 * the whole file at once. Typed reads check the JSON map first and then Tray, and return the first
 * value that is not the default. When sync is on and more than one location is read, that value is
 * written back to both stores. Both stores are created lazily on first use.
 */
package com.elririx.feed.component

import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.App
import com.elririx.feed.utils.StorageUtils
import com.orhanobut.logger.Logger
import net.grandcentrix.tray.AppPreferences
import net.grandcentrix.tray.TrayPreferences

/**
 * Reads and writes values in Tray preferences and in a JSON file.
 */
object SharedPreferencesPlus {
    /**
     * Location codes used in the locations arrays; any other value is ignored by the writers and
     * by remove.
     */
    const val SHARED_PREFERENCES = 0
    const val JSON_PREFERENCES = 1

    /**
     * Writes one value to the chosen backend; a JSON write rewrites the whole file right away, and
     * an unknown location writes nothing, as in the other typed writers below.
     */
    private fun putFloat(key: String, value: Float, location: Int) {
        when (location) {
            SHARED_PREFERENCES ->
                sharedPreferences.put(key, value)
            JSON_PREFERENCES ->
                jsonPreferences.put(key, value).apply()
        }
    }

    private fun putInt(key: String, value: Int, location: Int) {
        when (location) {
            SHARED_PREFERENCES ->
                sharedPreferences.put(key, value)
            JSON_PREFERENCES ->
                jsonPreferences.put(key, value).apply()
        }
    }

    private fun putLong(key: String, value: Long, location: Int) {
        when (location) {
            SHARED_PREFERENCES ->
                sharedPreferences.put(key, value)
            JSON_PREFERENCES ->
                jsonPreferences.put(key, value).apply()
        }
    }

    private fun putString(key: String, value: String, location: Int) {
        when (location) {
            SHARED_PREFERENCES ->
                sharedPreferences.put(key, value)
            JSON_PREFERENCES ->
                jsonPreferences.put(key, value).apply()
        }
    }

    private fun putBoolean(key: String, value: Boolean, location: Int) {
        when (location) {
            SHARED_PREFERENCES ->
                sharedPreferences.put(key, value)
            JSON_PREFERENCES ->
                jsonPreferences.put(key, value).apply()
        }
    }

    /**
     * Created on first use, which is also when the JSON file is loaded.
     */
    private val jsonPreferences: JsonPreferences by lazy {
        JsonPreferences()
    }

    /**
     * Built on first use from App.instance, so that must be set before any Tray read or write.
     */
    private val sharedPreferences: TrayPreferences by lazy {
        AppPreferences(App.instance)
    }

    /**
     * Saves the in-memory JSON map to its file; this is needed only after changing data directly,
     * since writes through this object already save.
     */
    fun commitJsonPreferences() {
        jsonPreferences.apply()
    }

    class JsonPreferences {
        private val fileName: String = "preferences.json"
        /**
         * Loaded from the file on first access; a missing stream or a parse failure both give an
         * empty map, and a parse failure is also logged.
         */
        val data: MutableMap<String, String> by lazy {
            val i = StorageUtils.createFileInputStream(fileName)
            if (i == null) {
                mutableMapOf<String, String>()
            } else {
                try {
                    JsonUtils.parseMap(i, String::class.java).toMutableMap()
                } catch (e: Exception) {
                    Logger.e(e, "Json.parseList failed!")
                    mutableMapOf<String, String>()
                }
            }
        }

        /**
         * Every value is kept as its toString text, so 1.5f becomes "1.5"; the typed getters parse
         * it back.
         */
        fun <T : Any> put(key: String, value: T): JsonPreferences {
            data[key] = value.toString()
            return this
        }

        fun getString(key: String, default: String?): String? {
            return if (data.containsKey(key)) data[key] else default
        }

        /**
         * toBoolean gives true only for "true" in any letter case, so any other stored text reads
         * as false.
         */
        fun getBoolean(key: String, default: Boolean): Boolean {
            return if (data.containsKey(key)) {
                data[key]?.toBoolean() ?: default
            } else {
                default
            }
        }

        /**
         * Stored text that is not a whole number makes toLong throw NumberFormatException here.
         */
        fun getLong(key: String, default: Long): Long {
            return if (data.containsKey(key)) {
                data[key]?.toLong() ?: default
            } else {
                default
            }
        }

        fun remove(key: String): JsonPreferences {
            if (data.containsKey(key)) {
                data.remove(key)
            }
            return this
        }

        /**
         * Serializes the whole map; if no output stream is available nothing is saved, and a
         * failed serialize is only logged.
         */
        fun apply() {
            val o = StorageUtils.createFileOutputStream(fileName)
            if (o != null)
                try {
                    JsonUtils.serialize(data, o)
                } catch (e: Exception) {
                    Logger.e(e, "Json.serialize failed!")
                }
        }

    }

    /**
     * Reads each location in order, JSON then Tray by default, and keeps the first result that
     * differs from default, so a stored value equal to default counts as not found. Every location
     * is read, even after a match.
     */
    fun getBoolean(key: String,
                   default: Boolean = false,
                   locations: IntArray = intArrayOf(JSON_PREFERENCES, SHARED_PREFERENCES),
                   sync: Boolean = true
    ): Boolean {
        fun ret(locations: IntArray, default: Boolean): Boolean? {
            val ret = locations.map { location ->
                when (location) {
                    SHARED_PREFERENCES ->
                        sharedPreferences.getBoolean(key, default)
                    JSON_PREFERENCES ->
                        jsonPreferences.getBoolean(key, default)
                    else -> {
                        null
                    }
                }
            }.firstOrNull { it != default }
            return ret
        }

        // Both branches make the same call; sync only decides whether the found value is written
        // back below.
        val ret = if (sync) ret(locations, default) else ret(locations, default)

        return if (ret != null) {
            // Write-back uses put's default locations, not the ones passed in. For example,
            // getBoolean("k") with JSON holding false and Tray holding true skips the JSON value,
            // returns true, and stores true in both Tray and the file.
            if (sync && locations.size > 1 && ret != default) {
                put(key, ret)
            }
            ret
        } else {
            default
        }
    }

    /**
     * Same lookup and write-back as getBoolean; with the default of 0, a stored 0 is treated as
     * missing.
     */
    fun getLong(key: String,
                default: Long = 0,
                locations: IntArray = intArrayOf(JSON_PREFERENCES, SHARED_PREFERENCES),
                sync: Boolean = true): Long {
        fun ret(locations: IntArray, default: Long): Long? {
            val ret = locations.map { location ->
                when (location) {
                    SHARED_PREFERENCES ->
                        sharedPreferences.getLong(key, default)
                    JSON_PREFERENCES ->
                        jsonPreferences.getLong(key, default)
                    else -> {
                        null
                    }
                }
            }.firstOrNull { it != default }
            return ret
        }

        val ret: Long? = if (sync) ret(locations, default) else ret(locations, default)

        return if (ret != null) {
            if (sync && locations.size > 1 && ret != default) {
                put(key, ret)
            }
            ret
        } else {
            default
        }
    }

    /**
     * With a null default, any stored string is found; with a non-null default, a stored copy of
     * that default is skipped.
     */
    fun getString(key: String,
                  default: String? = null,
                  locations: IntArray = intArrayOf(JSON_PREFERENCES, SHARED_PREFERENCES),
                  sync: Boolean = true
    ): String? {
        fun ret(locations: IntArray, default: String?): String? {
            val ret: String? = locations.map { location ->
                when (location) {
                    SHARED_PREFERENCES -> sharedPreferences.getString(key, default)
                    JSON_PREFERENCES -> jsonPreferences.getString(key, default)
                    else -> {
                        null
                    }
                }
            }.firstOrNull { it != default }
            return ret
        }

        val ret = if (sync) ret(locations, default) else ret(locations, default)

        return if (ret != null) {
            if (sync && locations.size > 1 && ret != default) {
                put(key, ret)
            }
            ret
        } else {
            default
        }
    }

    /**
     * The type is checked for each location, and an unsupported type throws on the first one,
     * before anything is written. With the default order Tray is written first, then the JSON file
     * is saved.
     */
    fun <T> put(key: String, value: T,
                locations: IntArray = intArrayOf(SHARED_PREFERENCES, JSON_PREFERENCES)
    ): SharedPreferencesPlus {
        locations.forEach { location ->
            when (value) {
                is String ->
                    putString(key, value, location)
                is Float ->
                    putFloat(key, value, location)
                is Int ->
                    putInt(key, value, location)
                is Long ->
                    putLong(key, value, location)
                is Boolean ->
                    putBoolean(key, value, location)
                else ->
                    throw UnsupportedOperationException("Unsupported type")
            }
        }
        return this
    }

    /**
     * Removes the key from each listed location; the JSON branch saves the file after every
     * removal.
     */
    fun remove(key: String,
               locations: IntArray = intArrayOf(SHARED_PREFERENCES, JSON_PREFERENCES)
    ): SharedPreferencesPlus {
        locations.forEach { location ->
            when (location) {
                SHARED_PREFERENCES -> sharedPreferences.remove(key)
                JSON_PREFERENCES -> jsonPreferences.remove(key).apply()
            }
        }
        return this
    }
}
