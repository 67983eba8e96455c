/*
 * Writes a NewsDetailModelEntity into ObjectBox storage by spreading its fields over four native
 * collect calls that together make one put. Each collect call has a fixed set of typed slots.
 * PUT_FLAG_FIRST on the first call opens the record, and PUT_FLAG_COMPLETE on the last call
 * finishes it and returns the id. The property ids that label the slots come from
 * NewsDetailModelEntity_. The converter instances turn provider, tags, images, video and metadata
 * into storable strings or bytes before they are written.
 */
package com.elririx.feed.data.objectbox;

import com.elririx.feed.data.objectbox.converter.StringsConverter;
import com.elririx.feed.utils.ClientParamsUtils;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.List;
import java.util.Map;

/**
 * Cursor class for {@link NewsDetailModelEntity}. Implements {@link io.objectbox.Cursor#getId} for the ID property
 * and {@link io.objectbox.Cursor#put(Object)} that returns the new entity ID.
 *
 */
public final class NewsDetailModelEntityCursor extends Cursor<NewsDetailModelEntity> {
    /**
     * Each cursor holds its own converter instances, and put calls them only for non-null values.
     * NewsDetailModelEntity_ declares provider as a string column and metaData as a byte-array
     * column, and these converters produce those forms.
     */
    public final NewsDetailModelEntity.DataProviderConverter providerConverter = new NewsDetailModelEntity.DataProviderConverter();

    public final StringsConverter tagsConverter = new StringsConverter();
    public final NewsDetailModelEntity.ImagesConverter imagesConverter = new NewsDetailModelEntity.ImagesConverter();
    public final NewsDetailModelEntity.VideoConverter videoConverter = new NewsDetailModelEntity.VideoConverter();
    public final NewsDetailModelEntity.MetaDataConverter metaDataConverter = new NewsDetailModelEntity.MetaDataConverter();

    /**
     * NewsDetailModelEntity_.getCursorFactory returns this factory, so the store can build a
     * cursor of this type for a given transaction and native cursor handle.
     */
    @Internal
    public static final class Factory implements CursorFactory<NewsDetailModelEntity> {
        @Override
        public Cursor<NewsDetailModelEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NewsDetailModelEntityCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Shared with NewsDetailModelEntity_, so getId here and the entity info both read the id
     * through entity.getId().
     */
    public static final NewsDetailModelEntity_.NewsDetailModelEntityIdGetter ID_GETTER = NewsDetailModelEntity_.__ID_GETTER;

    /**
     * Each constant is the model property id (the third Property constructor argument), not the
     * ordinal. For example, provider resolves to 14 and tags to 21. These ids label the slots
     * passed to the collect calls.
     */
    public static final int __ID_provider = NewsDetailModelEntity_.provider.id;
    public static final int __ID_channelTitle = NewsDetailModelEntity_.channelTitle.id;
    public static final int __ID_timestamp = NewsDetailModelEntity_.timestamp.id;
    public static final int __ID_newsId = NewsDetailModelEntity_.newsId.id;
    public static final int __ID_title = NewsDetailModelEntity_.title.id;
    public static final int __ID_abstractText = NewsDetailModelEntity_.abstractText.id;
    public static final int __ID_url = NewsDetailModelEntity_.url.id;
    public static final int __ID_source = NewsDetailModelEntity_.source.id;
    public static final int __ID_time = NewsDetailModelEntity_.time.id;
    public static final int __ID_timeUpdated = NewsDetailModelEntity_.timeUpdated.id;
    public static final int __ID_commentCount = NewsDetailModelEntity_.commentCount.id;
    public static final int __ID_tags = NewsDetailModelEntity_.tags.id;
    public static final int __ID_html = NewsDetailModelEntity_.html.id;
    public static final int __ID_images = NewsDetailModelEntity_.images.id;
    public static final int __ID_video = NewsDetailModelEntity_.video.id;
    public static final int __ID_metaData = NewsDetailModelEntity_.metaData.id;
    public static final int __ID_clicked = NewsDetailModelEntity_.clicked.id;

