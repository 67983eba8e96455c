package com.elririx.feed.data.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox generated properties information for {@link DetailReadTimeEntity}. Note that you should not
 * modify this class.
 *
 * <p>You can find the generated schema in
 * {@link com.elririx.feed.data.objectbox.MyObjectBox#getModel datamodel}.
 */
public final class DetailReadTimeEntity_ implements EntityInfo<DetailReadTimeEntity> {

    /**
     * Internal DB name "DetailReadTimeEntity"
     */
    public static final String __DB_NAME = "DetailReadTimeEntity";

    /** Entity meta data (see {@link EntityInfo}). */
    public static final DetailReadTimeEntity_ __INSTANCE = new DetailReadTimeEntity_();
    /** Entity ID (see {@link EntityInfo}). */
    public static final int __ENTITY_ID = 17;
    /** Entity name (see {@link EntityInfo}). */
    public static final String __ENTITY_NAME = "DetailReadTimeEntity";
    /** Entity class (see {@link EntityInfo}). */
    public static final Class<DetailReadTimeEntity> __ENTITY_CLASS = DetailReadTimeEntity.class;
    /** {@link io.objectbox.Cursor} creator (see {@link EntityInfo}). */
    public static final CursorFactory<DetailReadTimeEntity> __CURSOR_FACTORY = new DetailReadTimeEntityCursor.Factory();
    /** ID property getter (see {@link EntityInfo}). */
    @io.objectbox.annotation.apihint.Internal
    public static final DetailReadTimeEntityIdGetter __ID_GETTER = new DetailReadTimeEntityIdGetter();

    /**
     * Property for {@link DetailReadTimeEntity#id}.
     */
    public static final io.objectbox.Property<DetailReadTimeEntity> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Property for {@link DetailReadTimeEntity#date}.
     */
    public static final io.objectbox.Property<DetailReadTimeEntity> date = new io.objectbox.Property<>(__INSTANCE, 1, 4, String.class, "date");

    /**
     * Property for {@link DetailReadTimeEntity#timestamp}.
     */
    public static final io.objectbox.Property<DetailReadTimeEntity> timestamp = new io.objectbox.Property<>(__INSTANCE, 2, 2, long.class, "timestamp");

    /**
     * Property for {@link DetailReadTimeEntity#runningTime}.
     */
    public static final io.objectbox.Property<DetailReadTimeEntity> runningTime = new io.objectbox.Property<>(__INSTANCE, 3, 3, long.class, "runningTime");

    /** All properties (see {@link EntityInfo}). */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<DetailReadTimeEntity>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
    id,
    date,
    timestamp,
    runningTime
    };
    /** Primary / ID property (see {@link EntityInfo}). */
    public static final io.objectbox.Property<DetailReadTimeEntity> __ID_PROPERTY = id;

    /**
     * __INSTANCE is declared before the Property fields that take it, because static fields
     * initialise in text order. Fields declared earlier would receive null.
     */
    public io.objectbox.Property<DetailReadTimeEntity> getIdProperty() {
    return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.Property<DetailReadTimeEntity>[] getAllProperties() {
    // Indexes follow ordinals 0 to 3, but the property IDs differ: date has ID 4, timestamp 2 and
    // runningTime 3. Lookup by ID and lookup by position are not interchangeable.
    return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<DetailReadTimeEntity> getIdGetter() {
    return __ID_GETTER;
    }

    @Override
    public CursorFactory<DetailReadTimeEntity> getCursorFactory() {
    // The factory builds DetailReadTimeEntityCursor, which reads the date, timestamp and
    // runningTime IDs from these Property fields.
    return __CURSOR_FACTORY;
    }

    /**
     * Internal DB name "DetailReadTimeEntity"
     */
    @Override
    public String getDbName() {
    return __DB_NAME;
    }

    @Override
    public Class<DetailReadTimeEntity> getEntityClass() {
    return __ENTITY_CLASS;
    }

    /**
     * Entity ID (see {@link EntityInfo}).
     */
    @Override
    public int getEntityId() {
    // Entity ID 17 and date's property ID 4 appear again in
    // MyObjectBox.buildEntityDetailReadTimeEntity, and both places hold the same numbers.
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
    public static final class DetailReadTimeEntityIdGetter implements IdGetter<DetailReadTimeEntity> {

    @Override
    public long getId(DetailReadTimeEntity object) {
    // Returns the entity's own id field; the cursor's put assigns it after storing.
    return object.getId();
    }

    }
}
