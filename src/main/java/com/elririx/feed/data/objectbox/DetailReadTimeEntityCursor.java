/*
 * Writes DetailReadTimeEntity objects into an ObjectBox store with a single native put. These
 * cursors are created through the Factory that DetailReadTimeEntity_ exposes, and the put uses
 * property IDs read from that class.
 */
package com.elririx.feed.data.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for working with {@link DetailReadTimeEntity} objects. For internal use only.
 */
@SuppressWarnings("unchecked")
public final class DetailReadTimeEntityCursor extends Cursor<DetailReadTimeEntity> {

    @Internal
    public static final class Factory implements CursorFactory<DetailReadTimeEntity> {
        @Override
        public Cursor<DetailReadTimeEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DetailReadTimeEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public static final DetailReadTimeEntity_.DetailReadTimeEntityIdGetter ID_GETTER = DetailReadTimeEntity_.__ID_GETTER;

    /**
     * These resolve to date 4, timestamp 2 and runningTime 3, which are the property numbers
     * rather than the listing positions 1, 2 and 3.
     */
    public static final int __ID_date = DetailReadTimeEntity_.date.id;
    public static final int __ID_timestamp = DetailReadTimeEntity_.timestamp.id;
    public static final int __ID_runningTime = DetailReadTimeEntity_.runningTime.id;

    public DetailReadTimeEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DetailReadTimeEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DetailReadTimeEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DetailReadTimeEntity entity) {
        String date = entity.getDate();
        // date is the only nullable field here; when it is null, its slot gets ID 0, and the other
        // string slots stay empty in every case.
        int idDate = date != null ? __ID_date : 0;

        // Property IDs of 0 mark unused value slots in the native put.
        long id = collect313311(cursor, entity.getId(), 3, idDate, date, 0, null, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(), __ID_runningTime, entity.getRunningTime(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // timestamp and runningTime are always written, because their IDs are passed without any
        // null check; the ID from the put is stored back on the entity.
        entity.setId(id);
        return id;
    }
}
