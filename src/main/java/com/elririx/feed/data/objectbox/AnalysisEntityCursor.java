/*
 * Writes AnalysisEntity objects into an ObjectBox store through one native put call. The Factory
 * is what AnalysisEntity_ hands out to create these cursors. The __ID_ constants copy property IDs
 * from AnalysisEntity_ so the put can tag each value it writes.
 */
package com.elririx.feed.data.objectbox;

import com.elririx.feed.data.objectbox.converter.StringMapConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Map;

/**
 * Cursor class for working with {@link AnalysisEntity} objects. For internal use only.
 */
public final class AnalysisEntityCursor extends Cursor<AnalysisEntity> {

    /**
     * Turns the params map into its stored form during put, and each cursor holds its own
     * instance.
     */
    public final StringMapConverter paramsConverter = new StringMapConverter();

    @Internal
    public static final class Factory implements CursorFactory<AnalysisEntity> {
        @Override
        public Cursor<AnalysisEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AnalysisEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public static final AnalysisEntity_.AnalysisEntityIdGetter ID_GETTER = AnalysisEntity_.__ID_GETTER;

    /**
     * These resolve from the third Property constructor argument: adapter 1, event 2, params 3 and
     * timestamp 5, the same numbers MyObjectBox assigns to these properties.
     */
    public static final int __ID_adapter = AnalysisEntity_.adapter.id;
    public static final int __ID_event = AnalysisEntity_.event.id;
    public static final int __ID_params = AnalysisEntity_.params.id;
    public static final int __ID_timestamp = AnalysisEntity_.timestamp.id;

    public AnalysisEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AnalysisEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AnalysisEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(AnalysisEntity entity) {
        String adapter = entity.getAdapter();
        // adapter, event and params all go through this null check, so a null field is left out of
        // the put instead of being written.
        int idAdapter = adapter != null ? __ID_adapter : 0;
        String event = entity.getEvent();
        int idEvent = event != null ? __ID_event : 0;
        Map params = entity.getParams();
        // params is converted only when it is non-null, so the converter never receives null.
        int idParams = params != null ? __ID_params : 0;

        // Property IDs of 0 mark unused value slots in the native put.
        long id = collect313311(cursor, entity.getId(), 3, idAdapter, adapter, idEvent, event, idParams, idParams != 0 ? paramsConverter.convertToDatabaseValue(params) : null, 0, null, __ID_timestamp, entity.getTimestamp(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The ID returned by the put is written back into the entity, so the object matches the
        // record it was stored as.
        entity.setId(id);
        return id;
    }
}
