/*
 * Stores a string list as JSON by wrapping it in StringList and unwrapping it on read. A null list
 * is written as an empty string. A null column or a null strings field is read back as an empty
 * list.
 */
package com.elririx.feed.data.objectbox.converter

import com.elririx.adsupport.json.JsonUtils
import io.objectbox.converter.PropertyConverter

class StringsConverter : PropertyConverter<List<String>?, String?> {
    override fun convertToDatabaseValue(entityProperty: List<String>?): String {
        return JsonUtils.serialize(StringList(entityProperty ?: return "")) ?: ""
    }

    override fun convertToEntityProperty(databaseValue: String?): List<String> {
        return JsonUtils.parse(databaseValue ?: return emptyList(), StringList::class.java).strings
            ?: return emptyList()
    }

    /**
     * The field is nullable so a parsed object without a list can return null, which
     * convertToEntityProperty turns into an empty list.
     */
    data class StringList(var strings: List<String>? = null)
}
