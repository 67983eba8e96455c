/*
 * Writes SearchHistoryEntity objects to an ObjectBox store. The Factory builds a cursor for a
 * transaction, put sends the id and keyWord through one collect call, and getId reads ids through
 * the getter from SearchHistoryEntity_. The property ids and the entity info instance all come
 * from SearchHistoryEntity_, so the two files must agree.
 */
package com.elririx.feed.data.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for {@link SearchHistoryEntity}.
 */
public final class SearchHistoryEntityCursor extends Cursor<SearchHistoryEntity> {
    public static final SearchHistoryEntity_.SearchHistoryEntityIdGetter ID_GETTER = SearchHistoryEntity_.__ID_GETTER;

    // Property IDs (copied from EntityInfo).
    public static final int __ID_keyWord = SearchHistoryEntity_.keyWord.id;


    public SearchHistoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor,  SearchHistoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SearchHistoryEntity entity) {
        // Delegates to the id getter in SearchHistoryEntity_, which returns entity.getId().
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given entity into ObjectBox.
     *
     * @return The ID assigned to the entity, which is also set on it.
     */
    @Override
    public final long put(SearchHistoryEntity entity) {
        String keyWord = entity.getKeyWord();
        // A null keyWord gets property id 0 instead of its own id, so the string slot carries no
        // property and no value is stored for it.
        int __id1 = keyWord != null ? __ID_keyWord : 0;

        // Only the first string slot is used, and every other slot gets id 0 and an empty value.
        // The entity's current id goes in, and the id the store assigns comes back.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, keyWord, 0, null, 0, null, 0, null, 0,
                0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the assigned id back means the object carries the id it was stored under.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<SearchHistoryEntity> {
        @Override
        public Cursor<SearchHistoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Each call makes a new cursor bound to the given transaction and native handle.
            return new SearchHistoryEntityCursor(tx, cursor, boxStore);
        }
    }

}
