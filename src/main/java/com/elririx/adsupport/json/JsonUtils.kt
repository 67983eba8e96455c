/*
 * Provides JSON helpers built on one shared Moshi instance that has adapters for String-keyed Map
 * and HashMap registered. The parse, parseList and parseMap methods build the matching generic
 * adapter from a Class token, and each reads either a string or a whole input stream, which is
 * first collapsed into a string. The serialize methods write any object through Moshi's Object
 * adapter. Null input, or JSON that decodes to null, ends in a NullPointerException from the !!
 * checks.
 */
package com.elririx.adsupport.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.lang.reflect.ParameterizedType

object JsonUtils {

    val moshi = Moshi.Builder()
        .add(MapAdapter())
        .add(HashMapAdapter())
        .build()

    /**
     * Builds the List<T> type at runtime because T is erased; String::class.java gives an adapter
     * for List<String>.
     */
    private fun <T> getListAdapter(valueType:Class<T>): JsonAdapter<List<T>>{
        val mapMemberType: ParameterizedType = Types.newParameterizedType(MutableList::class.java, valueType)
        return moshi.adapter<List<T>>(mapMemberType)
    }

    /**
     * The key type is fixed to String, since JSON object names are always strings.
     */
    private fun <T> getMapAdapter(valueType:Class<T>): JsonAdapter<Map<String,T>>{
        val mapMemberType: ParameterizedType = Types.newParameterizedType(MutableMap::class.java, String::class.java, valueType)
        return moshi.adapter<Map<String,T>>(mapMemberType)
    }

    private fun <T> getHashMapAdapter(valueType:Class<T>): JsonAdapter<HashMap<String,T>>{
        val mapMemberType: ParameterizedType = Types.newParameterizedType(HashMap::class.java, String::class.java, valueType)
        return moshi.adapter<HashMap<String,T>>(mapMemberType)
    }

    /**
     * Malformed JSON makes Moshi throw, while the literal null passes Moshi and then fails at the
     * trailing !!.
     */
    fun <T> parse(str:String?, valueType: Class<T>): T {
        return moshi.adapter(valueType).fromJson(str!!)!!
    }

    fun <T> parseList(str:String?, valueType: Class<T>): List<T> {
        return getListAdapter(valueType).fromJson(str!!)!!
    }

    @Throws(IOException::class)
    fun <T> parseMap(str:String?, valueType: Class<T>): Map<String,T> {
        return getMapAdapter(valueType).fromJson(str!!)!!
    }

    /**
     * Moshi's Object adapter picks the encoding from obj's runtime class, and a null obj yields
     * "null".
     */
    fun serialize(obj: Any?): String {
        return moshi.adapter<Any>(Any::class.java).toJson(obj)
    }

    @Throws(IOException::class)
    private fun inputStream2String(inputStream:InputStream?): String{
        val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
        val sb = StringBuilder()
        var line = reader.readLine()
        while (line != null) {
            sb.append(line)
            line = reader.readLine()
        }
        return sb.toString()
    }

    @Throws(IOException::class)
    fun <T> parse(inputStream: InputStream?, valueType: Class<T>): T {
        return moshi.adapter(valueType).fromJson(inputStream2String(inputStream))!!
    }

    @Throws(IOException::class)
    fun <T> parseList(inputStream: InputStream?, valueType: Class<T>): List<T> {
        return getListAdapter(valueType).fromJson(inputStream2String(inputStream))!!
    }

    @Throws(IOException::class)
    fun <T> parseMap(inputStream: InputStream?, valueType: Class<T>): Map<String,T> {
        return getMapAdapter(valueType).fromJson(inputStream2String(inputStream))!!
    }

    @Throws(IOException::class)
    fun serialize(obj: Any?, outputStream: OutputStream) {
        val str = moshi.adapter<Any>(Any::class.java).toJson(obj)
        outputStream.write(str.toByteArray())
    }


    /**
     * Reads through a HashMap<String, Any> adapter taken from the shared moshi. It writes an
     * object whose names are the keys and whose values go through the Object adapter.
     */
    class HashMapAdapter : JsonAdapter<HashMap<String, *>>() {
        @FromJson
        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader): HashMap<String, *>? {
            return getHashMapAdapter(Any::class.java).fromJson(reader)
        }

        @ToJson
        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, value: HashMap<String, *>?) {
            // A null map becomes the JSON literal null, not an empty object.
            if (value == null) {
                writer.nullValue()
            } else {
                writer.beginObject()
                (value as Map<String, Any>).forEach { (t, u) ->
                    writer.name(moshi.adapter(String::class.java).toJsonValue(t).toString())
                    moshi.adapter(Any::class.java).toJson(writer, u)
                }
                writer.endObject()
            }
        }
    }

    /**
     * Works like HashMapAdapter for any Map, and its cast allows null entry values.
     */
    class MapAdapter : JsonAdapter<Map<String, *>>() {
        @FromJson
        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader): Map<String, *>? {
            return getMapAdapter(Any::class.java).fromJson(reader)
        }

        @ToJson
        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, value: Map<String, *>?) {
            if (value == null) {
                writer.nullValue()
            } else {
                writer.beginObject()
                (value as Map<String, Any?>).forEach { (t, u) ->
                    writer.name(moshi.adapter(String::class.java).toJsonValue(t).toString())
                    moshi.adapter(Any::class.java).toJson(writer, u)
                }
                writer.endObject()
            }
        }
    }

}
