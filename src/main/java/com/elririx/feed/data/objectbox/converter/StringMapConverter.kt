/*
 * Stores a nullable string map in a text column as JSON and reads it back. A null map is written
 * as an empty string, and a null column or a null parse result is read back as an empty map, so
 * entities never see null.
 */
package com.elririx.feed.data.objectbox.converter

import com.elririx.adsupport.json.JsonUtils
import io.objectbox.converter.PropertyConverter
import java.io.IOException

class StringMapConverter : PropertyConverter<Map<String, String>?, String?> {
    override fun convertToDatabaseValue(entityProperty: Map<String, String>?): String {
        return JsonUtils.serialize(entityProperty ?: return "") ?: ""
    }

    @Throws(IOException::class)
    override fun convertToEntityProperty(databaseValue: String?): Map<String, String> {
        return JsonUtils.parseMap(databaseValue ?: return emptyMap(), String::class.java)
            ?: return emptyMap()
    }
}