    public NewsDetailModelEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Binds the cursor to NewsDetailModelEntity_.__INSTANCE, which gives the base class the
        // entity's metadata.
        super(tx, cursor, NewsDetailModelEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(NewsDetailModelEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public final long put(NewsDetailModelEntity entity) {
        // For each nullable field, the slot id is set to 0 when the value is null. A zero id makes
        // the native side skip that slot, so the field is left unset and no converter runs. For
        // example, a non-null title gives __id4 = 3, and a null title gives 0.
        ClientParamsUtils.NewsProvider provider = entity.provider;
        int __id1 = provider != null ? __ID_provider : 0;
        String channelTitle = entity.channelTitle;
        int __id2 = channelTitle != null ? __ID_channelTitle : 0;
        String newsId = entity.getNewsId();
        int __id3 = newsId != null ? __ID_newsId : 0;
        String title = entity.getTitle();
        int __id4 = title != null ? __ID_title : 0;
        Map<String, Object> metaData = entity.getMetaData();
        int __id17 = metaData != null ? __ID_metaData : 0;

        // The first call uses four string slots (provider, channelTitle, newsId, title) and three
        // byte-array slots, of which only metaData is filled. PUT_FLAG_FIRST starts the record.
        // The id argument is 0 because only the completing call uses the key.
        collect430000(cursor, 0, PUT_FLAG_FIRST,
                __id1, __id1 != 0 ? providerConverter.convertToDatabaseValue(provider) : null,
                __id2, channelTitle,
                __id3, newsId,
                __id4, title,
                __id17, __id17 != 0 ? metaDataConverter.convertToDatabaseValue(metaData) : null,
                0, null,
                0, null
        );

        String abstractText = entity.getAbstractText();
        int __id6 = abstractText != null ? __ID_abstractText : 0;
        String url = entity.getUrl();
        int __id7 = url != null ? __ID_url : 0;
        String source = entity.getSource();
        int __id8 = source != null ? __ID_source : 0;
        List<String> tags = entity.getTags();
        int __id12 = tags != null ? __ID_tags : 0;

        // This middle call has no flags and adds four more strings. StringsConverter first turns
        // tags into a single string.
        collect400000(cursor, 0, 0,
                __id6, abstractText,
                __id7, url,
                __id8, source,
                __id12, __id12 != 0 ? tagsConverter.convertToDatabaseValue(tags) : null
        );

        String html = entity.getHtml();
        int __id14 = html != null ? __ID_html : 0;
        List<NewsDetailModelEntity.Image> images = entity.getImages();
        int __id15 = images != null ? __ID_images : 0;
        NewsDetailModelEntity.Video video = entity.getVideo();
        int __id16 = video != null ? __ID_video : 0;

        // The slot layout is three strings, one byte array, three longs, three ints, one float and
        // one double. html, images and video fill the strings; timestamp, time and timeUpdated
        // fill the longs; clicked is stored in an int slot as 1 or 0. Primitive fields are always
        // written because they cannot be null.
        collect313311(cursor, 0, 0,
                __id14, html,
                __id15, __id15 != 0 ? imagesConverter.convertToDatabaseValue(images) : null,
                __id16, __id16 != 0 ? videoConverter.convertToDatabaseValue(video) : null,
                0, null,
                __ID_timestamp, entity.getTimestamp(),
                __ID_time, entity.getTime(),
                __ID_timeUpdated, entity.getTimeUpdated(),
                __ID_clicked, entity.getClicked() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0
        );


        // The last call writes commentCount and passes the entity's current id with
        // PUT_FLAG_COMPLETE, which finishes the record and returns its id. An id of 0 makes
        // ObjectBox assign a new one.
        long __insertedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_commentCount, entity.getCommentCount(),
                0, 0,
                0, 0,
                0, 0
        );
        // Writing the returned id back means a later put of the same object updates this record
        // instead of inserting another.
        entity.setId(__insertedId);
        return __insertedId;
    }
}
