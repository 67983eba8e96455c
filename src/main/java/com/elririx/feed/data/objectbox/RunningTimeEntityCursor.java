/*
 * Stores a RunningTimeEntity through ObjectBox with one native collect call that opens and
 * completes the record, then copies the assigned id back onto the entity. The date string is
 * skipped when null, while the two long fields are always written.
 */
package com.elririx.feed.data.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link RunningTimeEntity}. Implements {@link io.objectbox.Cursor#getId} for the ID property
 * and {@link io.objectbox.Cursor#put(Object)} that returns the new entity ID.
 *
 */
public final class RunningTimeEntityCursor extends Cursor<RunningTimeEntity> {

    /**
     * RunningTimeEntity_.getCursorFactory hands this factory to the store, which calls it to open
     * a cursor within a transaction.
     */
    @Internal
    public static final class Factory implements CursorFactory<RunningTimeEntity> {
        @Override
        public Cursor<RunningTimeEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RunningTimeEntityCursor(tx, cursor, boxStore);
        }
    }

    public static final RunningTimeEntity_.RunningTimeEntityIdGetter ID_GETTER = RunningTimeEntity_.__ID_GETTER;

    /**
     * These are the ids from RunningTimeEntity_: date 3, timestamp 7 and runningTime 6.
     */
    public static final int __ID_date = RunningTimeEntity_.date.id;
    public static final int __ID_timestamp = RunningTimeEntity_.timestamp.id;
    public static final int __ID_runningTime = RunningTimeEntity_.runningTime.id;

    public RunningTimeEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RunningTimeEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(RunningTimeEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public final long put(RunningTimeEntity entity) {
        String date = entity.getDate();
        // A null date gives slot id 0, so the native side writes nothing for it. Otherwise the
        // slot id is 3.
        int __id1 = date != null ? __ID_date : 0;

        // collect313311 offers three string slots, one byte-array slot, three long slots, three
        // int slots, one float slot and one double slot. Only the first string slot and two long
        // slots are used, and the remaining zero or null pairs are ignored.
        long __insertedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, date,
                0, null,
                0, null,
                0, null,
                __ID_timestamp, entity.getTimestamp(),
                __ID_runningTime, entity.getRunningTime(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0
        );
        // Setting the returned id means a later put of the same object overwrites this record.
        entity.setId(__insertedId);
        return __insertedId;
    }
}
