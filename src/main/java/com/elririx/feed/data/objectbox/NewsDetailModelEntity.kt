/*
 * Stores news detail items in an ObjectBox box and converts them to and from NewsDetailModel and
 * its provider-specific subclasses. fromModel builds an entity from a model and tags it with a
 * channel title and a provider. putOrUpdate then writes it, reusing the id of any row with the
 * same title, so each title keeps one row. Reads select rows by channel title or box id and pick
 * the model subclass from the stored provider. Nested PropertyConverter classes store images and
 * video as JSON strings, the provider as its enum name and the metadata map as Java-serialized
 * bytes. The query and write methods run inside BoxStore transactions, and removeAllBefore is
 * queued asynchronously.
 */
package com.elririx.feed.data.objectbox

import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.common.C
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.model.dopam.DopamNewsDetailModel
import com.elririx.feed.data.model.myttv2.MyttV2NewsDetailModel
import com.elririx.feed.data.model.newynet.NewYnetNewsDetailModel
import com.elririx.feed.data.objectbox.converter.StringsConverter
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.ClientParamsUtils.NewsProvider
import com.elririx.feed.utils.ObjectBoxUtils
import com.orhanobut.logger.Logger
import io.objectbox.Box
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.converter.PropertyConverter
import io.objectbox.exception.DbFullException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

