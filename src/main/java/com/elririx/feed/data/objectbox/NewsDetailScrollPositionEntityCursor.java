/*
 * Writes a NewsDetailScrollPositionEntity to ObjectBox in a single native collect call that both
 * starts and completes the record. All three fields are primitives, so every slot is always
 * written. The returned id is then stored back on the entity.
 */
package com.elririx.feed.data.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link NewsDetailScrollPositionEntity}. Implements {@link io.objectbox.Cursor#getId} for the ID property
 * and {@link io.objectbox.Cursor#put(Object)} that returns the new entity ID.
 *
 */
public final class NewsDetailScrollPositionEntityCursor extends Cursor<NewsDetailScrollPositionEntity> {

    /**
     * The store gets this factory through NewsDetailScrollPositionEntity_.__CURSOR_FACTORY and
     * uses it to open a cursor for a transaction.
     */
    @Internal
    public static final class Factory implements CursorFactory<NewsDetailScrollPositionEntity> {
        @Override
        public Cursor<NewsDetailScrollPositionEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NewsDetailScrollPositionEntityCursor(tx, cursor, boxStore);
        }
    }

    public static final NewsDetailScrollPositionEntity_.NewsDetailScrollPositionEntityIdGetter ID_GETTER = NewsDetailScrollPositionEntity_.__ID_GETTER;

    /**
     * These are the model property ids from NewsDetailScrollPositionEntity_: timestamp 2,
     * newsModelId 3 and scrollPosition 4.
     */
    public static final int __ID_timestamp = NewsDetailScrollPositionEntity_.timestamp.id;
    public static final int __ID_newsModelId = NewsDetailScrollPositionEntity_.newsModelId.id;
    public static final int __ID_scrollPosition = NewsDetailScrollPositionEntity_.scrollPosition.id;

    public NewsDetailScrollPositionEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NewsDetailScrollPositionEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(NewsDetailScrollPositionEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public final long put(NewsDetailScrollPositionEntity entity) {
        // One call carries up to four long slots, which is enough for all three fields, and the
        // int scrollPosition widens to long. Combining PUT_FLAG_FIRST with PUT_FLAG_COMPLETE makes
        // this single call the whole put. An entity id of 0 gets a new id assigned.
        long __insertedId = collect004000(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __ID_timestamp, entity.getTimestamp(),
                __ID_newsModelId, entity.getNewsModelId(),
                __ID_scrollPosition, entity.getScrollPosition(),
                0, 0
        );
        // Keeps the entity's id in step with the stored record, so the next put updates that
        // record instead of adding one.
        entity.setId(__insertedId);
        return __insertedId;
    }
}
