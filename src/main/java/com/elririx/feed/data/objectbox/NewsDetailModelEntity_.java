/*
 * Describes the NewsDetailModelEntity model to ObjectBox: its names, entity id, cursor factory, id
 * getter and one Property per stored field. Each Property constructor takes the ordinal, the model
 * property id, the stored type and the name. Converted fields also pass the converter class and
 * the Java type it maps. NewsDetailModelEntityCursor reads the property ids from here to label its
 * write slots, and queries can use the same Property objects.
 */
package com.elririx.feed.data.objectbox;

import com.elririx.feed.data.objectbox.converter.StringsConverter;
import com.elririx.feed.utils.ClientParamsUtils;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;
import java.util.Map;

/**
 * Properties for entity "NewsDetailModelEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class NewsDetailModelEntity_ implements EntityInfo<NewsDetailModelEntity> {

    /**
     * The entity name and the database name are the same string here.
     */
    public static final String __ENTITY_NAME = "NewsDetailModelEntity";

    public static final String __DB_NAME = "NewsDetailModelEntity";

    /**
     * The entity's id within the ObjectBox model.
     */
    public static final int __ENTITY_ID = 1;

    public static final Class<NewsDetailModelEntity> __ENTITY_CLASS = NewsDetailModelEntity.class;

    public static final CursorFactory<NewsDetailModelEntity> __CURSOR_FACTORY = new NewsDetailModelEntityCursor.Factory();

    @Internal
    public static final NewsDetailModelEntityIdGetter __ID_GETTER = new NewsDetailModelEntityIdGetter();

    /**
     * This must be declared before the Property fields. Static fields initialise in text order,
     * and each Property takes __INSTANCE, which would still be null if it came later.
     */
    public final static NewsDetailModelEntity_ __INSTANCE = new NewsDetailModelEntity_();

    /**
     * The stored type is String, while the Java type is ClientParamsUtils.NewsProvider, and
     * DataProviderConverter maps between them. This is ordinal 0 with property id 14.
     */
    public final static Property<NewsDetailModelEntity> provider = new Property<>(__INSTANCE, 0, 14, String.class, "provider", false, "provider", NewsDetailModelEntity.DataProviderConverter.class, ClientParamsUtils.NewsProvider.class);

    public final static Property<NewsDetailModelEntity> channelTitle = new Property<>(__INSTANCE, 1, 15, String.class, "channelTitle");

    /**
     * The true flag marks this as the id property. Its long value is what the id getter returns
     * and what the cursor's put passes and writes back.
     */
    public final static Property<NewsDetailModelEntity> id = new Property<>(__INSTANCE, 2, 1, long.class, "id", true, "id");

    public final static Property<NewsDetailModelEntity> timestamp = new Property<>(__INSTANCE, 3, 16, long.class, "timestamp");

    public final static Property<NewsDetailModelEntity> newsId = new Property<>(__INSTANCE, 4, 2, String.class, "newsId");

    public final static Property<NewsDetailModelEntity> title = new Property<>(__INSTANCE, 5, 3, String.class, "title");

    public final static Property<NewsDetailModelEntity> abstractText = new Property<>(__INSTANCE, 6, 4, String.class, "abstractText");

    public final static Property<NewsDetailModelEntity> url = new Property<>(__INSTANCE, 7, 5, String.class, "url");

    public final static Property<NewsDetailModelEntity> source = new Property<>(__INSTANCE, 8, 6, String.class, "source");

    public final static Property<NewsDetailModelEntity> time = new Property<>(__INSTANCE, 9, 7, long.class, "time");

    public final static Property<NewsDetailModelEntity> timeUpdated = new Property<>(__INSTANCE, 10, 8, long.class, "timeUpdated");

    public final static Property<NewsDetailModelEntity> commentCount = new Property<>(__INSTANCE, 11, 9, long.class, "commentCount");

    /**
     * Ordinals run 0 to 17 in declaration order, but the property ids skip 10, 18 and 20. Code
     * must therefore look ids up by field rather than infer them from position. The tags List is
     * held as one String through StringsConverter.
     */
    public final static Property<NewsDetailModelEntity> tags = new Property<>(__INSTANCE, 12, 21, String.class, "tags", false, "tags", StringsConverter.class,  List.class);

    public final static Property<NewsDetailModelEntity> html = new Property<>(__INSTANCE, 13, 11, String.class, "html");

    public final static Property<NewsDetailModelEntity> images = new Property<>(__INSTANCE, 14, 12, String.class, "images", false, "images", NewsDetailModelEntity.ImagesConverter.class, List.class);

    public final static Property<NewsDetailModelEntity> video = new Property<>(__INSTANCE, 15, 13, String.class, "video", false, "video", NewsDetailModelEntity.VideoConverter.class, NewsDetailModelEntity.Video.class);

    /**
     * metaData is the only property stored as byte[]. MetaDataConverter maps the Map to bytes,
     * which is why the cursor writes it in a byte-array slot.
     */
    public final static Property<NewsDetailModelEntity> metaData = new Property<>(__INSTANCE, 16, 17, byte[].class, "metaData", false, "metaData", NewsDetailModelEntity.MetaDataConverter.class, Map.class);

    public final static Property<NewsDetailModelEntity> clicked = new Property<>(__INSTANCE, 17, 19, boolean.class, "clicked");

    /**
     * The array order matches each property's ordinal, from 0 to 17.
     */
    @SuppressWarnings("unchecked")
    public final static Property<NewsDetailModelEntity>[] __ALL_PROPERTIES = new Property[]{
            provider,
            channelTitle,
            id,
            timestamp,
            newsId,
            title,
            abstractText,
            url,
            source,
            time,
            timeUpdated,
            commentCount,
            tags,
            html,
            images,
            video,
            metaData,
            clicked
    };

    /**
     * The same object as id, returned by getIdProperty.
     */
    public final static Property<NewsDetailModelEntity> __ID_PROPERTY = id;

    @Override
    public Property<NewsDetailModelEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<NewsDetailModelEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<NewsDetailModelEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public CursorFactory<NewsDetailModelEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<NewsDetailModelEntity> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the id through the entity's getter. NewsDetailModelEntityCursor.getId delegates here.
     */
    @Internal
    public static final class NewsDetailModelEntityIdGetter implements IdGetter<NewsDetailModelEntity> {
        @Override
        public long getId(NewsDetailModelEntity object) {
            return object.getId();
        }
    }

}