@Entity
data class NewsDetailModelEntity(@Id var id: Long = 0,
                            @Index val timestamp: Long = System.currentTimeMillis(),
                            val newsId: String = "",
                            @Index val title: String = "",
                            val abstractText: String? = null,
                            val url: String? = null,
                            val source: String? = null,
                            val time : Long = 0,
                            val timeUpdated : Long = 0,
                            val commentCount : Long = 0,
                            @Convert(converter = StringsConverter::class, dbType =  String::class)
                            val tags : List<String>? = null,
                            val html: String? = null,
                            @Convert(converter = ImagesConverter::class, dbType = String::class)
                            val images: List<Image>? = null,
                            @Convert(converter = VideoConverter::class, dbType = String::class)
                            val video: Video? = null,
                            @Convert(converter = MetaDataConverter::class, dbType = ByteArray::class)
                            val metaData: Map<String, Any?> = emptyMap(),
                            var clicked : Boolean = false) {
    /**
     * Every field has a default, so Kotlin also generates a no-argument constructor for this
     * class.
     */
    data class Image(var url : String = "", var width : Int = 0, var height : Int = 0)
    /**
     * watchingCount holds the model's watchCount, and the nested image is written inside the same
     * JSON string by VideoConverter.
     */
    data class Video(var videoId : String = "",
                     var duration : Long = 0,
                     var watchingCount : Long = 0,
                     var url : String? = null,
                     var image: Image? = null
    )
    data class ImageList(var images : List<Image>? = null)

    /**
     * Assigned by fromModel after construction rather than in the constructor, so reading it on an
     * entity built any other way before assignment throws UninitializedPropertyAccessException.
     * The channel queries filter on it.
     */
    @Index
    lateinit var channelTitle : String
    /**
     * Written as the enum name by DataProviderConverter. The read paths switch on it to choose the
     * model subclass, and removeUselessDataFromDb compares it with the current provider's name.
     */
    @Convert(converter = DataProviderConverter::class, dbType = String::class)
    @Index
    lateinit var provider : ClientParamsUtils.NewsProvider

    companion object {
        /**
         * Null in gives null out; otherwise url, width and height are copied field by field.
         */
        private fun fromModelImage(modelImage : NewsDetailModel.Image?) : Image? {
            return if (modelImage != null) {
                Image(modelImage.url, modelImage.width, modelImage.height)
            } else {
                null
            }
        }

        /**
         * A null list stays null and an empty list maps to an empty list.
         */
        private fun fromModelImages(modelImages : List<NewsDetailModel.Image>?) : List<Image>? {
            return modelImages?.map { Image(it.url, it.width, it.height) }
        }

        /**
         * Renames watchCount to watchingCount and converts the nested image through
         * fromModelImage.
         */
        private fun fromModelVideo(modelVideo : NewsDetailModel.Video?) : Video? {
            return if (modelVideo != null) {
                Video(modelVideo.videoId,
                        modelVideo.duration,
                        modelVideo.watchCount,
                        modelVideo.url,
                        fromModelImage(modelVideo.image)
                )
            } else {
                null
            }
        }

        /**
         * Looked up from ObjectBoxUtils.boxStore on every access rather than cached.
         */
        internal val myBox : Box<NewsDetailModelEntity>
            get() = ObjectBoxUtils.boxStore.boxFor(NewsDetailModelEntity::class.java)

        /**
         * Rows are sorted newest first by insert timestamp, with id breaking ties. The default 7
         * returns the seven newest rows of the channel.
         */
        fun queryLatestNewsFromDatabase(title: String, limitation: Long = 7) : List<NewsDetailModel> {
            // The box is fetched once here and reused inside the transaction.
            val box = myBox
            // callInTx runs the block in one transaction and returns its value, so the query and
            // the mapping see the same data.
            return ObjectBoxUtils.boxStore.callInTx {
                val query = box.query()
                var queryResult = query.equal(NewsDetailModelEntity_.channelTitle, title)
                        .orderDesc(NewsDetailModelEntity_.timestamp)
                        .orderDesc(NewsDetailModelEntity_.id)
                        .build()
                // find(0, limitation) reads from offset 0 and returns at most limitation rows, and
                // use closes the query before mapping. A BAIDU row, or any provider not listed,
                // throws IllegalStateException, which ends the whole call instead of skipping that
                // row.
                queryResult.use { it.find(0, limitation) }.mapNotNull {
                    when(it.provider) {
                        ClientParamsUtils.NewsProvider.DOPAM -> toDopamModel(it)
                        ClientParamsUtils.NewsProvider.YNET, ClientParamsUtils.NewsProvider.NEWYNET -> toModel(it)
                        ClientParamsUtils.NewsProvider.MYTTV2 -> toMyttV2Model(it)
                        ClientParamsUtils.NewsProvider.BAIDU -> throw IllegalStateException("百度源没有 NewsDetailModel")
                        else -> throw IllegalStateException("${it.provider} is no longer supported")
                    }
                }
            }
        }

        /**
         * commentCount is wrapped back into a Comment, images go into a new ArrayList, and
         * metaData is copied into a new mutable map, so edits to the model leave the entity's map
         * alone. databasePrimaryId carries the box id, which callers can pass back to setClicked,
         * isClicked or toModel(boxId).
         */
        private fun toModel(entity : NewsDetailModelEntity) : NewsDetailModel {
            return NewsDetailModel(
                    entity.newsId, entity.title,
                    entity.abstractText,
                    entity.url, entity.source, entity.time, entity.timeUpdated,
                    NewsDetailModel.Comment(entity.commentCount),
                    entity.tags, entity.html,
                    entity.images?.mapNotNullTo(ArrayList()) { toModelImage(it) },
                    entity.video?.let{ toModelVideo(it) },
                    entity.metaData.toMutableMap())
                    .apply { databasePrimaryId = entity.id }
        }

        /**
         * Same mapping as toModel, but builds DopamNewsDetailModel, which fromModel maps back to
         * DOPAM.
         */
        internal fun toDopamModel(entity: NewsDetailModelEntity): NewsDetailModel {
            return DopamNewsDetailModel(
                    entity.newsId, entity.title,
                    entity.abstractText,
                    entity.url, entity.source, entity.time, entity.timeUpdated,
                    NewsDetailModel.Comment(entity.commentCount),
                    entity.tags, entity.html,
                    entity.images?.mapNotNullTo(ArrayList()) { toModelImage(it) },
                    entity.video?.let { toModelVideo(it) },
                    entity.metaData.toMutableMap())
                    .apply { databasePrimaryId = entity.id }
        }

        /**
         * Same mapping producing MyttV2NewsDetailModel, which fromModel recognises as MYTTV2.
         */
        internal fun toMyttV2Model(entity: NewsDetailModelEntity): NewsDetailModel {
            return MyttV2NewsDetailModel(
                    entity.newsId, entity.title,
                    entity.abstractText,
                    entity.url, entity.source, entity.time, entity.timeUpdated,
                    NewsDetailModel.Comment(entity.commentCount),
                    entity.tags, entity.html,
                    entity.images?.mapNotNullTo(ArrayList()) { toModelImage(it) },
                    entity.video?.let{ toModelVideo(it) },
                    entity.metaData.toMutableMap())
                    .apply { databasePrimaryId = entity.id }
        }

        /**
         * Only the text fields and html are passed. The stored comment count, tags, images, video
         * and metaData do not reach this model.
         */
        internal fun toNewYnetModel(entity: NewsDetailModelEntity): NewsDetailModel {
            return NewYnetNewsDetailModel(
                    entity.newsId, entity.title,
                    entity.abstractText,
                    entity.url, entity.source, entity.time, entity.timeUpdated,
                    entity.html).apply { databasePrimaryId = entity.id }
        }

        private fun toModelImage (entityImage : Image) : NewsDetailModel.Image {
            return NewsDetailModel.Image(entityImage.url, entityImage.width, entityImage.height)
        }

        /**
         * The argument order differs from the entity's Video: image comes second, then duration,
         * watch count and url.
         */
        private fun toModelVideo (entityVideo : Video) : NewsDetailModel.Video {
            return NewsDetailModel.Video(entityVideo.videoId,
                    entityVideo.image?.let { toModelImage(it) },
                    entityVideo.duration,
                    entityVideo.watchingCount,
                    entityVideo.url)
        }

        /**
         * id stays 0 and clicked stays false from the defaults, so a put inserts a new row unless
         * putOrUpdate first copies an existing id onto the entity.
         */
        fun fromModel(model: NewsDetailModel, channelTitle: String) : NewsDetailModelEntity {
            return NewsDetailModelEntity(
                    newsId = model.newsId,
                    title = model.title,
                    abstractText = model.abstractText,
                    url = model.url,
                    source = model.source,
                    time = model.time,
                    timeUpdated = model.timeUpdated,
                    commentCount = model.comment.count,
                    tags = model.tags,
                    html = model.html,
                    images = fromModelImages(model.images),
                    video = fromModelVideo(model.video),
                    metaData = model.metaData,
                    timestamp = System.currentTimeMillis()).apply {
                // The model's subclass decides the provider. A plain NewsDetailModel takes
                // whatever ClientParamsUtils.getNewsProvider() returns at the moment of the call.
                this.provider = when (model) {
                    is DopamNewsDetailModel -> NewsProvider.DOPAM
                    is MyttV2NewsDetailModel -> NewsProvider.MYTTV2
                    is NewYnetNewsDetailModel -> NewsProvider.NEWYNET
                    else -> ClientParamsUtils.getNewsProvider()
                }
                // Both lateinit fields are set here, so an entity from fromModel has them before
                // putOrUpdate stores it.
                this.channelTitle = channelTitle
            }
        }

        /**
         * Returns false both for a row that was never clicked and for an id with no row.
         */
        fun isClicked(boxId : Long) : Boolean {
            return ObjectBoxUtils.boxStore.callInTx{
                myBox[boxId]?.clicked?: false
            }
        }

        /**
         * Uses the same title lookup as putOrUpdate, so a true result means a put with this title
         * would overwrite an existing row instead of inserting one.
         */
        @Throws(Exception::class)
        fun isTitleExists(title: String) : Boolean {
            return ObjectBoxUtils.boxStore.callInTx {
                myBox.query().equal(NewsDetailModelEntity_.title, title).build().use { it.findFirst() } != null
            }
        }

        @Throws(Exception::class)
        fun putOrUpdate(newsDetailModelEntity: NewsDetailModelEntity) : Long =
                ObjectBoxUtils.boxStore.callInTx {
                    // The title acts as the uniqueness key. When a row with this title exists, its
                    // id is copied onto the incoming entity, and put replaces every field of that
                    // row, clicked included, with the incoming values.
                    try {
                        val box = myBox
                        // 自动更新前分辨是否已经存在该实例, 判明 ID 值
                        val exist = box.query().equal(NewsDetailModelEntity_.title, newsDetailModelEntity.title).build().use { it.findFirst() }
                        if (exist != null) {
                            newsDetailModelEntity.id = exist.id
                            Logger.d("新闻[${newsDetailModelEntity.title}]已经在数据库中")
                        }

                        // When id is 0, put assigns a new id and writes it back into the entity,
                        // and the last line of the block returns that id.
                        box.put(newsDetailModelEntity)
                        Logger.d("将新闻[${newsDetailModelEntity.title}]写入到数据库")
                    } catch (e : DbFullException) {
                        // 以防空间不足产生异常
                        removeAllBefore(System.currentTimeMillis() - 2 * 3600 * 1000)
                    }
                    // After a DbFullException the put is not retried, and the returned id is
                    // whatever the entity holds at that point. The catch asks removeAllBefore to
                    // drop rows older than two hours, which is 2 * 3600 * 1000 = 7,200,000 ms
                    // before now.
                    return@callInTx newsDetailModelEntity.id
                }

        fun queryCountForChannel(title : String) : Long =
                ObjectBoxUtils.boxStore.callInTx {
                    // count() counts the matching rows without loading the entities.
                    val count = myBox.query().equal(NewsDetailModelEntity_.channelTitle, title).build().use { it.count() }
                    Logger.d("数据库中 $title 频道存在 $count 条新闻")
                    count
                }

        fun queryIdsForChannel(title: String) : Array<String> =
                ObjectBoxUtils.boxStore.callInTx {
                    // property(newsId).findStrings() reads only the newsId column of the channel's
                    // rows.
                    val idList = myBox.query().equal(NewsDetailModelEntity_.channelTitle, title)
                            .build()
                            .use { it.property(NewsDetailModelEntity_.newsId).findStrings() }
                    Logger.d("${title}本地缓冲: ${idList.size}")
                    idList
                }

        /**
         * 删除在传入时间之前的所有插入记录
         * @param timestamp 毫秒级时间
         */
        fun removeAllBefore(timestamp: Long) =
                // 删除 "老化" 的纪录
                ObjectBoxUtils.boxStore.runInTxAsync({
                    // runInTxAsync queues the block and returns at once, so the rows may still
                    // exist when the caller continues. The null callback means failures are not
                    // reported back.
                    val box = myBox
                    val beforeCount = box.count()
                    // less is strict, so a row whose timestamp equals the cutoff is kept. For
                    // example, with a cutoff of 1000, a row stamped 999 is removed and a row
                    // stamped 1000 stays.
                    box.query()
                            .less(NewsDetailModelEntity_.timestamp, timestamp)
                            .build()
                            .use { it.remove() }
                    // Both counts are taken in the same transaction as the removal, so the logged
                    // difference is the number of rows removed.
                    Logger.i("新闻列表数据库条数: 维护前:$beforeCount 维护后:${box.count()}")
                }, null)

        /**
         * Loads every entity and removes them in one transaction, returning how many there were;
         * an empty box returns 0.
         */
        fun removeAllDataFromDb(): Int {
            return ObjectBoxUtils.boxStore.callInTx {
                val everything = myBox.query().build().use { it.find() }
                myBox.remove(everything)
                everything.size
            }
        }

        /**
         * Removes every row whose stored provider name differs from
         * ClientParamsUtils.getNewsProvider().toString(), the same string form
         * DataProviderConverter writes. This includes rows that fromModel tagged from a model
         * subclass.
         */
        fun removeUselessDataFromDb() {
            ObjectBoxUtils.boxStore.runInTx {
                myBox.query().notEqual(NewsDetailModelEntity_.provider, ClientParamsUtils.getNewsProvider().toString()).build().use { it.remove() }
            }
        }

        /**
         * Reads the row, sets clicked and puts it back within one transaction; a missing id only
         * logs. On DbFullException, old rows are cleared as in putOrUpdate, and the click is not
         * retried.
         */
        fun setClicked(boxId : Long) = try {
            ObjectBoxUtils.boxStore.runInTx {
                myBox[boxId]?.also {
                    it.clicked = true
                    myBox.put(it)
                } ?: Logger.e("News record not found in dtabase: $boxId")
            }
        } catch (e : DbFullException) {
            // 以防空间不足产生异常
            removeAllBefore(System.currentTimeMillis() - 2 * 3600 * 1000)
        }

        fun toModel(boxId: Long) : NewsDetailModel? =
                ObjectBoxUtils.boxStore.callInTx {
                    myBox[boxId]?.let {
                        when(it.provider) {
                            NewsProvider.DOPAM -> toDopamModel(it)
                            NewsProvider.YNET -> toModel(it)
                            // Here NEWYNET rows go through toNewYnetModel, so the result lacks the
                            // stored tags, images, video and metaData.
                            NewsProvider.NEWYNET -> toNewYnetModel(it)
                            NewsProvider.MYTTV2 -> toMyttV2Model(it)
                            NewsProvider.BAIDU -> throw IllegalStateException("百度源没有 NewsDetailModel")
                            else -> throw IllegalStateException("${it.provider} is no longer supported")
                        }
                    } ?: null.also {
                        Logger.e("无法从数据库中获取到新闻! ID $boxId")
                    }
                }
    }

    /**
     * Null and an empty string both load as null. A null result from JsonUtils.serialize is stored
     * as an empty string.
     */
    class ImageConverter : PropertyConverter<Image, String> {
        override fun convertToEntityProperty(databaseValue: String?): Image? {
            return databaseValue?.let {
                if (it.isNotEmpty()) JsonUtils.parse(it, Image::class.java) else null
            }
        }

        override fun convertToDatabaseValue(entityProperty: Image?): String {
            return entityProperty?.let {
                JsonUtils.serialize(it) ?: ""
            } ?: ""
        }
    }

    /**
     * Writes the whole Video, nested image included, as one JSON string. Null and failed
     * serialization both become an empty string, which loads back as null.
     */
    class VideoConverter : PropertyConverter<Video, String> {
        override fun convertToDatabaseValue(entityProperty: Video?): String {
            return entityProperty?.let {
                JsonUtils.serialize(it) ?: ""
            } ?: ""
        }

        override fun convertToEntityProperty(databaseValue : String?) : Video? {
            return databaseValue?.let {
                if (it.isNotEmpty()) JsonUtils.parse(it, Video::class.java) else null
            }
        }
    }

    /**
     * Follows the same empty-string rule as the single-item converters, with parseList supplying
     * Image as the element type.
     */
    class ImagesConverter : PropertyConverter<List<Image>, String> {
        override fun convertToEntityProperty(databaseValue: String?): List<Image>? {
            return databaseValue?.let {
                if (it.isNotEmpty()) JsonUtils.parseList(it, Image::class.java) else null
            }
        }

        override fun convertToDatabaseValue(entityProperty: List<Image>?): String {
            return entityProperty?.let {
                JsonUtils.serialize(it) ?: ""
            } ?: ""
        }
    }

    /**
     * A null column falls back to C.defaultNewsProvider. A non-null string that matches no enum
     * constant makes valueOf throw IllegalArgumentException.
     */
    class DataProviderConverter : PropertyConverter<NewsProvider, String> {
        override fun convertToEntityProperty(databaseValue : String?): NewsProvider {
            return databaseValue?.let { NewsProvider.valueOf(it) } ?: C.defaultNewsProvider
        }

        override fun convertToDatabaseValue(entityProperty: NewsProvider?): String? {
            return if (entityProperty != null) entityProperty.toString() else null
        }
    }

    class MetaDataConverter : PropertyConverter<Map<String, Any?>, ByteArray> {
        /**
         * An empty array stands for both a null map and a failed write.
         */
        override fun convertToDatabaseValue(entityProperty: Map<String, Any?>?): ByteArray {
            if (entityProperty == null) {
                return byteArrayOf()
            }

            return try {
                val bos = ByteArrayOutputStream()
                val out = ObjectOutputStream(bos)
                // Closing the ObjectOutputStream flushes its buffered bytes into bos, so they are
                // in place before toByteArray reads them.
                bos.use { out.use{ out.writeObject(entityProperty) } }
                bos.toByteArray()
            } catch (e: Throwable) {
                Logger.e(e, "无法序列化对象")
                byteArrayOf()
            }
        }

        @Throws(IOException::class)
        override fun convertToEntityProperty(databaseValue: ByteArray?): Map<String, Any?> {
            // Only null is handled here. An empty byte array makes the ObjectInputStream
            // constructor fail, and that lands in the catch below, which also returns an empty
            // map.
            if (databaseValue == null) {
                return emptyMap()
            }

            return try {
                val bis = ByteArrayInputStream(databaseValue)
                val input = ObjectInputStream(bis)
                // The return inside the use blocks exits the function with the read map. The cast
                // is unchecked, so keys and values of other types pass unnoticed. A non-map object
                // throws ClassCastException, which is logged and becomes an empty map.
                bis.use { input.use { return input.readObject() as Map<String, Any?> } }
            } catch (e: Throwable) {
                Logger.e(e, "无法反序列化对象")
                emptyMap()
            }
        }
    }
}
