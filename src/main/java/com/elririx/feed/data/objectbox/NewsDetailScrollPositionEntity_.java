/*
 * Holds the ObjectBox metadata for NewsDetailScrollPositionEntity: its names, entity id 7, cursor
 * factory, id getter and four Property descriptors. NewsDetailScrollPositionEntityCursor takes its
 * slot ids from these properties, and the same objects can be used when building queries. None of
 * the properties uses a converter, so each field is stored as its Java type.
 */
package com.elririx.feed.data.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "NewsDetailScrollPositionEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class NewsDetailScrollPositionEntity_ implements EntityInfo<NewsDetailScrollPositionEntity> {

    public static final String __ENTITY_NAME = "NewsDetailScrollPositionEntity";

    public static final String __DB_NAME = "NewsDetailScrollPositionEntity";

    public static final int __ENTITY_ID = 7;

    public static final Class<NewsDetailScrollPositionEntity> __ENTITY_CLASS = NewsDetailScrollPositionEntity.class;

    public static final CursorFactory<NewsDetailScrollPositionEntity> __CURSOR_FACTORY = new NewsDetailScrollPositionEntityCursor.Factory();

    @Internal
    public static final NewsDetailScrollPositionEntityIdGetter __ID_GETTER = new NewsDetailScrollPositionEntityIdGetter();

    /**
     * Declared ahead of the properties because each Property constructor receives it during static
     * initialisation, and a later declaration would pass null.
     */
    public final static NewsDetailScrollPositionEntity_ __INSTANCE = new NewsDetailScrollPositionEntity_();

    /**
     * The arguments are ordinal, model property id, Java type and name. The true flag marks id as
     * the key property that the id getter reads.
     */
    public final static Property<NewsDetailScrollPositionEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<NewsDetailScrollPositionEntity> timestamp = new Property<>(__INSTANCE, 1, 2, long.class, "timestamp");

    public final static Property<NewsDetailScrollPositionEntity> newsModelId = new Property<>(__INSTANCE, 2, 3, long.class, "newsModelId");

    /**
     * Declared as int, while the cursor writes it through a long slot.
     */
    public final static Property<NewsDetailScrollPositionEntity> scrollPosition = new Property<>(__INSTANCE, 3, 4, int.class, "scrollPosition");

    /**
     * The array order follows the ordinals 0 to 3, and here each ordinal is one less than the
     * property id.
     */
    @SuppressWarnings("unchecked")
    public final static Property<NewsDetailScrollPositionEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            timestamp,
            newsModelId,
            scrollPosition
    };

    public final static Property<NewsDetailScrollPositionEntity> __ID_PROPERTY = id;

    @Override
    public Property<NewsDetailScrollPositionEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<NewsDetailScrollPositionEntity> getIdProperty() {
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
    public Class<NewsDetailScrollPositionEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public CursorFactory<NewsDetailScrollPositionEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<NewsDetailScrollPositionEntity> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns the entity's own id field. The cursor's getId delegates here, and the store uses the
     * same getter through getIdGetter.
     */
    @Internal
    public static final class NewsDetailScrollPositionEntityIdGetter implements IdGetter<NewsDetailScrollPositionEntity> {
        @Override
        public long getId(NewsDetailScrollPositionEntity object) {
            return object.getId();
        }
    }

}
