package com.elririx.feed.data.objectbox;

import com.elririx.feed.data.objectbox.converter.StringMapConverter;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Map;

/**
 * ObjectBox generated properties information for {@link AnalysisEntity}. Note that you should not
 * modify this class.
 *
 * <p>You can find the generated schema in
 * {@link com.elririx.feed.data.objectbox.MyObjectBox#getModel datamodel}.
 */
public final class AnalysisEntity_ implements EntityInfo<AnalysisEntity> {

    /**
     * Internal DB name "AnalysisEntity"
     */
    public static final String __DB_NAME = "AnalysisEntity";

    /** Entity meta data (see {@link EntityInfo}). */
    public static final AnalysisEntity_ __INSTANCE = new AnalysisEntity_();
    /** Entity ID (see {@link EntityInfo}). */
    public static final int __ENTITY_ID = 15;
    /** Entity name (see {@link EntityInfo}). */
    public static final String __ENTITY_NAME = "AnalysisEntity";
    /** Entity class (see {@link EntityInfo}). */
    public static final Class<AnalysisEntity> __ENTITY_CLASS = AnalysisEntity.class;
    /** {@link io.objectbox.Cursor} creator (see {@link EntityInfo}). */
    public static final CursorFactory<AnalysisEntity> __CURSOR_FACTORY = new AnalysisEntityCursor.Factory();
    /** ID property getter (see {@link EntityInfo}). */
    @io.objectbox.annotation.apihint.Internal
    public static final AnalysisEntityIdGetter __ID_GETTER = new AnalysisEntityIdGetter();

    /**
     * Property for {@link AnalysisEntity#adapter}.
     */
    public static final io.objectbox.Property<AnalysisEntity> adapter = new io.objectbox.Property<>(__INSTANCE, 0, 1, String.class, "adapter");
    /**
     * Property for {@link AnalysisEntity#event}.
     */
    public static final io.objectbox.Property<AnalysisEntity> event = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "event");
    /**
     * Property for {@link AnalysisEntity#params}.
     */
    public static final io.objectbox.Property<AnalysisEntity> params = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "params", false, "params", StringMapConverter.class, Map.class);
    /**
     * Property for {@link AnalysisEntity#id}.
     */
    public static final io.objectbox.Property<AnalysisEntity> id = new io.objectbox.Property<>(__INSTANCE, 3, 4, long.class, "id", true, "id");
    /**
     * Property for {@link AnalysisEntity#timestamp}.
     */
    public static final io.objectbox.Property<AnalysisEntity> timestamp = new io.objectbox.Property<>(__INSTANCE, 4, 5, long.class, "timestamp");

    /** All properties (see {@link EntityInfo}). */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<AnalysisEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
    adapter,
    event,
    params,
    id,
    timestamp
    };
    /** Primary / ID property (see {@link EntityInfo}). */
    public static final io.objectbox.Property<AnalysisEntity> __ID_PROPERTY = id;

    /**
     * Static fields initialise top-down, so __INSTANCE must stay above the Property fields that
     * receive it. Otherwise they would be built with a null owner. id has ordinal 3 and property
     * ID 4; it is not the first property.
     */
    public io.objectbox.Property<AnalysisEntity> getIdProperty() {
    return __ID_PROPERTY;
    }

    /**
     * __ALL_PROPERTIES lists properties in ordinal order 0 to 4, so an index into it equals the
     * property's ordinal. The property IDs 1 to 5 are what AnalysisEntityCursor passes to put and
     * what MyObjectBox declares for this entity.
     */
    @Override
    public io.objectbox.Property<AnalysisEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<AnalysisEntity> getIdGetter() {
    return __ID_GETTER;
    }

    /**
     * The factory creates AnalysisEntityCursor, whose put stores params through
     * StringMapConverter.
     */
    @Override
    public CursorFactory<AnalysisEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
    }

    /**
     * Internal DB name "AnalysisEntity"
     */
    @Override
    public String getDbName() {
    return __DB_NAME;
    }

    @Override
    public Class<AnalysisEntity> getEntityClass() {
    return __ENTITY_CLASS;
    }

    /**
     * Entity ID (see {@link EntityInfo}).
     */
    @Override
    public int getEntityId() {
    // Equals the 15 given in MyObjectBox.buildEntityAnalysisEntity.
    return __ENTITY_ID;
    }

    /**
     * Entity name (see {@link EntityInfo}).
     */
    @Override
    public String getEntityName() {
    return __ENTITY_NAME;
    }

    @io.objectbox.annotation.apihint.Internal
    public static final class AnalysisEntityIdGetter implements IdGetter<AnalysisEntity> {

    @Override
    public long getId(AnalysisEntity object) {
    // Reads the entity's own id field, which AnalysisEntityCursor.put sets after each put.
    return object.getId();
    }

    }

}
