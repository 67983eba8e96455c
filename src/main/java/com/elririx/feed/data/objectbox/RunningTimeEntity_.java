/*
 * Holds the ObjectBox metadata for RunningTimeEntity: its names, entity id 11, cursor factory, id
 * getter and four Property descriptors. RunningTimeEntityCursor reads its slot ids from these
 * properties when it writes, and queries can reference the same objects. No property uses a
 * converter.
 */
package com.elririx.feed.data.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "RunningTimeEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class RunningTimeEntity_ implements EntityInfo<RunningTimeEntity> {

    public static final String __ENTITY_NAME = "RunningTimeEntity";

    public static final String __DB_NAME = "RunningTimeEntity";

    public static final int __ENTITY_ID = 11;

    public static final Class<RunningTimeEntity> __ENTITY_CLASS = RunningTimeEntity.class;

    public static final CursorFactory<RunningTimeEntity> __CURSOR_FACTORY = new RunningTimeEntityCursor.Factory();

    @Internal
    public static final RunningTimeEntityIdGetter __ID_GETTER = new RunningTimeEntityIdGetter();

    /**
     * Must come before the Property fields, because each one is built with __INSTANCE during
     * static initialisation.
     */
    public final static RunningTimeEntity_ __INSTANCE = new RunningTimeEntity_();

    public final static Property<RunningTimeEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Property ids 1, 3, 7 and 6 do not follow the ordinals 0 to 3. The cursor therefore looks
     * them up by field, never by position.
     */
    public final static Property<RunningTimeEntity> date = new Property<>(__INSTANCE, 1, 3, String.class, "date");

    public final static Property<RunningTimeEntity> timestamp = new Property<>(__INSTANCE, 2, 7, long.class, "timestamp");

    public final static Property<RunningTimeEntity> runningTime = new Property<>(__INSTANCE, 3, 6, long.class, "runningTime");

    /**
     * The array order follows the ordinals, so timestamp comes before runningTime even though its
     * property id is larger.
     */
    @SuppressWarnings("unchecked")
    public final static Property<RunningTimeEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            date,
            timestamp,
            runningTime
    };

    public final static Property<RunningTimeEntity> __ID_PROPERTY = id;

    @Override
    public Property<RunningTimeEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<RunningTimeEntity> getIdProperty() {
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
    public Class<RunningTimeEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public CursorFactory<RunningTimeEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<RunningTimeEntity> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns the entity's own id. RunningTimeEntityCursor.getId delegates here.
     */
    @Internal
    public static final class RunningTimeEntityIdGetter implements IdGetter<RunningTimeEntity> {
        @Override
        public long getId(RunningTimeEntity object) {
            return object.getId();
        }
    }

}
