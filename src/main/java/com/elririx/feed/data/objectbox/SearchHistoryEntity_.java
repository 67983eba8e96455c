/*
 * Describes SearchHistoryEntity to ObjectBox: its name, class, entity id, two properties, and the
 * cursor factory and id getter the store uses. Static fields are initialised in order, so
 * __INSTANCE exists before the Property fields that take it as their owner. __ALL_PROPERTIES and
 * __ID_PROPERTY then reuse those same Property objects. The instance methods only return these
 * statics, so one shared set describes the entity.
 */
package com.elririx.feed.data.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SearchHistoryEntity".
 */
public final class SearchHistoryEntity_ implements EntityInfo<SearchHistoryEntity> {

    public static final String __ENTITY_NAME = "SearchHistoryEntity";

    public static final int __ENTITY_ID = 16;

    public static final Class<SearchHistoryEntity> __ENTITY_CLASS = SearchHistoryEntity.class;

    public static final String __DB_NAME = "SearchHistoryEntity";

    /**
     * Shared by every store that uses this entity; createCursor makes a fresh cursor per call.
     */
    public static final CursorFactory<SearchHistoryEntity> __CURSOR_FACTORY = new SearchHistoryEntityCursor.Factory();

    @Internal
    public static final SearchHistoryEntityIdGetter __ID_GETTER = new SearchHistoryEntityIdGetter();

    /**
     * Must stay above the Property fields, which read it during static initialisation and would
     * otherwise receive null as their owner.
     */
    public final static SearchHistoryEntity_ __INSTANCE = new SearchHistoryEntity_();

    /**
     * Ordinal 0 with property id 1, marked as the id property by the true flag.
     */
    public final static Property<SearchHistoryEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal 1 with property id 2; SearchHistoryEntityCursor copies this 2 into __ID_keyWord for
     * put.
     */
    public final static Property<SearchHistoryEntity> keyWord = new Property<>(__INSTANCE, 1, 2, String.class, "keyWord");

    @SuppressWarnings("unchecked")
    public final static Property<SearchHistoryEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            keyWord
    };

    public final static Property<SearchHistoryEntity> __ID_PROPERTY = id;

    @Override
    public Property<SearchHistoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<SearchHistoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<SearchHistoryEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<SearchHistoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public IdGetter<SearchHistoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    public static final class SearchHistoryEntityIdGetter implements IdGetter<SearchHistoryEntity> {
        @Override
        public long getId(SearchHistoryEntity object) {
            return object.getId();
        }
    }

}
